/*
 * Receives the choices from an app action dialog: cancel, confirm, or one of four actions on the
 * dialog's current AppBean.
 */
package app.manager.ui;

import tv.launcher.core.data.model.AppBean;

public interface AppActionCallback {
    
    void onCancel();
    
    void onConfirm();
    
    void onMoveToGroup(AppBean bean);
    
    void onOpenApp(AppBean bean);
    
    void onUninstall(AppBean bean);
    
    void onForceStop(AppBean bean);
}
