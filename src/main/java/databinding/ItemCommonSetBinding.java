/*
 * A settings row with a title and a value. setItem keeps the value and passes the title to show.
 * After the superclass's bind, bind puts the kept value into the value view through text.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import settings.CommonItemData;
import tv.launcher.core.R;

public class ItemCommonSetBinding extends TitleBinding {
    private final TextView value;
    private CharSequence valueText;

    public ItemCommonSetBinding(View root) {
        super(root);
        value = find(R.id.value);
    }

    public void setItem(CommonItemData item) {
        valueText = item.getValue();
        show(item.getTitle());
    }

    @Override
    protected void bind() {
        super.bind();
        text(value, valueText);
    }
}
