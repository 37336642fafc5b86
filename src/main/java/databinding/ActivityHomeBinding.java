/*
 * Views of the home screen, each looked up once: the pager, found under id viewpager2, and the
 * version text.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import tv.launcher.core.R;

public class ActivityHomeBinding extends SimpleBinding {
    public final ViewPager2 homePager;
    public final TextView version;

    public ActivityHomeBinding(View root) {
        super(root);
        homePager = find(R.id.viewpager2);
        version = find(R.id.version);
    }
}
