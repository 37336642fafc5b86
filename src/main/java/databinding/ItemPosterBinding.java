/*
 * Holds a poster tile's image view, found once by R.id.image when the binding is built.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import tv.launcher.core.R;

public class ItemPosterBinding extends SimpleBinding {
    public final ImageView ivPoster;

    public ItemPosterBinding(View root) {
        super(root);
        ivPoster = find(R.id.image);
    }
}
