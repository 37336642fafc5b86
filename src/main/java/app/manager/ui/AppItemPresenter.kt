package app.manager.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.Presenter
import app.dispatch.BoolCallTask
import app.dispatch.IntConsumerTask
import callbacks.Action1
import cards.AppCardViewHolder
import com.base.utils.ext.GridRvHelper
import com.tv.base.ui.leanback.BaseDBViewHolder
import databinding.AppItemBinding
import tv.launcher.core.R
import tv.launcher.core.data.model.AppBean

/**
 * The app manager's rows, laid out by source: cards (LargeItemSource), a list (WideItemSource) or
 * a grid. A click runs clickAction, a long press opens the app's action dialog.
 */
class AppItemPresenter(
    @JvmField val source: ItemSource,
    @JvmField val holder: ItemHolder,
    @JvmField val clickAction: Lazy<Action1>,
    private val items: ArrayObjectAdapter,
) : Presenter() {
    /** The first BoolCallTask mode and the IntConsumerTask mode of this source's holders. */
    private val focusMode = when (source) {
        is LargeItemSource -> 9
        is WideItemSource -> 15
        else -> 12
    }
    private val positionMode = when (source) {
        is LargeItemSource -> 3
        is WideItemSource -> 5
        else -> 4
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (source) {
            is LargeItemSource -> AppCardViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_app_card, parent, false))
            is WideItemSource -> BaseDBViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_app_list, parent, false))
            else -> BaseDBViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_app_grid, parent, false))
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val bean = item as AppBean
        val binding = (viewHolder as? AppCardViewHolder)?.binding ?: (viewHolder as BaseDBViewHolder).binding as AppItemBinding
        binding.setApp(bean)
        val position = items.indexOf(bean)
        IntConsumerTask(viewHolder, positionMode).invoke(position)
        val view = viewHolder.view
        view.setOnClickListener(AppClickListener(this, bean, 0))
        view.setOnLongClickListener(AppLongClickListener(bean, view, this, position, 0))
        view.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) holder.selectedPosition = position
            BoolCallTask(viewHolder, focusMode + if (hasFocus) 1 else 0).invoke()
        }
        // Focus stays in the grid at its sides and bottom; up from the first row reaches the header.
        // keepFocusInGridRV keeps the edges it doesn't pin, so a reused row drops its old ones first.
        view.nextFocusLeftId = View.NO_ID
        view.nextFocusRightId = View.NO_ID
        view.nextFocusDownId = View.NO_ID
        GridRvHelper.keepFocusInGridRV(view, down = true, left = true, right = true,
            itemCount = items.size(), spanCount = source.columns, position = position)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        BoolCallTask(viewHolder, focusMode + 2).invoke()
    }
}
