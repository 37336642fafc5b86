package databinding;

import android.view.View;

/** A row whose layout shows fixed content. */
public class ItemAddCityBinding extends SimpleBinding {
    public ItemAddCityBinding(View root) {
        super(root);
    }
}
