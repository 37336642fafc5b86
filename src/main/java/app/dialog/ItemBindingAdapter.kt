/*
 * A Leanback presenter whose one integer type, fixed at construction, picks both the layout and
 * view holder built in onCreateViewHolder and the binding path taken in onBindViewHolder. Values 0
 * to 17 each have their own pair of branches, and any other value falls through to the app entry
 * layout in both methods. The two switches must stay in step, because most bind helpers cast the
 * holder and item without checking and throw ClassCastException on a mismatch. Most paths set a
 * data binding variable and then call executePendingBindings, so the recycled view shows the new
 * values at once rather than on the next frame.
 */
package app.dialog

import adapter.ItemPictureViewHolder
import adapter.SetTabViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.Presenter
import apps.AppEntry
import apps.AppEntryViewHolder
import apps.AppLargeViewHolder
import apps.AppViewHolder
import com.tv.base.ui.leanback.BaseDBViewHolder
import tv.launcher.core.data.model.AppBean
import com.tv.launcher.filemanager.model.FileTabInfo
import com.tv.launcher.search.model.DataItem
import com.tv.launcher.ui.home.PromoteInfo
import com.tv.launcher.ui.home.SubPromoteInfo
import com.tv.launcher.weather.model.BaseRegionInfo
import com.tv.launcher.weather.model.Forecast
import databinding.ItemAppBinding
import databinding.ItemAppEntryBinding
import databinding.ItemAppLargeBinding
import databinding.ItemAddCityBinding
import databinding.ItemCityInfoBinding
import databinding.ItemCommonSetBinding
import databinding.ItemEthernetBinding
import databinding.ItemFileTabBinding
import databinding.ItemForecastBinding
import databinding.ItemIndicatorBinding
import databinding.ItemPictureBinding
import databinding.ItemPlainSetBinding
import databinding.ItemPosterBinding
import databinding.PromoteItemBinding
import databinding.ItemSearchDataBinding
import databinding.ItemSetTabBinding
import databinding.ItemSubTitleBinding
import databinding.SubPromoteItemBinding
import databinding.ItemSwitchBinding
import file.ItemTabViewHolder
import app.image.ImageLoader
import java.io.File
import media.PosterFile
import poster.PosterViewHolder
import presenter.BasePresenter
import promote.PromoteViewHolder
import search.DataItemViewHolder
import settings.CommonItemData
import settings.CommonSetHolder
import settings.JumpItemInfo
import settings.PlainSetHolder
import settings.SubTitleHolder
import settings.SubTitleItemInfo
import settings.SwitchHolder
import settings.SwitchItemInfo
import app.manager.ui.SubPromoteViewHolder
import util.FocusChangeHandler
import util.JumpResolver
import weather.AddViewHolder
import weather.CastViewHolder
import weather.CityInfoViewHolder
import weather.IndicatorViewHolder
import tv.launcher.core.R

// Each type creates and binds its own holder and layout.
class ItemBindingAdapter(val type: Int) : BasePresenter() {

    /**
     * Delegates to the primary constructor with the type only, so an instance keeps nothing but
     * type.
     */
    constructor(adapter: ItemBridgeAdapter, type: Int) : this(type) {

    }

    /**
     * Handles type 0. Both casts are unchecked, so the item must be a JumpItemInfo and the holder
     * the EthernetViewHolder made for type 0, or a ClassCastException follows. The enabled flag is
     * written on every bind because holders are recycled, and a disabled state from an earlier
     * item would otherwise stay on the root view.
     */
    private fun bindJumpItem(viewHolder: Presenter.ViewHolder?, item: Any?) {
        val jumpItem = item as JumpItemInfo
        val jumpViewHolder = viewHolder as EthernetViewHolder
        jumpViewHolder.binding.setItem(jumpItem)
        jumpViewHolder.binding.root.isEnabled = jumpItem.enabled
        jumpViewHolder.binding.executePendingBindings()
    }

    /**
     * Both arguments are type checked, so a mismatched or null pair leaves the view unchanged
     * without an error. The jump target is worked out from the item at bind time through
     * JumpResolver.resolvePromote, and the style is always set to 1.
     */
    private fun bindPromote(viewHolder: Presenter.ViewHolder?, item: Any?) {
        if (viewHolder is PromoteViewHolder && item is PromoteInfo) {
            viewHolder.binding.setItem(item)
            viewHolder.binding.setJumpTarget(JumpResolver.resolvePromote(item))
            viewHolder.binding.setStyle(1)
            viewHolder.binding.executePendingBindings()
        }
    }

