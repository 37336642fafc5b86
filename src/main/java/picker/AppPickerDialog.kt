/*
 * Builds a four-column grid whose presenter is chosen per item, and routes a click through choose,
 * which calls the listener that matches the item and then closes.
 */
package picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.PresenterSelector
import androidx.leanback.widget.VerticalGridView
import app.dialog.ItemBindingAdapter
import app.dispatch.AppReplaceState
import apps.AppEntry
import com.base.utils.ext.rowsAdapter
import k4wn8.xvhdi.f8y8u.data.GlobalRepository
import tv.launcher.core.data.model.AppBean

/**
 * Picks the app of a slot: Reset and Clear (app entries), then the installed apps (type 16), the
 * slot's own app first and large (type 17). Rebuilt by its FragmentManager (no listeners), it only closes.
 */
class AppPickerDialog(private val replace: ReplaceListener? = null, private val select: SelectListener? = null) : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Matched by package name against the installed list, so own is the list's own object and
        // the selector's equality test finds it. It is null when there is no replacement or the
        // app is no longer installed.
        val own = AppReplaceState.replacementBean?.let { o -> GlobalRepository.allApps.firstOrNull { it.packageName == o.packageName } }
        val presenters = listOf(ItemBindingAdapter(-1), ItemBindingAdapter(16), ItemBindingAdapter(17))
        val rows = ArrayObjectAdapter(object : PresenterSelector() {
            override fun getPresenter(item: Any?) = when {
                item is AppEntry -> presenters[0]
                item == own -> presenters[2]
                else -> presenters[1]
            }

            override fun getPresenters() = presenters.toTypedArray()
        })
        val apps = GlobalRepository.allApps
        // With apps A, B, C and own B, the order is Reset, Clear, B, A, C.
        rows.addAll(0, listOf(AppEntry("Reset", AppEntry.RESET), AppEntry("Clear", AppEntry.CLEAR)) +
            listOfNotNull(own?.takeIf { it in apps }) + apps.filter { it != own })
        return VerticalGridView(requireContext()).apply {
            setNumColumns(4)
            adapter = rowsAdapter(rows) { holder -> choose(holder.item) }
        }
    }

    /**
     * Any AppEntry other than RESET counts as Clear; other items only close the dialog.
     */
    fun choose(item: Any) {
        when (item) {
            is AppBean -> select?.onAppSelected(item)
            is AppEntry -> if (item.action == AppEntry.RESET) replace?.onReset() else replace?.onClear()
        }
        // Allowing state loss lets the dialog close even after its state was saved.
        dismissAllowingStateLoss()
    }
}
