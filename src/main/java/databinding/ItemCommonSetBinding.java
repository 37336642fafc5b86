package databinding;

import android.view.View;
import android.widget.TextView;

import tv.launcher.core.R;
import settings.CommonItemData;

public class ItemCommonSetBinding extends SimpleBinding {
    private final TextView title;
    private final TextView value;
    private CommonItemData item;
    public ItemCommonSetBinding(View root) {
        super(root);
        title = find(R.id.title);
        value = find(R.id.value);
    }

    public void setItem(CommonItemData item) {
        this.item = item;
        changed();
    }

    @Override
    protected void bind() {
        if (item != null) {
            text(title, item.getTitle());
            text(value, item.getValue());
        }
    }
}
