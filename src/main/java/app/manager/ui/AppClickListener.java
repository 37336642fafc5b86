/*
 * Click listener that passes its AppBean to the owner presenter's click action. Both mode branches
 * do the same thing, and clickAction's value is fetched at each click rather than when the
 * listener is built.
 */
package app.manager.ui;

import android.view.View;

import tv.launcher.core.data.model.AppBean;

public final class AppClickListener implements View.OnClickListener {
    
    public final int mode;
    public final AppItemPresenter owner;
    public final AppBean bean;
    
    public AppClickListener(AppItemPresenter owner, AppBean bean, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.bean = bean;
    }
    
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                owner.clickAction.getValue().invoke(bean);
                break;
            default:
                owner.clickAction.getValue().invoke(bean);
                break;
        }
    }
}
