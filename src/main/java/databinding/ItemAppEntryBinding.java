package databinding;

import android.view.View;
import android.widget.TextView;

import tv.launcher.core.R;
import apps.AppEntry;

public class ItemAppEntryBinding extends SimpleBinding {
    private final TextView title;
    private AppEntry entry;
    public ItemAppEntryBinding(View root) {
        super(root);
        title = find(R.id.title);
    }

    public void setEntry(AppEntry entry) {
        this.entry = entry;
        changed();
    }

    @Override
    protected void bind() {
        if (entry != null) {
            text(title, entry.getTitle());
        }
    }
}
