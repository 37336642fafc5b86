/*
 * An AppItemBinding for the large app row that adds no views.
 */
package databinding;

import android.view.View;

public class ItemAppLargeBinding extends AppItemBinding {
    public ItemAppLargeBinding(View root) {
        super(root);
    }
}
