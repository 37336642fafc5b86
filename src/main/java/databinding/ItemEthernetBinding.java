package databinding;

import android.view.View;
import android.widget.TextView;

import tv.launcher.core.R;
import settings.JumpItemInfo;

public class ItemEthernetBinding extends SimpleBinding {
    private final TextView title;
    private JumpItemInfo item;
    public ItemEthernetBinding(View root) {
        super(root);
        title = find(R.id.title);
    }

    public void setItem(JumpItemInfo item) {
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
