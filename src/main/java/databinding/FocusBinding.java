/*
 * Each setter stores its value and calls changed(). bind marks the root as selected when focused
 * and tags it with the position under R.id.position. The position stays -1 until setPosition is
 * called.
 */
package databinding;

import android.view.View;

/** A row binding with a focused look and a list position. */
public abstract class FocusBinding extends TitleBinding {
    protected boolean focused;
    protected int position = -1;

    protected FocusBinding(View root) {
        super(root);
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
        changed();
    }

    public void setPosition(int position) {
        this.position = position;
        changed();
    }

    @Override
    protected void bind() {
        super.bind();
        getRoot().setSelected(focused);
        getRoot().setTag(tv.launcher.core.R.id.position, position);
    }
}
