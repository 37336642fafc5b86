/*
 * Shows a search result's title: setItem passes it to TitleBinding, which writes it on the next
 * rebind.
 */
package databinding;

import android.view.View;

import com.tv.launcher.search.model.DataItem;

public class ItemSearchDataBinding extends TitleBinding {
    public ItemSearchDataBinding(View root) {
        super(root);
    }

    public void setItem(DataItem item) {
        show(item.getTitle());
    }
}
