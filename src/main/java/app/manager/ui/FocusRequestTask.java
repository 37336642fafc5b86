/*
 * Runnable that requests focus for the EditText it holds. Both mode branches call requestFocus, so
 * mode does not change the outcome.
 */
package app.manager.ui;

import android.widget.EditText;

public final class FocusRequestTask implements Runnable {
    
    public final int mode;
    /**
     * Fixed at construction. The boolean result of requestFocus is ignored.
     */
    public final EditText target;
    
    public FocusRequestTask(EditText target, int mode) {
        this.mode = mode;
        this.target = target;
    }
    
    @Override
    public final void run() {
        EditText target = this.target;
        switch (mode) {
            case 0:
                target.requestFocus();
                break;
            default:
                target.requestFocus();
                break;
        }
    }
}
