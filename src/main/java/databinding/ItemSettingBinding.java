/*
 * Finds a settings row's icon, title and value views once, when the binding is built, so
 * subclasses and callers can write into them without further lookups.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tv.launcher.core.R;

/** A settings row: icon, title and value. */
public abstract class ItemSettingBinding extends SimpleBinding {
    public final ImageView icon;
    public final TextView title;
    public final TextView value;

    protected ItemSettingBinding(View root) {
        super(root);
        icon = find(R.id.icon);
        title = find(R.id.title);
        value = find(R.id.value);
    }
}
