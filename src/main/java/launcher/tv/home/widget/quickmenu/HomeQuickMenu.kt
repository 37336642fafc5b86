/*
 * A leanback grid whose items are indices into ROWS, not titles. The presenter looks each title
 * up, and a click passes the index to KeyMenuDialog.open, so a row keeps its meaning when Reboot
 * is hidden. rows is computed once, when the menu is made, so a later change of supportReboot
 * shows only in a new menu.
 */
package launcher.tv.home.widget.quickmenu

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.VerticalGridView
import app.dispatch.BoolCallTask
import app.dispatch.IntConsumerTask
import app.dispatch.MenuBindingDelegate
import app.dispatch.KeyMenuDialog
import app.dispatch.LazyProvider
import app.image.ImageTintTask
import com.base.utils.ext.rowsAdapter
import util.Utils
import databinding.ItemMenuBinding
import launcher.tv.home.data.kv.TvHomeConfig
import tv.launcher.core.R

/** The MENU key's list: a row for each job, run by KeyMenuDialog.open. */
class HomeQuickMenu(context: Context, val dialog: KeyMenuDialog?) : VerticalGridView(context) {
    /** The indices in ROWS of the rows shown: Reboot only while the device can reboot. */
    val rows = ROWS.indices.filter { it != 5 || TvHomeConfig.supportReboot }

    @Suppress("UNCHECKED_CAST")
    private val menuAdapter by lazy(LazyProvider(5, this) as () -> ItemBridgeAdapter)

    init {
        setBackgroundColor(context.getColor(R.color.screen))
        adapter = menuAdapter
    }

    /** Moves the selection; at either end the menu shakes instead. */
    fun move(step: Int) {
        // With Reboot shown there are seven rows, 0 to 6: from 6 a step of 1 gives 7, which is out
        // of range, so the menu shakes and the selection stays.
        val next = selectedPosition + step
        if (next in rows.indices) selectedPosition = next else Utils.shakeX(this)
    }

    private class MenuPresenter : Presenter() {
        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
            val holder = MenuBindingDelegate(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_menu, parent, false))
            // Gaining focus runs BoolCallTask mode 1, and losing it runs mode 0.
            holder.view.setOnFocusChangeListener { _, hasFocus -> BoolCallTask(holder, if (hasFocus) 1 else 0).invoke() }
            return holder
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
            val binding = (viewHolder as MenuBindingDelegate).binding as ItemMenuBinding
            // For example, item 6 shows "Device info" whether or not Reboot is hidden.
            binding.title.text = ROWS[item as Int]
            ImageTintTask(R.drawable.ic_menu, R.color.menu_icon_tint, binding.icon).run()
        }

        override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        }
    }

    companion object {
        val ROWS = listOf("Settings", "Weather", "Files", "Search", "Clean cache", "Reboot", "Device info")

        /**
         * A bound row gets IntConsumerTask with its adapter position, and an unbound one gets
         * BoolCallTask mode 2. A click opens the row's ROWS index, which differs from its position
         * once Reboot is hidden.
         */
        @JvmStatic
        fun lazyAdapter(menu: HomeQuickMenu): ItemBridgeAdapter = rowsAdapter(
            ArrayObjectAdapter(MenuPresenter()).apply { addAll(0, menu.rows) },
            { holder, bound ->
                if (bound) IntConsumerTask(holder.viewHolder, 0).invoke(holder.bindingAdapterPosition)
                else BoolCallTask(holder.viewHolder, 2).invoke()
            },
        ) { menu.dialog?.open(it.item as Int) }
    }
}
