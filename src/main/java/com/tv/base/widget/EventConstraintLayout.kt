/*
 * Tracks drag direction from raw screen coordinates and reports each step to a listener. The
 * listener receives a direction code, the step's x and y deltas, and a handled flag. It also
 * controls whether ancestor views may intercept the gesture. On down, it reports start and, if
 * enableHandled is true, asks every ancestor up to the window decor not to intercept. Each move is
 * classified by total displacement since down. A direction whose handled flag is false lifts that
 * request. Up or cancel lifts it and reports end or click. Separately, onInterceptTouchEvent takes
 * the gesture from children for directions whose intercept flag is set.
 */
package com.tv.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewParent

import androidx.constraintlayout.widget.ConstraintLayout

import kotlin.math.abs

class EventConstraintLayout : ConstraintLayout {
    constructor(mContext: Context) : this(mContext, null, 0)
    constructor(mContext: Context, attrs: AttributeSet?) : this(mContext, attrs, 0)
    constructor(mContext: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        mContext,
        attrs,
        defStyleAttr
    )

    /**
     * The dispatch start is the down point. The event start is the previous move point, used for
     * per-step deltas. The intercept start is kept apart because onInterceptTouchEvent does not
     * see every event.
     */
    private var dispatchStartX = 0f
    private var dispatchStartY = 0f
    private var interceptStartX = 0f
    private var interceptStartY = 0f
    private var eventStartX = 0f
    private var eventStartY = 0f
    private var isMoved = false
    private var isAllowedParentIntercept = false
    /**
     * The listener receives a direction code, the step delta x, the step delta y, and a handled
     * flag. The flag is true for start, false for end or click.
     */
    private var onHandleEventListener: ((Int, Float, Float, Boolean) -> Unit)? = null

    companion object {
        const val directionHorizontal = 0
        const val directionVertical = 1
        const val directionUp = 2
        const val directionDown = 3
        const val directionLeft = 4
        const val directionRight = 5
        const val start = 6
        const val end = 7
        const val click = 8

        const val horizontalStr = "<---->"
        const val verticalStr = "↑↓"
        const val upStr = "↑"
        const val downStr = "↓"
        const val leftStr = "<--"
        const val rightStr = "-->"
        const val startStr = "||"
        const val endStr = ">>"
        const val clickStr = "^"
    }

    /**
     * This maps the codes above to short arrow markers, and an unknown code maps to "".
     */
    fun getDirectionStr(direction: Int) = when (direction) {
        0 -> horizontalStr
        1 -> verticalStr
        2 -> upStr
        3 -> downStr
        4 -> leftStr
        5 -> rightStr
        6 -> startStr
        7 -> endStr
        8 -> clickStr
        else -> ""
    }
    /**
     * When true, each down asks ancestors not to intercept. The handled flags default to true, and
     * setting one false releases ancestors when a move goes that way. The intercept flags default
     * to false.
     */
    var enableHandled = true
    var interceptHorizontal = false
    var interceptVertical = false
    var interceptUp = false
    var interceptDown = false
    var interceptLeft = false
    var interceptRight = false
    var handledVertical = true
    var handledHorizontal = true
    var handledUp = true
    var handledDown = true
    var handledRight = true
    var handledLeft = true

    private fun disallowParentIntercept(disallowIntercept: Boolean, parent: ViewParent) {
        parent.requestDisallowInterceptTouchEvent(disallowIntercept)
        val par = parent.parent
        // The walk stops at a null parent or at the DecorView, so the window decor itself is never
        // asked.
        if (par != null && !par.javaClass.name.equals("com.android.internal.policy.DecorView")) {
            disallowParentIntercept(disallowIntercept, par)
        }
    }

