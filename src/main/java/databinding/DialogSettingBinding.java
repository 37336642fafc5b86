/*
 * Views of the settings dialog, looked up once: a vertical grid of tabs and a frame for content.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.leanback.widget.VerticalGridView;

import tv.launcher.core.R;

public class DialogSettingBinding extends SimpleBinding {
    public final VerticalGridView tabs;
    public final FrameLayout content;

    public DialogSettingBinding(View root) {
        super(root);
        tabs = find(R.id.tabs);
        content = find(R.id.content);
    }
}
