package databinding;

import android.view.View;
import android.widget.TextView;

import tv.launcher.core.R;
import com.tv.launcher.search.model.DataItem;

public class ItemSearchDataBinding extends SimpleBinding {
    private final TextView title;
    private DataItem item;
    public ItemSearchDataBinding(View root) {
        super(root);
        title = find(R.id.title);
    }

    public void setItem(DataItem item) {
        this.item = item;
        changed();
    }

    @Override
    protected void bind() {
        if (item != null) {
            text(title, item.getTitle());
        }
    }
}
