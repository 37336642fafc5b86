/*
 * Draws a white 270-degree arc in a fixed 64 dp square and spins it while attached. An infinite
 * one-second animator runs from 0 to 360, and onAnimatorUpdate turns each value into the arc's
 * start angle and a redraw.
 */
package launcher.tv.home.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.animation.LinearInterpolator
import app.animation.AnimatorUpdateDispatcher
import util.Utils

/** A turning arc, shown while something loads. */
class LoadingView(context: Context) : View(context) {
    var angle = 0f
        private set
    private val size = Utils.dp2px(context, 64)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        // The stroke is a tenth of the side: if 64 dp is 128 px, the stroke is 12.8 px.
        strokeWidth = size / 10f
    }
    private val animator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 1000L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener(AnimatorUpdateDispatcher(3, this@LoadingView))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.start()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) = setMeasuredDimension(size, size)

    override fun onDraw(canvas: Canvas) {
        // A stroke is centred on its path, so insetting by a whole stroke width keeps the arc
        // inside the view; with a 128 px side the arc's box runs from 12.8 to 115.2.
        val inset = paint.strokeWidth
        canvas.drawArc(inset, inset, size - inset, size - inset, angle, 270f, false, paint)
    }

    companion object {
        @JvmStatic
        fun onAnimatorUpdate(view: LoadingView, animation: ValueAnimator) {
            view.angle = animation.animatedValue as Float
            view.invalidate()
        }
    }
}
