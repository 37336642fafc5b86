/*
 * Long-click listener for app items whose bean groupId is not 1001. It focuses the anchor view and
 * posts a LongPressTask on it 200 ms later. Both mode branches behave identically.
 */
package app.manager.ui;

import android.view.View;

import tv.launcher.core.data.model.AppBean;

public final class AppLongClickListener implements View.OnLongClickListener {
    
    public final int mode;
    public final AppBean bean;
    public final View anchor;
    public final AppItemPresenter owner;
    public final int position;
    
    public AppLongClickListener(AppBean bean, View anchor, AppItemPresenter owner, int position, int mode) {
        this.mode = mode;
        this.bean = bean;
        this.anchor = anchor;
        this.owner = owner;
        this.position = position;
    }
    
    @Override
    public final boolean onLongClick(View view) {
        switch (mode) {
            case 0:
                // Returning false for group 1001 leaves the long press unconsumed, so the view's
                // default handling continues. Returning true marks it handled.
                if (bean.groupId != 1001) {
                    // Focus moves to the anchor right away. The LongPressTask follows after the
                    // delay on the anchor's message queue, with the captured position and bean.
                    this.anchor.requestFocus();
                    anchor.postDelayed(new LongPressTask(anchor, owner, position, bean), 200);
                    return true;
                }
                return false;
            default:
                if (bean.groupId != 1001) {
                    this.anchor.requestFocus();
                    anchor.postDelayed(new LongPressTask(anchor, owner, position, bean), 200);
                    return true;
                }
                return false;
        }
    }
}
