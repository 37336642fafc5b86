/*
 * Layout-change listener with two jobs chosen by mode. In mode 0 the target is an
 * AppManagerFragment. After a layout, it calls focusList(true) only if the activity has a
 * ViewPager2 showing page 1, nothing in the header bar holds focus, and the app list has at least
 * one child. Any other mode forwards all layout arguments to BlurImgAnimation.handleLayoutChange,
 * with the target as that animation.
 */
package app.manager.ui;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.hx.bluramination.BlurImgAnimation;

import tv.launcher.core.R;
import tv.launcher.core.ui.home.appmanager.AppManagerFragment;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    
    public final int mode;
    public final Object target;
    
    public LayoutChangeListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
    
    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Object target = this.target;
        switch (mode) {
            case 0:
                AppManagerFragment fragment = (AppManagerFragment) target;
                Activity activity = fragment.getActivity();
                // A detached fragment has no activity, and the listener then does nothing.
                if (activity == null) {
                    return;
                }
                ViewPager2 viewPager2 = activity.findViewById(R.id.viewpager2);
                if (viewPager2 != null) {
                    // Only page index 1 is handled. When another page is current, focus is left
                    // alone.
                    if (viewPager2.getCurrentItem() == 1) {
                        View findFocus = fragment.getBinding().headerBar.findFocus();
                        if (findFocus == null) {
                            RecyclerView recyclerView = fragment.getBinding().appList;
                            // An empty list has no child to take focus, so focus stays where it
                            // is.
                            if (recyclerView.getChildCount() > 0) {
                                fragment.focusList(true);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                BlurImgAnimation.handleLayoutChange((BlurImgAnimation) target, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
        }
    }
}
