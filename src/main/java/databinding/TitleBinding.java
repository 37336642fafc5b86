package databinding;

import android.view.View;
import android.widget.TextView;

import tv.launcher.core.R;

/** A row that shows one line of text, made from its item by the subclass's setter. */
public abstract class TitleBinding extends SimpleBinding {
    public final TextView title;
    private CharSequence value;

    protected TitleBinding(View root) {
        super(root);
        title = find(R.id.title);
    }

    protected final void show(CharSequence value) {
        this.value = value;
        changed();
    }

    @Override
    protected void bind() {
        text(title, value);
    }
}
