/*
 * Shows a promoted home tile's title, while TileBinding adds the tile's jump target and its
 * single-line style.
 */
package databinding;

import android.view.View;

import com.tv.launcher.ui.home.PromoteInfo;

public class PromoteItemBinding extends TileBinding {
    public PromoteItemBinding(View root) {
        super(root);
    }

    public void setItem(PromoteInfo item) {
        show(item.getTitle());
    }
}
