/*
 * Shows the theme's tiles in a three-column grid, promotes first and then sub-promotes. They come
 * from HomeState's current home info when the view is created, or from a later show call. Bind and
 * unbind events go to tasks picked by the holder's kind. A click builds an ItemInfo from the
 * tile's title and jump target and shows ItemDialog in the home activity.
 */
package tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.VerticalGridView
import app.dialog.ItemBindingAdapter
import app.dialog.ItemDialog
import app.dispatch.BoolCallTask
import app.dispatch.HomeState
import app.dispatch.IntConsumerTask
import app.dispatch.LazyProvider
import app.manager.ui.SubPromoteViewHolder
import app.tv.launcher.data.model.ThemeResponse
import com.base.utils.ext.rowsAdapter
import com.tv.launcher.ui.home.PromoteInfo
import com.tv.launcher.ui.home.SubPromoteInfo
import item.ItemInfo
import launcher.tv.home.ui.home.HomeActivity
import promote.PromoteViewHolder

/** The home tiles: promotes (type 2) and sub-promotes (type 3); a tile opens ItemDialog. */
class HomeTabFragment : Fragment() {
    /**
     * Resolved once, on first use; a null result is kept too, and clicks then do nothing.
     */
    @Suppress("UNCHECKED_CAST")
    private val homeActivity by lazy(LazyProvider(3, this) as () -> HomeActivity?)

    val tiles = ArrayObjectAdapter(
        ClassPresenterSelector()
            .addClassPresenter(PromoteInfo::class.java, ItemBindingAdapter(2))
            .addClassPresenter(SubPromoteInfo::class.java, ItemBindingAdapter(3))
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        VerticalGridView(requireContext()).apply {
            setNumColumns(3)
            adapter = rowsAdapter(tiles, ::onBind, ::open)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the current value is read; if none is set yet, the grid stays empty until show is
        // called.
        HomeState.homeInfo.value?.let { show(it.theme) }
    }

    fun show(theme: ThemeResponse) {
        // Replaces every tile without a diff; a null list counts as empty.
        tiles.setItems(theme.promotes.orEmpty() + theme.subPromotes.orEmpty(), null)
    }

    private fun onBind(holder: ItemBridgeAdapter.ViewHolder, bound: Boolean) {
        val promote = holder.viewHolder is PromoteViewHolder
        if (bound) {
            // Promote and sub-promote holders get different task codes, and binding passes the
            // holder's adapter position.
            IntConsumerTask(holder.viewHolder, if (promote) 1 else 2).invoke(holder.bindingAdapterPosition)
        } else {
            BoolCallTask(holder.viewHolder, if (promote) 5 else 8).invoke()
        }
    }

    private fun open(holder: ItemBridgeAdapter.ViewHolder) {
        // Any other holder type returns without opening a dialog.
        val (title, target) = when (val tile = holder.viewHolder) {
            is PromoteViewHolder -> (holder.item as PromoteInfo).title to tile.binding.jumpTarget
            is SubPromoteViewHolder -> (holder.item as SubPromoteInfo).title to tile.binding.jumpTarget
            else -> return
        }
        val activity = homeActivity ?: return
        // A jump target with no package gets an empty package string.
        ItemDialog().apply { item = ItemInfo(target.`package`.orEmpty(), title, target) }
            .show(activity.supportFragmentManager, "item")
    }
}
