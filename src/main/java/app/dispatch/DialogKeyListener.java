/*
 * Handles key presses for three dialog fragments, chosen by mode; the fragment must be the class
 * that mode casts to, or the cast throws. Mode 0 serves KeyMenuDialog and passes keys other than
 * Back to its handler. Mode 1 serves SettingDialog and any other mode serves ConfirmDialog; these
 * two close only on a Back key-down and return false for every other event, so the dialog's
 * default handling still runs.
 */
package app.dispatch;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.tv.base.ui.BaseDialogFragment;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final int mode;
    public final BaseDialogFragment fragment;

    public DialogKeyListener(BaseDialogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (this.mode) {
            case 0: {
                boolean handled = true;
                KeyMenuDialog menuDialog = (KeyMenuDialog) this.fragment;
                // Mode 0: Back dismisses on both down and up events. Other keys are
                // forwarded only on ACTION_DOWN, so each press reaches onKeyPressed once.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    menuDialog.dismiss();
                } else if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                    menuDialog.onKeyPressed(keyCode);
                } else {
                    // Key-ups, and a null event for a key other than Back, return false and are
                    // left to the dialog.
                    handled = false;
                }
                return handled;
            }
            case 1: {
                boolean handled;
                // Only the key-down closes the dialog. dismissAllowingStateLoss lets this run even
                // after the host has saved its state.
                if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((setting.SettingDialog) this.fragment).dismissAllowingStateLoss();
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
            }
            default: {
                boolean handled;
                if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((confirm.ConfirmDialog) this.fragment).dismissAllowingStateLoss();
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
            }
        }
    }
}
