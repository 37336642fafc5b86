/*
 * Handles three HomeActivity results through one Action1, chosen by kind. The argument's type
 * depends on the kind: a Long for kind 0, unused for kind 1, a Boolean otherwise. A mismatch
 * throws on the cast. Kind 0 shows a device-info confirm dialog, kind 1 marks home data loaded and
 * shows the home screen, and any other kind closes the loading dialog now or after a delay,
 * depending on whether the fetch worked. Every branch returns Done.INSTANCE.
 */
package app.dispatch;

import callbacks.Action1;
import common.Done;
import confirm.ConfirmDialogFactory;
import launcher.tv.home.ui.home.HomeActivity;
import loading.LoadingDialog;
import runnable.DialogRunnable;
import toast.Toasts;
import tv.launcher.core.R;
import util.DeviceInfo;
import util.MainHandler;

public final class HomeCallback implements Action1 {
    public final int kind;
    public final HomeActivity activity;

    public HomeCallback(int kind, HomeActivity homeActivity) {
        this.kind = kind;
        this.activity = homeActivity;
    }

    @Override
    public final Object invoke(Object p0) {
        HomeActivity homeActivity = this.activity;
        kotlin.Unit unitValue = Done.INSTANCE;
        switch (this.kind) {
            case 0: {
                long longValue = (Long) p0;
                // The Long goes into the ConfirmAction passed to ConfirmDialogFactory.create together
                // with the device description. show() is called on the result.
                ConfirmDialogFactory.create(homeActivity, R.string.device_info, null, DeviceInfo.describe(homeActivity.getApplicationContext()),
                        new ConfirmAction(homeActivity, longValue), 23).show();
                return unitValue;
            }
            case 1: {
                homeActivity.homeInfoLoaded = true;
                HomeActivity.showHome(homeActivity);
                return unitValue;
            }
            default:
                // On failure the loading dialog, if any, is closed at once and a toast is shown. A
                // null p0 throws NullPointerException when it is unboxed.
                if (!(Boolean) p0) {
                    LoadingDialog loadingDialog = homeActivity.loadingDialog;
                    if (loadingDialog != null) {
                        loadingDialog.dismissAllowingStateLoss();
                    }
                    Toasts.show(homeActivity, "数据获取失败，切换到本地模式", 0);
                    return unitValue;
                }
                LoadingDialog loadingDialog = homeActivity.loadingDialog;
                if (loadingDialog != null) {
                    // On success any pending dismiss is removed from the main handler before a new
                    // one is posted, so at most one is queued and the 2000 ms delay restarts. For
                    // example, two successes 1.5 s apart close the dialog 2 s after the second.
                    DialogRunnable dismissTask = loadingDialog.dismissTask;
                    if (dismissTask != null) {
                        MainHandler.handler.removeCallbacks(dismissTask);
                        loadingDialog.dismissTask = null;
                    }
                    DialogRunnable dialogRunnable = new DialogRunnable(1, loadingDialog);
                    loadingDialog.dismissTask = dialogRunnable;
                    MainHandler.postDelayed(loadingDialog.dismissTask, 2000L);
                }
                return unitValue;
        }
    }
}
