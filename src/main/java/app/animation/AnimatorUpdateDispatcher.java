/*
 * Passes each frame of a ValueAnimator to one of five widgets, chosen by the kind fixed at
 * construction. The target must be the widget type that kind expects, or the first update throws
 * ClassCastException. Kinds 0 to 3 hand the whole animator to that widget's static
 * onAnimatorUpdate. Any other kind reads the animated value as a Number and moves a DefaultTimeBar
 * to it.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.tv.base.widget.ExpandLayout;
import com.white.progressview.CircleProgressView;
import com.white.progressview.HorizontalProgressView;

import launcher.tv.home.widget.LoadingView;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final View target;

    public AnimatorUpdateDispatcher(int kind, View target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.kind) {
            case 0:
                ExpandLayout.onAnimatorUpdate((ExpandLayout) this.target, animation);
                return;
            case 1:
                CircleProgressView.onAnimatorUpdate((CircleProgressView) this.target, animation);
                return;
            case 2:
                HorizontalProgressView.onAnimatorUpdate((HorizontalProgressView) this.target, animation);
                return;
            case 3:
                LoadingView.onAnimatorUpdate((LoadingView) this.target, animation);
                return;
            // Every kind outside 0 to 3 lands here, so the animated value must be numeric; a float
            // value such as 12.7 is cut to 12 by longValue().
            default:
                ((DefaultTimeBar) this.target).setPosition(((Number) animation.getAnimatedValue()).longValue());
                return;
        }
    }
}
