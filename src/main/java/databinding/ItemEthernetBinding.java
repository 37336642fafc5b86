/*
 * A row that passes a JumpItemInfo's title to show; no other field is bound.
 */
package databinding;

import android.view.View;

import settings.JumpItemInfo;

public class ItemEthernetBinding extends TitleBinding {
    public ItemEthernetBinding(View root) {
        super(root);
    }

    public void setItem(JumpItemInfo item) {
        show(item.getTitle());
    }
}
