/*
 * Shows a secondary promoted tile's title, while TileBinding adds the tile's jump target and its
 * single-line style.
 */
package databinding;

import android.view.View;

import com.tv.launcher.ui.home.SubPromoteInfo;

public class SubPromoteItemBinding extends TileBinding {
    public SubPromoteItemBinding(View root) {
        super(root);
    }

    public void setItem(SubPromoteInfo item) {
        show(item.getTitle());
    }
}
