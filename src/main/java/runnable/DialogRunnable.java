package runnable;

import loading.LoadingDialog;

/** Kind 1: the loading dialog's delayed dismiss. */
public final class DialogRunnable implements Runnable {
    public final int kind;
    public final LoadingDialog dialog;

    public DialogRunnable(int kind, LoadingDialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismissTask = null;
        // A dialog gone with its activity (closed or made again meanwhile) has nothing left to dismiss.
        if (dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }
}
