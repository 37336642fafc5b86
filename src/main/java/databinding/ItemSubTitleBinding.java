/*
 * Shows a subtitle entry's title: setItem passes it to TitleBinding, which writes it on the next
 * rebind.
 */
package databinding;

import android.view.View;

import settings.SubTitleItemInfo;

public class ItemSubTitleBinding extends TitleBinding {
    public ItemSubTitleBinding(View root) {
        super(root);
    }

    public void setItem(SubTitleItemInfo item) {
        show(item.getTitle());
    }
}
