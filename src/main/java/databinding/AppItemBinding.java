package databinding;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;

import tv.launcher.core.R;
import tv.launcher.core.data.model.AppBean;

/** An app row: its icon and name, with a focused look and a position. */
public abstract class AppItemBinding extends FocusBinding {
    public final ImageView icon;
    private AppBean app;

    protected AppItemBinding(View root) {
        super(root);
        icon = find(R.id.icon);
    }

    public void setApp(AppBean app) {
        this.app = app;
        show(app.name);
    }

    @Override
    protected void bind() {
        super.bind();
        if (app != null) {
            showIcon(icon, app.packageName);
        }
    }

    /** The app's icon, or the placeholder when it isn't installed. */
    public static void showIcon(ImageView icon, String packageName) {
        try {
            icon.setImageDrawable(icon.getContext().getPackageManager().getApplicationIcon(packageName));
        } catch (PackageManager.NameNotFoundException e) {
            icon.setImageResource(R.drawable.ic_app);
        }
    }
}
