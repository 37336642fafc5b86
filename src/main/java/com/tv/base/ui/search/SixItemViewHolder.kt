/*
 * Holds the views of a search result row and fills them from a BaseItemInfo. Binding and its parts
 * look up each view with requireViewById when the holder is built, so a layout missing one of the
 * ids fails then, not during bind. bind keeps the item and its ApkInfo on the part bindings and
 * sets the title, subtitle, count and score texts.
 */
package com.tv.base.ui.search

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import util.Utils
import com.tv.base.data.search.ApkInfo
import com.tv.base.data.search.BaseItemInfo
import tv.launcher.core.R

/** A search result's view (layout item_six): its title, apk and episode parts. */
class SixItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = Binding(view)

    fun bind(info: BaseItemInfo) {
        binding.title.info = info
        binding.title.tvTitle.text = info.title
        (binding.title.tvSubtitle as TextView).text = info.desc
        binding.apk.apkInfo = info.apkInfo
        binding.episode.info = info
        (binding.episode.countView as TextView).text = info.countStr
        (binding.episode.scoreView as TextView).text = info.score
    }

    class Binding(root: View) {
        val shadowView: View = ViewCompat.requireViewById(root, R.id.shadow)
        val title = TitleBinding(root)
        val apk = ApkBinding(root)
        val episode = EpisodeBinding(root)
    }

    class TitleBinding(root: View) {
        var info: BaseItemInfo? = null
        val iconView: View = ViewCompat.requireViewById(root, R.id.icon)
        val flagView: View = ViewCompat.requireViewById(root, R.id.flag)
        val tvTitle: TextView = ViewCompat.requireViewById(root, R.id.title)
        val tvSubtitle: View = ViewCompat.requireViewById(root, R.id.subtitle)
    }

    class ApkBinding(root: View) {
        var apkInfo: ApkInfo? = null
        val apkIcon: View = ViewCompat.requireViewById(root, R.id.apk_icon)
    }

    class EpisodeBinding(root: View) {
        var info: BaseItemInfo? = null
        val episodeView: View = ViewCompat.requireViewById(root, R.id.episode)
        val countView: View = ViewCompat.requireViewById(root, R.id.count)
        val scoreView: View = ViewCompat.requireViewById(root, R.id.score)
        val marginTopFocused = Utils.dp2px(root.context, 2).toFloat()
        val marginTopNormal = Utils.dp2px(root.context, 6).toFloat()
    }
}
