/*
 * Runnable that measures a view on screen and opens the app action dialog anchored to it. It
 * builds a ScreenRect from the view's screen position and size, with the last flag true for
 * LargeItemSource or WideItemSource sources and false otherwise. It then calls
 * AppActionDialogs.show with the holder's request target, whether position equals the holder's
 * selected position, the rect and the bean.
 */
package app.manager.ui;

import android.view.View;

import tv.launcher.core.data.model.AppBean;

public final class ViewPositionTask implements Runnable {

    public final View view;
    public final ItemSource source;
    public final ItemHolder holder;
    public final int position;
    public final AppBean bean;

    public ViewPositionTask(View view, ItemSource source, ItemHolder holder, int position, AppBean bean) {
        this.view = view;
        this.source = source;
        this.holder = holder;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public final void run() {
        int[] location = {0, 0};
        View view = this.view;
        // Measured when the task runs, not when it is built, so the rect reflects the layout at
        // that moment. For example, a view at (120, 40) sized 200x100 gives ScreenRect(120, 40,
        // 200, 100, flag).
        view.getLocationOnScreen(location);
        ScreenRect rect = source instanceof LargeItemSource ? new ScreenRect(location[0], location[1], view.getWidth(), view.getHeight(), true)
                : source instanceof WideItemSource ? new ScreenRect(location[0], location[1], view.getWidth(), view.getHeight(), true)
                        : new ScreenRect(location[0], location[1], view.getWidth(), view.getHeight(), false);
        RequestTarget requestTarget = holder.requestTarget;
        boolean isFocused = position == holder.selectedPosition;
        AppActionDialogs.show(requestTarget, isFocused, rect, this.bean);
    }
}
