/*
 * Shows a settings tab's title, written into the title view on the next rebind.
 */
package databinding;

import android.view.View;

public class ItemSetTabBinding extends TitleBinding {
    public ItemSetTabBinding(View root) {
        super(root);
    }

    public void setTitle(String title) {
        show(title);
    }
}
