package anim

import android.view.View
import util.Utils

object FocusAnimator {
    /** Scales a focused view up and lifts it by elevationDp; an unfocused one goes back. */
    @JvmStatic
    fun animateScale(scale: Float, elevationDp: Int, view: View, focused: Boolean) {
        val target = if (focused) scale else 1f
        view.animate().scaleX(target).scaleY(target)
            .translationZ(if (focused) Utils.dp2px(view.context, elevationDp).toFloat() else 0f)
            .setDuration(150L).start()
    }
}
