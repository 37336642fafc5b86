/*
 * Views of the app manager screen, each looked up once: the header bar, the title text and the
 * vertical grid that holds the apps.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import tv.launcher.core.R;

public class FragmentAppManagerBinding extends SimpleBinding {
    public final View headerBar;
    public final TextView title;
    public final VerticalGridView appList;

    public FragmentAppManagerBinding(View root) {
        super(root);
        headerBar = find(R.id.header_bar);
        title = find(R.id.title);
        appList = find(R.id.app_list);
    }
}
