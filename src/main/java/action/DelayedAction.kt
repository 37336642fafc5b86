package action

import com.tv.base.ui.search.SixItemViewHolder

/** Kind 5: starts the marquee of a focused result's title. */
class DelayedAction(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        if (kind == 5) (target as SixItemViewHolder.TitleBinding).tvTitle.isSelected = true
    }
}
