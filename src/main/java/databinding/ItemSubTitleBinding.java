package databinding;

import android.view.View;
import android.widget.TextView;

import tv.launcher.core.R;
import settings.SubTitleItemInfo;

public class ItemSubTitleBinding extends SimpleBinding {
    private final TextView title;
    private SubTitleItemInfo item;
    public ItemSubTitleBinding(View root) {
        super(root);
        title = find(R.id.title);
    }

    public void setItem(SubTitleItemInfo item) {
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