    /**
     * Works like bindPromote, except that the jump target comes from the item's jumpType and
     * jumpValue rather than from the whole item.
     */
    private fun bindSubPromote(viewHolder: Presenter.ViewHolder?, item: Any?) {
        if (viewHolder is SubPromoteViewHolder && item is SubPromoteInfo) {
            viewHolder.binding.setItem(item)
            viewHolder.binding.setJumpTarget(JumpResolver.resolveJump(item.jumpType, item.jumpValue))
            viewHolder.binding.setStyle(1)
            viewHolder.binding.executePendingBindings()
        }
    }

    /**
     * Only the item is checked. A null or non-Forecast item leaves the view as it was, but a
     * Forecast paired with a holder that is not a CastViewHolder throws.
     */
    private fun bindForecast(viewHolder: Presenter.ViewHolder?, item: Any?) {
        if (item is Forecast) {
            ((viewHolder as CastViewHolder).binding as ItemForecastBinding).setForecast(item)
            ((viewHolder as CastViewHolder).binding as ItemForecastBinding).executePendingBindings()
        }
    }

    /**
     * Checks only the item, as bindForecast does: a BaseRegionInfo with the wrong holder throws,
     * and any other item is ignored.
     */
    private fun bindCityInfo(viewHolder: Presenter.ViewHolder?, item: Any?) {
        if (item is BaseRegionInfo) {
            ((viewHolder as CityInfoViewHolder).binding as ItemCityInfoBinding).setRegionInfo(item)
            ((viewHolder as CityInfoViewHolder).binding as ItemCityInfoBinding).executePendingBindings()
        }
    }

    /**
     * The item is a path string that is wrapped in java.io.File before the binding gets it. Unlike
     * the poster branch, nothing checks here that the file exists, and a null item fails the cast
     * to String.
     */
    private fun bindPicture(viewHolder: Presenter.ViewHolder?, item: Any?) {
        val holder: BaseDBViewHolder = viewHolder as ItemPictureViewHolder
        (holder.binding as ItemPictureBinding).setFile(File(item as String))
        (holder.binding as ItemPictureBinding).executePendingBindings()
    }

    /**
     * The item string is used directly as the tab title, with no checks on holder or item.
     */
    private fun bindTab(viewHolder: Presenter.ViewHolder?, item: Any?) {
        val holder: BaseDBViewHolder = viewHolder as SetTabViewHolder
        (holder.binding as ItemSetTabBinding).setTitle(item as String)
        (holder.binding as ItemSetTabBinding).executePendingBindings()
    }

    /**
     * The item must be a FileTabInfo and the holder the ItemTabViewHolder made for type 10, or the
     * casts throw.
     */
    private fun bindFileTab(viewHolder: Presenter.ViewHolder?, item: Any?) {
        val holder: BaseDBViewHolder = viewHolder as ItemTabViewHolder
        (holder.binding as ItemFileTabBinding).setTabInfo(item as FileTabInfo)
        (holder.binding as ItemFileTabBinding).executePendingBindings()
    }

    /**
     * This is the only helper that returns early on a null holder or item. In that case the
     * recycled view keeps showing the previous item's data, while non-null values are still cast
     * without checks.
     */
    private fun bindDataItem(viewHolder: Presenter.ViewHolder?, item: Any?) {
        viewHolder ?: return
        item ?: return
        val holder: BaseDBViewHolder = viewHolder as DataItemViewHolder
        (holder.binding as ItemSearchDataBinding).setItem(item as DataItem)
        (holder.binding as ItemSearchDataBinding).executePendingBindings()
    }

    /**
     * Expects a CommonItemData and the CommonSetHolder made for type 12, with no fallback if
     * either cast fails.
     */
    private fun bindCommonSet(viewHolder: Presenter.ViewHolder?, item: Any?) {
        val info = item as CommonItemData
        val holder: BaseDBViewHolder = viewHolder as CommonSetHolder
        (holder.binding as ItemCommonSetBinding).setItem(info)
        (holder.binding as ItemCommonSetBinding).executePendingBindings()
    }

    /**
     * Expects a SubTitleItemInfo and the SubTitleHolder made for type 14.
     */
    private fun bindSubTitle(viewHolder: Presenter.ViewHolder?, item: Any?) {
        val info = item as SubTitleItemInfo
        val holder: BaseDBViewHolder = viewHolder as SubTitleHolder
        (holder.binding as ItemSubTitleBinding).setItem(info)
        (holder.binding as ItemSubTitleBinding).executePendingBindings()
    }

