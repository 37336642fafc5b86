/*
 * An AppItemBinding for the grid item layout that adds no views.
 */
package databinding;

import android.view.View;

public class AppGridItemBinding extends AppItemBinding {
    public AppGridItemBinding(View root) {
        super(root);
    }
}
