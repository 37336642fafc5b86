/*
 * An AppItemBinding for the list item layout that adds no views.
 */
package databinding;

import android.view.View;

public class AppListItemBinding extends AppItemBinding {
    public AppListItemBinding(View root) {
        super(root);
    }
}
