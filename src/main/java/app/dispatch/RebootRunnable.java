/*
 * Runs one of two delayed checks, chosen by kind. Kind 0 runs after the reboot commands have been
 * sent and records that rebooting is unsupported. Any other kind settles a pending move to
 * background: the pending flag is cleared only when the app is still in background, and the log
 * says which case applied.
 */
package app.dispatch;

import android.util.Log;

import appmanager.AppManagerImpl;
import launcher.tv.home.data.kv.TvHomeConfig;

public final class RebootRunnable implements Runnable {
    public final int kind;

    public RebootRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Still running after the reboot commands: rebooting is not supported
                TvHomeConfig.INSTANCE.setSupportReboot(false);
                Log.e("HomeActivity", "shellReboot UnSupport !!", null);
                return;
            }
            default:
                if (AppManagerImpl.backgroundPending && AppManagerImpl.background) {
                    AppManagerImpl.backgroundPending = false;
                    Log.d("AppManagerImpl", "became background");
                } else {
                    Log.d("AppManagerImpl", "still foreground");
                }
                return;
        }
    }
}
