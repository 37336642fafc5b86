/*
 * Shows the slot settings as a vertical grid backed by an ArrayObjectAdapter filled with the
 * repository's slots. A click stores the row's position in selectedPosition and hands over to the
 * AppInfoUpdater, which showPicker also passes to the picker as its callbacks. Each bound row
 * posts a RunnableTask carrying its position, item and views. createView must run before
 * showPicker, because showPicker reads items through adapter.
 */
package app.dispatch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.VerticalGridView
import adapters.ItemAdapter
import databinding.AppItemBinding
import databinding.ItemSettingBinding
import picker.AppPickerDialog
import tv.launcher.core.R
import tv.launcher.core.ui.home.AppInfo

/** The app slots tab: a row (SettingBindingDelegate) a slot; choosing one opens the picker for it. */
class AppInfoOwner(private val fragment: Fragment, @JvmField val dataStore: AppDataStore) {
    @JvmField
    var adapter: ItemAdapter? = null

    /**
     * Stays -1 until a row is clicked. After that it holds the adapter position of the last
     * clicked row.
     */
    @JvmField
    var selectedPosition = -1

    val updater = AppInfoUpdater(this)

    fun createView(): View {
        val items = ArrayObjectAdapter(SlotPresenter()).apply { addAll(0, dataStore.repository.slots) }
        val itemAdapter = ItemAdapter(items)
        itemAdapter.setAdapterListener(object : ItemBridgeAdapter.AdapterListener() {
            override fun onCreate(holder: ItemBridgeAdapter.ViewHolder) {
                holder.itemView.setOnClickListener {
                    selectedPosition = holder.bindingAdapterPosition
                    updater.onPick()
                }
            }

            override fun onBind(holder: ItemBridgeAdapter.ViewHolder) {
                val item = itemAdapter.getItem(holder.bindingAdapterPosition)
                // The position and item are taken at bind time, and the row's work is posted to
                // run after the current layout pass.
                holder.itemView.post(RunnableTask(this@AppInfoOwner, holder.bindingAdapterPosition, item, holder.itemView, holder.viewHolder))
            }
        })
        adapter = itemAdapter
        return VerticalGridView(fragment.requireContext()).apply { this.adapter = itemAdapter }
    }

    /** Shows slot index: its number, its app's name and, with hasImage, the app's icon. */
    fun bindItem(index: Int, item: Any?, view: View, hasImage: Boolean) {
        // A null item or any non-AppInfo item leaves the row as it is. A slot with no replaced app
        // shows Empty and no icon.
        val bean = (item as? AppInfo ?: return).replacedAppBean
        // Positions start at zero, so index 0 shows as Slot 1.
        ViewCompat.requireViewById<TextView>(view, R.id.title).text = "Slot ${index + 1}"
        ViewCompat.requireViewById<TextView>(view, R.id.value).text = bean?.name ?: "Empty"
        val icon = ViewCompat.requireViewById<ImageView>(view, R.id.icon)
        if (hasImage && bean != null) {
            AppItemBinding.showIcon(icon, bean.packageName)
        } else {
            icon.setImageDrawable(null)
        }
    }

    private class SlotPresenter : Presenter() {
        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
            val holder = SettingBindingDelegate(DataBindingUtil.inflate<ItemSettingBinding>(LayoutInflater.from(parent.context), R.layout.item_setting, parent, false))
            // Gaining focus passes mode 1 to FlagCallTask, and losing focus passes mode 0.
            holder.view.setOnFocusChangeListener { _, hasFocus -> FlagCallTask(holder, if (hasFocus) 1 else 0).invoke() }
            return holder
        }

        /**
         * Left empty because rows are filled through the adapter listener in createView, not by
         * the presenter.
         */
        override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        }

        override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        }
    }

    companion object {
        /** Opens the picker for slot position, remembering the app the slot came with for its reset. */
        @JvmStatic
        fun showPicker(owner: AppInfoOwner, position: Int) {
            // Nothing opens if createView has not set adapter yet, or if the position holds no
            // AppInfo.
            val info = owner.adapter?.getItem(position) as? AppInfo ?: return
            // This is a static field, so it holds the app for the picker opened last.
            AppReplaceState.replacementBean = info.bean
            // The updater is passed as both callback arguments of the picker.
            AppPickerDialog(owner.updater, owner.updater).show(owner.fragment.childFragmentManager, "picker")
        }
    }
}
