/*
 * Finds a quick menu row's icon and title views once, when the binding is built. Subclasses and
 * callers then write into these fields without looking the views up again.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import tv.launcher.core.R;

/** A quick menu row: icon and title. */
public abstract class ItemMenuBinding extends SimpleBinding {
    public final AppCompatImageView icon;
    public final TextView title;

    protected ItemMenuBinding(View root) {
        super(root);
        icon = find(R.id.icon);
        title = find(R.id.title);
    }
}
