package databinding;

import android.content.Intent;
import android.view.View;

/** A home tile: its title, what it opens and its style. */
public abstract class TileBinding extends FocusBinding {
    private Intent jumpTarget;
    private int style;

    protected TileBinding(View root) {
        super(root);
    }

    public void setJumpTarget(Intent jumpTarget) {
        this.jumpTarget = jumpTarget;
    }

    public Intent getJumpTarget() {
        return jumpTarget;
    }

    public void setStyle(int style) {
        this.style = style;
        changed();
    }

    @Override
    protected void bind() {
        super.bind();
        // Style 1 keeps the title on one line.
        title.setSingleLine(style == 1);
    }
}
