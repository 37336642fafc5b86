package setting

import android.os.Bundle
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.lifecycleScope
import app.dialog.ItemBindingAdapter
import app.dispatch.AppDataStore
import app.dispatch.AppInfoOwner
import com.base.utils.ext.rowsAdapter
import com.tv.base.ui.BaseDialogDBFragment
import databinding.DialogSettingBinding
import k4wn8.xvhdi.f8y8u.data.network.checkUpdate
import k4wn8.xvhdi.f8y8u.data.network.fetchAboutInfo
import kotlinx.coroutines.launch
import launcher.tv.home.data.kv.TvHomeConfig
import presenter.NetworkSettingList
import presenter.ScreenSaverList
import settings.CommonItemData
import settings.SubTitleItemInfo
import settings.SwitchItemInfo
import tv.launcher.core.R

/** Settings: the tabs (type 9) on the left, the chosen tab's rows on the right; Back closes it. */
class SettingDialog : BaseDialogDBFragment<DialogSettingBinding>() {
    override val keyMode = 1
    override val layoutId get() = R.layout.dialog_setting

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tabs.adapter = rowsAdapter(ArrayObjectAdapter(ItemBindingAdapter(9)).apply { addAll(0, TABS) })
        // The grid reports a selection while it lays out; a view added then is never measured.
        binding.tabs.setOnChildSelectedListener { _, _, position, _ -> binding.content.post { showTab(position) } }
        showTab(0)
    }

    fun showTab(position: Int) {
        val context = requireContext()
        binding.content.removeAllViews()
        binding.content.addView(
            when (position) {
                0 -> NetworkSettingList(context).createView()
                1 -> ScreenSaverList(context, viewLifecycleOwner.lifecycleScope).createView()
                2 -> generalView()
                else -> AppInfoOwner(this, AppDataStore(context)).createView()
            }
        )
    }

    /** Switches (type 15) under a subtitle (14), a divider (13), then the server's about info (12). */
    private fun generalView(): View {
        val rows = ArrayObjectAdapter(
            ClassPresenterSelector()
                .addClassPresenter(SubTitleItemInfo::class.java, ItemBindingAdapter(14))
                .addClassPresenter(SwitchItemInfo::class.java, ItemBindingAdapter(15))
                .addClassPresenter(Unit::class.java, ItemBindingAdapter(13))
                .addClassPresenter(CommonItemData::class.java, ItemBindingAdapter(12))
        )
        rows.addAll(0, listOf(
            SubTitleItemInfo("Apps"),
            SwitchItemInfo("Large app icons", TvHomeConfig.LARGE_APPS, TvHomeConfig.getBoolean(TvHomeConfig.LARGE_APPS)),
            SwitchItemInfo("Apps as a list", TvHomeConfig.LIST_APPS, TvHomeConfig.getBoolean(TvHomeConfig.LIST_APPS)),
            Unit,
            SubTitleItemInfo("About"),
        ))
        viewLifecycleOwner.lifecycleScope.launch {
            runCatching { fetchAboutInfo().data.orEmpty() }.getOrDefault(emptyMap())
                .forEach { (title, value) -> rows.add(CommonItemData(title, value)) }
            runCatching { checkUpdate().data }.getOrNull()?.let { rows.add(CommonItemData("Newest version", it.versionName)) }
        }
        return VerticalGridView(requireContext()).apply { adapter = rowsAdapter(rows) }
    }

    companion object {
        val TABS = listOf("Network", "Screen saver", "General", "App slots")
    }
}
