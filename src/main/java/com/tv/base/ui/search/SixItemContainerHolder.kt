/*
 * Restyles one search result card when focus enters or leaves it. The card's title, subtitle, app
 * icon and episode badge change, the container is scaled, and a shadow view is shown or hidden.
 * The overriding changFocus runs the base class first, then the private restyling pass, then the
 * shadow toggle. addView and removeView re-anchor the shadow view's vertical constraints. On add,
 * the shadow spans the binding's own shadow view when that view is visible. On remove, it returns
 * to the parent top and the container's first child. Page-type items skip the restyling but still
 * scale and get the shadow.
 */
package com.tv.base.ui.search

import action.DelayedAction
import anim.FocusAnimator
import util.MainHandler

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.VerticalGridView

import com.tv.base.R
import com.tv.base.data.search.ApkInfo
import com.tv.base.data.search.BaseItemInfo
import com.tv.base.ui.BaseItemContainerViewHolder

import java.lang.reflect.Constructor
import java.lang.reflect.Field

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * outer supplies the focus shadow drawable. When it is null, the shadow view still becomes visible
 * on focus, but with a null background.
 */
class SixItemContainerHolder(
    viewGroup: ViewGroup,
    container: VerticalGridView?,
    scope: CoroutineScope,
    val outer: IOuterShadow? = null
) : BaseItemContainerViewHolder<SixItemViewHolder, BaseItemInfo?>(viewGroup, container) {

    init {
        scope.launch(Dispatchers.IO) {
        }
    }

    override fun addShadow() {
        super.addShadow()
    }

    override fun addView() {
        super.addView()
        // A height of 0 with top and bottom constraints makes the shadow view stretch between
        // those two anchors.
        val params = mShadowView?.layoutParams
        if (params is ConstraintLayout.LayoutParams) {
            if (mViewHolder?.binding?.shadowView?.visibility == View.VISIBLE) {
                params.height = 0
                // The VISIBLE check above means shadowView is non-null here, so these !! operators
                // hold.
                params.topToTop = mViewHolder?.binding?.shadowView?.id!!
                params.bottomToBottom = mViewHolder?.binding?.shadowView?.id!!
                mShadowView?.layoutParams = params
            }
        }
    }

    /**
     * The order is base focus handling, then the private restyling pass, then the shadow view
     * toggle.
     */
    override fun changFocus(hasFocus: Boolean) {
        super.changFocus(hasFocus)
        changFocus(this, hasFocus)

        val shadowView: View? = mShadowView
        val shadowDrawable: Drawable? = outer?.getShadowFocusDrawable()

        shadowView?.let {
            if (hasFocus) {
                it.visibility = View.VISIBLE
                it.setBackgroundDrawable(shadowDrawable)
            } else {
                it.visibility = View.INVISIBLE
                it.setBackgroundDrawable(null)
            }
        }
    }

    override fun removeView() {
        val params = mShadowView?.layoutParams
        if (params is ConstraintLayout.LayoutParams) {
            params.height = 0
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            // This assumes mContainer already holds a child at index 0, whose id becomes the
            // bottom anchor.
            params.bottomToBottom = mContainer.getChildAt(0).id
            mShadowView?.layoutParams = params
        }
        // The constraints are reset before the base class removes its view.
        super.removeView()
    }

    private fun changFocus(holder: SixItemContainerHolder, hasFocus: Boolean) {
        // The scale runs before the page-type return below, so page items still grow to 1.08 on
        // focus and shrink back on blur.
        FocusAnimator.animateScale(1.08f, 4, holder.mContainer, hasFocus)
        val titleBinding = holder.mViewHolder?.binding?.title
        val apkInfoBinding = holder.mViewHolder?.binding?.apk
        val episodeBinding = holder.mViewHolder?.binding?.episode
        // Page-type items stop here, so their title, app icon and episode badge keep whatever
        // state they had.
        if (titleBinding?.info?.isPageType() == true) {
            return
        }
        if (hasFocus) {
            val info = titleBinding?.info
            if (titleBinding != null) {
                titleBinding.iconView.visibility = View.VISIBLE
                titleBinding.flagView.visibility = View.VISIBLE
                titleBinding.tvTitle.ellipsize = TextUtils.TruncateAt.MARQUEE
                // Speeds up the title marquee through the hidden TextView.Marquee fields
                run f@{
                    try {
                        val cls: Class<*> = Class.forName("android.widget.TextView\$Marquee")
                        var tClass: Class<*> = titleBinding.tvTitle.javaClass
                        var sField: Field
                        // getDeclaredField only sees fields declared on that exact class. For a
                        // TextView subclass, the loop climbs superclasses until it reaches
                        // TextView itself.
                        if (tClass != TextView::class.java) {
                            var f: Field? = null
                            var superClass: Class<*>? = tClass
                            do {
                                if (superClass == TextView::class.java) {
                                    f = superClass?.getDeclaredField("mMarquee")
                                    break
                                }
                                superClass = superClass?.superclass
                                if (superClass == null) {
                                    break
                                }
                            } while (true)
                            // If the chain never reaches TextView, the speed change is skipped and
                            // the title marquee keeps its default speed.
                            if (f == null) {
                                return@f
                            }
                            sField = f
                        } else {
                            sField = tClass.getDeclaredField("mMarquee")
                        }
                        sField.isAccessible = true
                        var marquee = sField[titleBinding.tvTitle]
                        // TextView may not have created its marquee yet. One is built through the
                        // hidden TextView constructor and stored, so its speed can be set now.
                        if (marquee == null) {
                            val constructor: Constructor<*> = cls.getDeclaredConstructor(TextView::class.java)
                            constructor.isAccessible = true
                            sField[titleBinding.tvTitle] = constructor.newInstance(titleBinding.tvTitle)
                            marquee = sField[titleBinding.tvTitle]
                        }
                        if (marquee != null) {
                            tClass = marquee.javaClass
                            val mPixelsPerMs: Field = tClass.getDeclaredField("mPixelsPerMs")
                            mPixelsPerMs.isAccessible = true
                            val orgSpeed = mPixelsPerMs[marquee] as Float
                            // The speed is density × 30 / 1000 × 2 pixels per ms. At density 2.0
                            // that gives 0.12 px/ms, or 120 px per second.
                            val value = titleBinding.tvTitle.context.resources.displayMetrics.density * 30f / 1000f * 2
                            mPixelsPerMs[marquee] = value
                            Log.i("setMarqueeSpeed", "orgSpeed: $orgSpeed ,newSpeed: $value", null)
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
                // titleBinding is the callback token, which lets the blur branch cancel this
                // delayed action with removeCallbacksAndMessages before it runs one second later.
                MainHandler.handler.postAtTime(DelayedAction(5, titleBinding), titleBinding, SystemClock.uptimeMillis() + 1000L)
                val desc = info?.desc
                val tvSubtitle = titleBinding.tvSubtitle
                // The subtitle shows only for a non-null, non-empty desc. GONE collapses its space
                // otherwise.
                if (desc == null || desc.isEmpty()) {
                    tvSubtitle.visibility = View.GONE
                } else {
                    tvSubtitle.visibility = View.VISIBLE
                }
                titleBinding.tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
            // The app icon shows only when the binding carries an ApkInfo. INVISIBLE keeps its
            // space so the layout does not shift.
            val apkInfo: ApkInfo? = apkInfoBinding?.apkInfo
            apkInfoBinding?.let {
                if (apkInfo != null) {
                    it.apkIcon.visibility = View.VISIBLE
                } else {
                    it.apkIcon.visibility = View.INVISIBLE
                }
            }
            episodeBinding?.let {
                run {
                    if (it.episodeView.layoutParams is ViewGroup.MarginLayoutParams) {
                        (it.episodeView.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                            it.marginTopFocused.toInt()
                    }
                    it.episodeView.setBackgroundResource(R.drawable.bg_episode)
                    // On focus, the badge appears if a score is visible or a count string exists.
                    // The score takes priority, and the count shows only when there is no score.
                    if (it.info?.scoreVisibility() == View.VISIBLE || !it.info?.countStr.isNullOrEmpty()) {
                        it.episodeView.visibility = View.VISIBLE
                        val info: BaseItemInfo? = it.info
                        val countView = it.countView
                        val scoreView = it.scoreView
                        if (info?.scoreVisibility() == View.VISIBLE) {
                            scoreView.visibility = View.VISIBLE
                            countView.visibility = View.GONE
                        } else {
                            scoreView.visibility = View.GONE
                            countView.visibility = View.VISIBLE
                        }
                    } else {
                        // INVISIBLE rather than GONE keeps the badge's space reserved.
                        it.episodeView.visibility = View.INVISIBLE
                    }
                }
            }
        } else {
            titleBinding?.let {
                run {
                    titleBinding.iconView.visibility = View.VISIBLE
                    it.tvSubtitle.visibility = View.GONE
                    // END ellipsis with isSelected false stops the marquee started on focus (or still to start).
                    titleBinding.tvTitle.ellipsize = TextUtils.TruncateAt.END
                    // This cancels the delayed action posted on focus, if it is still pending.
                    MainHandler.handler.removeCallbacksAndMessages(titleBinding)
                    titleBinding.tvTitle.isSelected = false
                    titleBinding.flagView.visibility = View.GONE
                    titleBinding.tvTitle.setSingleLine(true)
                    titleBinding.tvTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }
            // Unlike the focused INVISIBLE state, the app icon collapses entirely when unfocused.
            apkInfoBinding?.let { it.apkIcon.visibility = View.GONE }
            episodeBinding?.let {
                run {
                    if (it.episodeView.layoutParams is ViewGroup.MarginLayoutParams) {
                        (it.episodeView.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                            it.marginTopNormal.toInt()
                    }
                    it.episodeView.setBackgroundResource(R.drawable.bg_episode_corner)
                    // Unfocused, only a visible score keeps the badge shown. A count alone leaves
                    // it INVISIBLE.
                    if (it.info?.scoreVisibility() == View.VISIBLE) {
                        it.episodeView.visibility = View.VISIBLE
                        val info: BaseItemInfo? = it.info
                        val countView = it.countView
                        val scoreView = it.scoreView
                        if (info?.scoreVisibility() == View.VISIBLE) {
                            scoreView.visibility = View.VISIBLE
                            countView.visibility = View.GONE
                        } else {
                            scoreView.visibility = View.GONE
                            countView.visibility = View.VISIBLE
                        }
                    } else {
                        it.episodeView.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }
}
