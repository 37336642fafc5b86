package app.dispatch;

import android.os.SystemClock;

import launcher.tv.home.ui.home.HomeActivity;
import log.LogUtil;

/** Runs when the device info dialog is confirmed; logs how long after it was asked for. */
public final class ConfirmAction implements Runnable {
    public final HomeActivity activity;
    public final long requestedAt;

    public ConfirmAction(HomeActivity activity, long requestedAt) {
        this.activity = activity;
        this.requestedAt = requestedAt;
    }

    @Override
    public void run() {
        LogUtil.log("HomeActivity", "device info confirmed after " + (SystemClock.elapsedRealtime() - requestedAt) + " ms");
    }
}