    /**
     * A new ItemClickListener is attached to layoutSwitch on every bind. It replaces the listener
     * left by the holder's earlier item, so a click always reaches the item that is shown now. A
     * fixed 16 is passed along with the item.
     */
    private fun bindSwitch(viewHolder: Presenter.ViewHolder?, item: Any?) {
        val info = item as SwitchItemInfo
        val holder: BaseDBViewHolder = viewHolder as SwitchHolder
        val binding = holder.binding as ItemSwitchBinding
        binding.setItem(info)
        binding.layoutSwitch.setOnClickListener(ItemClickListener(16, item))
        (holder.binding as ItemSwitchBinding).executePendingBindings()
    }

    /**
     * Dispatches on the same type that chose the holder in onCreateViewHolder. For example, type 4
     * built a CastViewHolder, so the unchecked cast in bindForecast holds.
     */
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder?, item: Any?) {
        when (type) {
            0 -> {
                bindJumpItem(viewHolder, item)
            }

            1 -> {
                // The image is loaded only when the poster file exists on disk. Otherwise nothing
                // is written, and the image view keeps whatever the recycled holder showed before.
                if (viewHolder is PosterViewHolder && item is PosterFile && item.file.exists()) {
                    ImageLoader.load(viewHolder.binding.ivPoster, item.file)
                }
            }

            2 -> {
                bindPromote(viewHolder, item)
            }

            3 -> {
                bindSubPromote(viewHolder, item)
            }

            4 -> {
                bindForecast(viewHolder, item)
            }

            5 -> {
                bindCityInfo(viewHolder, item)
            }

            6 -> {
                // The string picks the icon: "location" and "add" have their own drawables and any
                // other string gets the dot. For example, the items "location", "x" and "add" show
                // the location icon, a dot and the add icon. Non-string items skip the branch.
                if (item is String) {
                    val holder: BaseDBViewHolder = viewHolder as IndicatorViewHolder
                    val imgRes = when (item) {
                        "location" -> R.drawable.ic_indicator_location
                        "add" -> R.drawable.ic_indicator_add
                        else -> R.drawable.ic_indicator_dot
                    }
                    (holder.binding as ItemIndicatorBinding).ivIndicator.setImageResource(imgRes)
                }
            }

            7 -> {
                (viewHolder as AddViewHolder)
            }

            8 -> {
                bindPicture(viewHolder, item)
            }

            9 -> {
                bindTab(viewHolder, item)
            }

            10 -> {
                bindFileTab(viewHolder, item)
            }

            11 -> {
                bindDataItem(viewHolder, item)
            }

            12 -> {
                bindCommonSet(viewHolder, item)
            }

            13 -> {
            }

            14 -> {
                bindSubTitle(viewHolder, item)
            }

            15 -> {
                bindSwitch(viewHolder, item)
            }

            // After binding, a FocusChangeHandler built with 6 is set as the root's focus
            // listener. It is assigned on every bind, so it replaces any listener the holder had
            // before.
            16 -> {
                if (viewHolder is AppViewHolder && item is AppBean) {
                    val binding = viewHolder.binding
                    binding.setApp(item)
                    binding.executePendingBindings()
                    binding.root.onFocusChangeListener = FocusChangeHandler(6)
                }
            }

            // Mirrors type 16 for the large app layout, but the focus handler is built with 7.
            17 -> {
                if (viewHolder is AppLargeViewHolder && item is AppBean) {
                    val binding = viewHolder.binding
                    binding.setApp(item)
                    binding.executePendingBindings()
                    binding.root.onFocusChangeListener = FocusChangeHandler(7)
                }
            }

            else -> {
                // Reached for any type outside 0 to 17, such as 18 or -1. Here
                // executePendingBindings is not called, so the entry is applied when data binding
                // next runs its pending bindings.
                if (viewHolder is AppEntryViewHolder && item is AppEntry) {
                    viewHolder.binding.setEntry(item)
                }
            }
        }
    }

    private fun bindNone(viewHolder: Presenter.ViewHolder?, item: Any?) {

    }

    /**
     * Each branch inflates through DataBindingUtil with attachToRoot false, because the Leanback
     * row adds the view itself. Branches 0 to 3, 12 to 17 and the fallback use parent!! and throw
     * NullPointerException on a null parent. Holders for types 4 to 11 are built from the binding
     * and binding.root, the others from the binding alone.
     */
    override fun onCreateViewHolder(parent: ViewGroup?): Presenter.ViewHolder {
        return when (type) {
            0 -> {
                EthernetViewHolder(
                    DataBindingUtil.inflate<ItemEthernetBinding>(
                        LayoutInflater.from(parent!!.context), R.layout.item_ethernet, parent, false
                    )
                )
            }

            1 -> {
                PosterViewHolder(
                    DataBindingUtil.inflate<ItemPosterBinding>(
                        LayoutInflater.from(parent!!.context), R.layout.item_poster, parent, false
                    )
                )
            }

            2 -> {
                PromoteViewHolder(
                    DataBindingUtil.inflate<PromoteItemBinding>(
                        LayoutInflater.from(parent!!.context), R.layout.item_promote, parent, false
                    )
                )
            }

            3 -> {
                SubPromoteViewHolder(
                    DataBindingUtil.inflate<SubPromoteItemBinding>(
                        LayoutInflater.from(parent!!.context), R.layout.item_sub_promote, parent, false
                    )
                )
            }

            4 -> {
                val binding = DataBindingUtil.inflate<ItemForecastBinding>(
                    LayoutInflater.from(parent?.context), R.layout.item_forecast, parent, false
                )
                CastViewHolder(binding, binding.root)
            }

            5 -> {
                val binding = DataBindingUtil.inflate<ItemCityInfoBinding>(
                    LayoutInflater.from(parent?.context), R.layout.item_city_info, parent, false
                )
                CityInfoViewHolder(binding, binding.root)
            }

            6 -> {
                val binding = DataBindingUtil.inflate<ItemIndicatorBinding>(
                    LayoutInflater.from(parent?.context), R.layout.item_indicator, parent, false
                )
                IndicatorViewHolder(binding, binding.root)
            }

            7 -> {
                val binding = DataBindingUtil.inflate<ItemAddCityBinding>(
                    LayoutInflater.from(parent?.context), R.layout.item_add_city, parent, false
                )
                AddViewHolder(binding, binding.root)
            }

            8 -> {
                val binding = DataBindingUtil.inflate<ItemPictureBinding>(
                    LayoutInflater.from(parent?.context), R.layout.item_picture, parent, false
                )
                ItemPictureViewHolder(binding, binding.root)
            }

            9 -> {
                val binding = DataBindingUtil.inflate<ItemSetTabBinding>(
                    LayoutInflater.from(parent?.context), R.layout.item_set_tab, parent, false
                )
                SetTabViewHolder(binding, binding.root)
            }

            10 -> {
                val binding = DataBindingUtil.inflate<ItemFileTabBinding>(
                    LayoutInflater.from(parent?.context), R.layout.item_file_tab, parent, false
                )
                ItemTabViewHolder(binding, binding.root)
            }

            11 -> {
                val binding = DataBindingUtil.inflate<ItemSearchDataBinding>(
                    LayoutInflater.from(parent?.context), R.layout.item_search_data, parent, false
                )
                DataItemViewHolder(binding, binding.root)
            }

            12 -> {
                CommonSetHolder(
                    DataBindingUtil.inflate<ItemCommonSetBinding>(
                        LayoutInflater.from(parent!!.context), R.layout.item_common_set, parent, false
                    )
                )
            }

            13 -> {
                PlainSetHolder(
                    DataBindingUtil.inflate<ItemPlainSetBinding>(
                        LayoutInflater.from(parent!!.context), R.layout.item_plain_set, parent, false
                    )
                )
            }

            14 -> {
                SubTitleHolder(
                    DataBindingUtil.inflate<ItemSubTitleBinding>(
                        LayoutInflater.from(parent!!.context), R.layout.item_sub_title, parent, false
                    )
                )
            }

            15 -> {
                SwitchHolder(
                    DataBindingUtil.inflate<ItemSwitchBinding>(
                        LayoutInflater.from(parent!!.context), R.layout.item_switch, parent, false
                    )
                )
            }

            16 -> {
                AppViewHolder(
                    DataBindingUtil.inflate<ItemAppBinding>(
                        LayoutInflater.from(parent!!.context), R.layout.item_app, parent, false
                    )
                )
            }

            17 -> {
                AppLargeViewHolder(
                    DataBindingUtil.inflate<ItemAppLargeBinding>(
                        LayoutInflater.from(parent!!.context), R.layout.item_app_large, parent, false
                    )
                )
            }

            else -> {
                // Mirrors the else branch of onBindViewHolder, so every type outside 0 to 17 pairs
                // the app entry layout with the AppEntry binding path.
                AppEntryViewHolder(
                    DataBindingUtil.inflate<ItemAppEntryBinding>(
                        LayoutInflater.from(parent!!.context), R.layout.item_app_entry, parent, false
                    )
                )
            }
        }
    }

}
