/*
 * Click listener that dismisses the Dialog it was built with. All three mode branches call
 * dismiss, so the mode value has no effect on the outcome. The dialog reference is fixed at
 * construction.
 */
package app.manager.ui;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    
    public final int mode;
    public final Dialog dialog;
    
    public DialogDismissListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        switch (mode) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
