/*
 * Deferred action on an AppManagerFragment with two jobs chosen by mode. Mode 0 returns the
 * fragment's activity as a HomeActivity, or null when it is another kind. Any other mode dismisses
 * the fragment's action dialog, clears the field and returns Done.INSTANCE.
 */
package app.manager.ui;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import callbacks.Action0;
import common.Done;
import launcher.tv.home.ui.home.HomeActivity;
import tv.launcher.core.ui.home.appmanager.AppManagerFragment;

public final class FragmentTask implements Action0 {

    public final int mode;
    public final AppManagerFragment fragment;

    public FragmentTask(AppManagerFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so mode 0 must run while it is.
                FragmentActivity requireActivity = fragment.requireActivity();
                return requireActivity instanceof HomeActivity ? (HomeActivity) requireActivity : null;
            default:
                DialogFragment dialog = fragment.actionDialog;
                if (dialog != null) {
                    dialog.dismissAllowingStateLoss();
                }
                // The field is cleared even when it was already null, so later code sees no dialog
                // either way.
                fragment.actionDialog = null;
                return Done.INSTANCE;
        }
    }
}
