package databinding;

import android.view.View;
import android.widget.TextView;

import tv.launcher.core.R;
import com.tv.launcher.filemanager.model.FileTabInfo;

public class ItemFileTabBinding extends SimpleBinding {
    private final TextView title;
    private FileTabInfo tabInfo;
    public ItemFileTabBinding(View root) {
        super(root);
        title = find(R.id.title);
    }

    public void setTabInfo(FileTabInfo tabInfo) {
        this.tabInfo = tabInfo;
        changed();
    }

    @Override
    protected void bind() {
        if (tabInfo != null) {
            text(title, tabInfo.getTitle());
        }
    }
}
