/*
 * Holds the indicator row's image view, found once by R.id.image when the binding is built.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import tv.launcher.core.R;

public class ItemIndicatorBinding extends SimpleBinding {
    public final ImageView ivIndicator;

    public ItemIndicatorBinding(View root) {
        super(root);
        ivIndicator = find(R.id.image);
    }
}
