package app.manager.ui;

import android.view.View;

import tv.launcher.core.data.model.AppBean;

/** After a long press: opens the app's action dialog at the item, while the item is still shown. */
public final class LongPressTask implements Runnable {
    public final View anchor;
    public final AppItemPresenter presenter;
    public final int position;
    public final AppBean bean;

    public LongPressTask(View anchor, AppItemPresenter presenter, int position, AppBean bean) {
        this.anchor = anchor;
        this.presenter = presenter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void run() {
        if (anchor.isAttachedToWindow()) {
            new ViewPositionTask(anchor, presenter.source, presenter.holder, position, bean).run();
        }
    }
}
