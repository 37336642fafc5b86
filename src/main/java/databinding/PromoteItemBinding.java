package databinding;

import android.view.View;
import android.widget.TextView;

import tv.launcher.core.R;
import android.content.Intent;

import com.tv.launcher.ui.home.PromoteInfo;

public class PromoteItemBinding extends FocusBinding {
    private final TextView title;
    private PromoteInfo item;
    private Intent jumpTarget;
    private int style;
    public PromoteItemBinding(View root) {
        super(root);
        title = find(R.id.title);
    }

    public void setItem(PromoteInfo item) {
        this.item = item;
        changed();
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
        if (item != null) {
            text(title, item.getTitle());
        }
        // Style 1 keeps the title on one line.
        title.setSingleLine(style == 1);
    }
}
