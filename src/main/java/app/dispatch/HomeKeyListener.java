/*
 * Closes the key menu dialog on a Home press or long press, with dismissAllowingStateLoss so this
 * works even after the host has saved its state.
 */
package app.dispatch;

import homekey.OnHomeKeyListener;

public final class HomeKeyListener implements OnHomeKeyListener {
    public final KeyMenuDialog dialog;

    public HomeKeyListener(KeyMenuDialog keyMenuDialog) {
        this.dialog = keyMenuDialog;
    }

    @Override
    public final void onHomePressed() {
        this.dialog.dismissAllowingStateLoss();
    }

    @Override
    public final void onHomeLongPressed() {
        this.dialog.dismissAllowingStateLoss();
    }
}
