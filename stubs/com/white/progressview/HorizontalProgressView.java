// Stand-in for com.white.progressview (not served): a plain ProgressBar in place of the drawn bar.
package com.white.progressview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class HorizontalProgressView extends ProgressBar {
    public HorizontalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    /** The library's progress animation: the animated value is the progress. */
    public static void onAnimatorUpdate(HorizontalProgressView view, ValueAnimator animation) {
        view.setProgress(((Number) animation.getAnimatedValue()).intValue());
    }
}
