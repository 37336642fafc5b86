/*
 * An AppItemBinding for the app card layout that adds no views.
 */
package databinding;

import android.view.View;

public class AppCardBinding extends AppItemBinding {
    public AppCardBinding(View root) {
        super(root);
    }
}
