/*
 * Click listener for an AppActionDialog's buttons, with mode picking the button. Modes 0 and 1
 * report cancel or confirm to the dialog's callback. Modes 2 to 5 report move-to-group, uninstall,
 * open and force-stop with the dialog's appBean, and skip the report when the bean or the callback
 * is null. Any other mode only closes the dialog. Every branch ends with dismissAllowingStateLoss,
 * so the dialog closes even when nothing is reported.
 */
package app.manager.ui;

import android.view.View;

import tv.launcher.core.data.model.AppBean;

public final class DialogActionListener implements View.OnClickListener {
    
    public final int mode;
    public final AppActionDialog dialog;
    
    public DialogActionListener(AppActionDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // The callback is read from the dialog at click time, not when this listener is
                // built, so one set later is still used.
                AppActionDialog dialog = this.dialog;
                AppActionCallback callback = dialog.callback;
                if (callback != null) {
                    callback.onCancel();
                }
                // dismissAllowingStateLoss closes the dialog even after the host's state has been
                // saved, where plain dismiss would throw IllegalStateException.
                dialog.dismissAllowingStateLoss();
                break;
            case 1:
                AppActionDialog dialog2 = this.dialog;
                AppActionCallback callback2 = dialog2.callback;
                if (callback2 != null) {
                    callback2.onConfirm();
                }
                dialog2.dismissAllowingStateLoss();
                break;
            case 2:
                AppActionDialog dialog3 = this.dialog;
                AppBean bean = dialog3.appBean;
                // A null appBean skips the callback without error, and the dialog is still
                // dismissed.
                if (bean != null) {
                    AppActionCallback callback3 = dialog3.callback;
                    if (callback3 != null) {
                        callback3.onMoveToGroup(bean);
                    }
                }
                dialog3.dismissAllowingStateLoss();
                break;
            case 3:
                AppActionDialog dialog4 = this.dialog;
                AppBean bean2 = dialog4.appBean;
                if (bean2 != null) {
                    AppActionCallback callback4 = dialog4.callback;
                    if (callback4 != null) {
                        callback4.onUninstall(bean2);
                    }
                }
                dialog4.dismissAllowingStateLoss();
                break;
            case 4:
                AppActionDialog dialog5 = this.dialog;
                AppBean bean3 = dialog5.appBean;
                if (bean3 != null) {
                    AppActionCallback callback5 = dialog5.callback;
                    if (callback5 != null) {
                        callback5.onOpenApp(bean3);
                    }
                }
                dialog5.dismissAllowingStateLoss();
                break;
            case 5:
                AppActionDialog dialog6 = this.dialog;
                AppBean bean4 = dialog6.appBean;
                if (bean4 != null) {
                    AppActionCallback callback6 = dialog6.callback;
                    if (callback6 != null) {
                        callback6.onForceStop(bean4);
                    }
                }
                dialog6.dismissAllowingStateLoss();
                break;
            // Mode 6 and any other unlisted value only dismiss, without calling the callback.
            default:
                this.dialog.dismissAllowingStateLoss();
                break;
        }
    }
}
