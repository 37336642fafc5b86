/*
 * An AppItemBinding for the plain app row that adds no views.
 */
package databinding;

import android.view.View;

public class ItemAppBinding extends AppItemBinding {
    public ItemAppBinding(View root) {
        super(root);
    }
}
