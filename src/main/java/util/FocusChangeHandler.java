package util;

import android.view.View;

import anim.FocusAnimator;

/** Grows a focused app row: kind 6 (normal rows) by a tenth, kind 7 (large rows) by a twentieth. */
public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int kind;

    public FocusChangeHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        FocusAnimator.animateScale(kind == 7 ? 1.05f : 1.1f, 0, view, hasFocus);
    }
}
