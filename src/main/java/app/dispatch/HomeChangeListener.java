/*
 * Filters scroll events from the home screen before they reach the activity's scrollCallback; p0
 * to p3 must be an Integer state, two Floats and a Boolean, or the casts throw. State 2 is
 * forwarded only while forwarding is enabled and the pager cannot scroll further down. State 7
 * turns forwarding off.
 */
package app.dispatch;

import databinding.ActivityHomeBinding;
import callbacks.Action4;
import common.Done;
import launcher.tv.home.ui.home.HomeActivity;

public final class HomeChangeListener implements Action4 {
    public final HomeActivity activity;
    public final ActivityHomeBinding binding;

    public HomeChangeListener(HomeActivity homeActivity, ActivityHomeBinding homeBinding) {
        this.activity = homeActivity;
        this.binding = homeBinding;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        Integer state = (Integer) p0;
        int intValue = state;
        Float offset = (Float) p1;
        Float offset2 = (Float) p2;
        Boolean flag = (Boolean) p3;
        // Forward the scroll only when the pager has reached its bottom
        if (intValue == 2 && this.activity.scrollCallbackEnabled && this.activity.scrollCallback != null
                && !this.binding.homePager.canScrollVertically(1)) {
            PagerScrollCallback scrollCallback = this.activity.scrollCallback;
            if (scrollCallback != null) {
                scrollCallback.invoke(state, offset, offset2, flag);
            }
        } else if (intValue == 7) {
            // Nothing here turns forwarding back on, so later state-2 events are dropped until
            // scrollCallbackEnabled is set true elsewhere.
            this.activity.scrollCallbackEnabled = false;
        }
        return Done.INSTANCE;
    }
}
