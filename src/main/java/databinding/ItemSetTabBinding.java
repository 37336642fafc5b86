package databinding;

import android.view.View;
import android.widget.TextView;

import tv.launcher.core.R;

public class ItemSetTabBinding extends SimpleBinding {
    private final TextView title;
    private String value;
    public ItemSetTabBinding(View root) {
        super(root);
        title = find(R.id.title);
    }

    public void setTitle(String title) {
        value = title;
        changed();
    }

    @Override
    protected void bind() {
        text(title, value);
    }
}
