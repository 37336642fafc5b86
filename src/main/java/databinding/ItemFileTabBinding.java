/*
 * A files-screen tab row that passes the FileTabInfo's title to show; its extensions are not
 * displayed.
 */
package databinding;

import android.view.View;

import com.tv.launcher.filemanager.model.FileTabInfo;

public class ItemFileTabBinding extends TitleBinding {
    public ItemFileTabBinding(View root) {
        super(root);
    }

    public void setTabInfo(FileTabInfo tabInfo) {
        show(tabInfo.getTitle());
    }
}
