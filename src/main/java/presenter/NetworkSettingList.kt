/*
 * Lists three system network screens, each enabled only when an activity on this device resolves
 * its intent. A click opens a row's screen only if that row is enabled.
 */
package presenter

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.VerticalGridView
import app.dialog.ItemBindingAdapter
import app.dispatch.LazyProvider
import com.base.utils.ext.rowsAdapter
import settings.JumpItemInfo

/** The network tab: rows (type 0) that open the system's network screens this device has. */
class NetworkSettingList(private val context: Context) {
    @Suppress("UNCHECKED_CAST")
    val rows by lazy(LazyProvider(1, this) as () -> ArrayObjectAdapter)

    fun buildPresenter(): Presenter = ItemBindingAdapter(0)

    fun createView(): View {
        val pm = context.packageManager
        // A null diff callback replaces the whole list, so each createView rebuilds all three
        // rows.
        rows.setItems(listOf(
            "Wi-Fi" to Settings.ACTION_WIFI_SETTINGS,
            "Network" to Settings.ACTION_WIRELESS_SETTINGS,
            "VPN" to Settings.ACTION_VPN_SETTINGS,
        ).map { (title, action) -> JumpItemInfo(title, action, Intent(action).resolveActivity(pm) != null) }, null)
        return VerticalGridView(context).apply {
            adapter = rowsAdapter(rows) { holder ->
                val item = holder.item as JumpItemInfo
                if (item.enabled) context.startActivity(Intent(item.action))
            }
        }
    }
}
