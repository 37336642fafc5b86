/*
 * Wraps another holder's item view in a focusable ConstraintLayout created for this holder, so one
 * frame can show different rows over time. show swaps the wrapped holder: removeView detaches the
 * old view, then addView puts the new one at index 0 and, only the first time, adds a shadow view;
 * because later item views also go to index 0, the shadow stays drawn above them. Focus changes on
 * the frame go to changFocus, which is empty here and can be overridden.
 */
package com.tv.base.ui

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView

/**
 * A focusable frame around an item holder's view, with a shadow view behind it; focus changes go to
 * changFocus.
 */
open class BaseItemContainerViewHolder<VH : RecyclerView.ViewHolder, T>(parent: ViewGroup, val grid: VerticalGridView?) :
    RecyclerView.ViewHolder(ConstraintLayout(parent.context)) {
    val mContainer: ViewGroup = itemView as ViewGroup
    var mViewHolder: VH? = null
    var mShadowView: View? = null

    init {
        mContainer.isFocusable = true
        mContainer.setOnFocusChangeListener { _, hasFocus -> changFocus(hasFocus) }
    }

    /** Puts holder's view in the frame, in place of the one before. */
    fun show(holder: VH) {
        if (mViewHolder != null) removeView()
        mViewHolder = holder
        addView()
    }

    open fun addShadow() {
        val shadow = View(mContainer.context).apply {
            id = View.generateViewId()
            visibility = View.INVISIBLE
        }
        // A size of 0 with all four edges tied to the parent makes the shadow match the frame's
        // bounds.
        mContainer.addView(shadow, ConstraintLayout.LayoutParams(0, 0).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        })
        mShadowView = shadow
    }

    open fun addView() {
        val view = mViewHolder?.itemView ?: return
        // Gives the item an id if it has none, since ConstraintLayout ties constraints to child
        // ids.
        if (view.id == View.NO_ID) view.id = View.generateViewId()
        mContainer.addView(view, 0)
        if (mShadowView == null) addShadow()
    }

    open fun changFocus(hasFocus: Boolean) {
    }

    open fun removeView() {
        mViewHolder?.itemView?.let { mContainer.removeView(it) }
        mViewHolder = null
    }
}
