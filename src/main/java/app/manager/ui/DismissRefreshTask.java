/*
 * Deferred action that reloads the app manager fragment's app list and then dismisses the given
 * dialog, returning Done.INSTANCE. Both mode branches run the same two steps in the same order.
 */
package app.manager.ui;

import android.app.Dialog;

import callbacks.Action0;
import common.Done;
import tv.launcher.core.ui.home.appmanager.AppManagerFragment;

public final class DismissRefreshTask implements Action0 {
    public final int mode;
    public final AppManagerFragment fragment;
    public final Dialog dialog;

    public DismissRefreshTask(AppManagerFragment fragment, Dialog dialog, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        AppManagerFragment appManagerFragment = fragment;
        Dialog dialog = this.dialog;
        switch (mode) {
            case 0:
                // refreshApps is called before dismiss, so the reload starts while the dialog is
                // still showing.
                appManagerFragment.refreshApps();
                dialog.dismiss();
                return Done.INSTANCE;
            default:
                appManagerFragment.refreshApps();
                dialog.dismiss();
                return Done.INSTANCE;
        }
    }
}
