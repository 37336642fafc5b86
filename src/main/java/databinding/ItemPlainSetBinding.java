package databinding;

import android.view.View;

/** A row whose layout shows fixed content. */
public class ItemPlainSetBinding extends SimpleBinding {
    public ItemPlainSetBinding(View root) {
        super(root);
    }
}
