/*
 * Runs a 15-second reboot countdown dialog. Every 100 ms it fills the progress view and shows the
 * whole seconds left. At the end it tries to reboot the device and dismisses the dialog. An
 * exception from a command marks reboot unsupported at once. Otherwise a RebootRunnable is posted
 * on the root view to do so 2 s later.
 */
package app.dispatch;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.util.Log;

import databinding.RebootDialogViews;
import launcher.tv.home.data.kv.ShellUtils;
import launcher.tv.home.data.kv.TvHomeConfig;
import launcher.tv.home.ui.home.HomeActivity;

public final class RebootCountdown extends CountDownTimer {
    public final RebootDialogViews views;
    public final HomeActivity activity;
    public final Dialog dialog;

    public RebootCountdown(RebootDialogViews rebootViews, HomeActivity homeActivity, Dialog dialog) {
        super(15000L, 100L);
        this.views = rebootViews;
        this.activity = homeActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onFinish() {
        // Gone with its activity, the dialog can no longer cancel: nothing is rebooted.
        if (this.activity.isDestroyed()) {
            return;
        }
        RebootDialogViews rebootViews = this.views;
        rebootViews.progressView.setProgress(100);
        rebootViews.countdownText.setText("0S");
        try {
            // Try several reboot commands; if the app still runs afterwards, reboot is marked unsupported
            ShellUtils utils = ShellUtils.INSTANCE;
            utils.executeCommand("su -c reboot");
            utils.executeCommand("setprop sys.powerctl reboot");
            utils.executeCommand("svc power reboot");
            utils.executeCommand("reboot");
            this.activity.getBinding().getRoot().postDelayed(new RebootRunnable(0), 2000L);
        } catch (Exception e) {
            Log.e("HomeActivity", "shellReboot Failed: " + e, null);
            TvHomeConfig.INSTANCE.setSupportReboot(false);
        }
        // The dialog is dismissed on both the command path and the exception path.
        this.dialog.dismiss();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Progress is elapsed time over the total, scaled to 0-100 with integer division; for
        // example, 9000 ms left gives (6000 * 100) / 15000 = 40.
        long progress = (15000L - millisUntilFinished) * 100 / 15000L;
        Log.i("HomeActivity", "重启倒计时：" + millisUntilFinished + ":" + progress, null);
        this.views.progressView.setProgress((int) progress);
        // Seconds are truncated, so 9999 ms left shows 9S; onFinish sets 100 and 0S itself, since
        // the last tick's values fall short of them.
        this.views.countdownText.setText((millisUntilFinished / 1000) + "S");
    }
}
