package com.tv.base.ui.search

/** Gives the shadow a focused search result shows around it. */
interface IOuterShadow {
    fun getShadowFocusDrawable(): android.graphics.drawable.Drawable?
}
