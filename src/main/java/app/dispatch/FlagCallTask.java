/*
 * Deferred action that toggles a BindingDelegate's enabled flag. Mode 1 enables it, mode 0 and any
 * other mode disable it, and each call returns Done.INSTANCE.
 */
package app.dispatch;

import callbacks.Action0;
import common.Done;

public final class FlagCallTask implements Action0 {
    public final int mode;
    public final BindingDelegate delegate;
    
    public FlagCallTask(BindingDelegate binding, int mode) {
        this.mode = mode;
        this.delegate = binding;
    }
    
    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0:
                delegate.setEnabled(false);
                return Done.INSTANCE;
            case 1:
                delegate.setEnabled(true);
                return Done.INSTANCE;
            // Any mode other than 0 or 1, for example 2 or -1, lands here and disables.
            default:
                delegate.setEnabled(false);
                return Done.INSTANCE;
        }
    }
}