    private fun setAllowedParentIntercept(allowedParentIntercept: Boolean) {
        // Ancestors are walked only when the state changes, so repeated moves in one direction do
        // not re-walk the tree. Passing true disallows ancestor interception.
        if (isAllowedParentIntercept != allowedParentIntercept) {
            val parent = parent
            disallowParentIntercept(allowedParentIntercept, parent)
            isAllowedParentIntercept = allowedParentIntercept
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                dispatchStartX = ev.rawX
                dispatchStartY = ev.rawY
                eventStartX = dispatchStartX
                eventStartY = dispatchStartY
                isMoved = false
                setAllowedParentIntercept(enableHandled)
                onHandleEventListener?.invoke(start, 0f, 0f, true)
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = ev.rawX
                val moveY = ev.rawY
                // For example, down at (100,100), then moves to (130,110) and (150,105). The
                // second move has step (20,-5) and total (50,5), so it reports horizontal and then
                // right, both with (20,-5).
                val deltaX = moveX - eventStartX
                val deltaY = moveY - eventStartY
                val totalDx = moveX - dispatchStartX
                val totalDy = moveY - dispatchStartY
                val absDx = abs(totalDx)
                val absDy = abs(totalDy)
                // Any nonzero displacement from the down point marks the gesture as moved. isMoved
                // is not reset until the next down, so the slightest drift turns the final report
                // into end instead of click.
                if (absDx > 0 || absDy > 0) {
                    isMoved = true
                }
                // If the horizontal and vertical totals are equal, no direction is reported for
                // that move. Otherwise both the axis code and the matching side code fire.
                if (absDx > absDy) {
                    if (!handledHorizontal)
                        setAllowedParentIntercept(false)
                    onHandleEventListener?.invoke(directionHorizontal, deltaX, deltaY, handledHorizontal)
                }
                if (absDy > absDx) {
                    if (!handledVertical)
                        setAllowedParentIntercept(false)
                    onHandleEventListener?.invoke(directionVertical, deltaX, deltaY, handledVertical)
                }
                if (absDx > absDy && totalDx > 0) {
                    // A side direction also releases ancestors when its whole axis is unhandled.
                    if (!handledRight || !handledHorizontal)
                        setAllowedParentIntercept(false)
                    onHandleEventListener?.invoke(directionRight, deltaX, deltaY, handledRight)
                }
                if (absDx > absDy && totalDx < 0) {
                    if (!handledLeft || !handledHorizontal)
                        setAllowedParentIntercept(false)
                    onHandleEventListener?.invoke(directionLeft, deltaX, deltaY, handledLeft)
                }
                if (absDy > absDx && totalDy > 0) {
                    if (!handledDown || !handledVertical)
                        setAllowedParentIntercept(false)
                    onHandleEventListener?.invoke(directionDown, deltaX, deltaY, handledDown)
                }
                if (absDy > absDx && totalDy < 0) {
                    if (!handledUp || !handledVertical)
                        setAllowedParentIntercept(false)
                    onHandleEventListener?.invoke(directionUp, deltaX, deltaY, handledUp)
                }
                // This moves the step origin so the next deltas are relative to this event.
                eventStartX = ev.rawX
                eventStartY = ev.rawY
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                setAllowedParentIntercept(false)
                onHandleEventListener?.invoke(if (isMoved) end else click, 0f, 0f, false)
            }
        }
        // The listener only observes. Every event still goes through normal dispatch, whatever the
        // listener does.
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                interceptStartX = ev.rawX
                interceptStartY = ev.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val totalDx = ev.rawX - interceptStartX
                val totalDy = ev.rawY - interceptStartY
                val absDx = abs(totalDx)
                val absDy = abs(totalDy)
                val isHorizontal = absDx > absDy
                val isVertical = absDy > absDx
                val isRight = totalDx > 0 && isHorizontal
                val isLeft = totalDx < 0 && isHorizontal
                val isDown = totalDy > 0 && isVertical
                val isUp = totalDy < 0 && isVertical
                // Returning true takes the rest of the gesture from the children. Equal totals
                // match no direction, so nothing is intercepted for them.
                if ((isHorizontal && interceptHorizontal) ||
                    (isVertical && interceptVertical) ||
                    (isRight && interceptRight) ||
                    (isLeft && interceptLeft) ||
                    (isDown && interceptDown) ||
                    (isUp && interceptUp)
                )
                    return true
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    fun setOnHandleEventListener(onHandleEventListener: (Int, Float, Float, Boolean) -> Unit) {
        this.onHandleEventListener = onHandleEventListener
    }
}
