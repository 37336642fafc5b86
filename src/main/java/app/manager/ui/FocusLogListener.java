package app.manager.ui;

import android.view.View;

/**
 * Attached listener that ignores every focus change.
 */
public final class FocusLogListener implements View.OnFocusChangeListener {
    
    public FocusLogListener() {
    }
    
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Focus changes need no handling here.
    }
}
