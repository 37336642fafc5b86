/*
 * A frame whose height animates over 300 ms from its current height to either its measured content
 * height or zero. expand measures the content at the present width (unbounded if not laid out yet)
 * with unbounded height, cancels any running animation and starts a new one. Each step is handed
 * to AnimatorUpdateDispatcher with this view; onAnimatorUpdate writes an animated value into
 * layoutParams.height.
 */
package com.tv.base.widget

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.animation.AnimatorUpdateDispatcher

/** A frame that opens to its content's height at its width (again when the content changes), or closes to nothing, animated. */
class ExpandLayout(context: Context) : FrameLayout(context) {
    var expanded = false
        private set
    private var animator: ValueAnimator? = null

    fun expand(open: Boolean) {
        // A repeated close returns early, but a repeated open runs again so the frame can grow to
        // content that changed.
        if (open == expanded && !open) return
        expanded = open
        measure(MeasureSpec.makeMeasureSpec(width, if (width > 0) View.MeasureSpec.EXACTLY else View.MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        animator?.cancel()
        // A negative height such as MATCH_PARENT (-1) or WRAP_CONTENT (-2) starts the animation at
        // 0.
        animator = ValueAnimator.ofInt(layoutParams?.height?.coerceAtLeast(0) ?: 0, if (open) measuredHeight else 0).apply {
            duration = 300L
            addUpdateListener(AnimatorUpdateDispatcher(0, this@ExpandLayout))
            start()
        }
    }

    companion object {
        @JvmStatic
        fun onAnimatorUpdate(view: ExpandLayout, animation: ValueAnimator) {
            // Assigning layoutParams back requests a new layout, so each animated height takes
            // effect; the params must already be set.
            view.layoutParams = view.layoutParams.apply { height = animation.animatedValue as Int }
        }
    }
}
