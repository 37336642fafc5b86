/*
 * onStart registers the quick menu dialog with HomeKeyReceiver and puts focus on the menu; onStop
 * unregisters it. Up and down move the menu's selection, MENU closes the dialog, and center or
 * Enter runs the selected row through open. open dismisses the menu first, then shows another
 * dialog, starts a cache clean, or asks HomeActivity to reboot or show device info.
 */
package app.dispatch

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tv.base.ui.BaseDialogFragment
import file.FileDialog
import homekey.HomeKeyReceiver
import k4wn8.xvhdi.f8y8u.data.GlobalRepository
import kotlinx.coroutines.launch
import launcher.tv.home.ui.home.HomeActivity
import launcher.tv.home.widget.quickmenu.HomeQuickMenu
import scope.AppScope
import search.SearchDialog
import setting.SettingDialog
import toast.Toasts
import weather.WeatherDialog

/** The MENU key's dialog; it moves its own selection (DialogKeyListener mode 0) and closes on Home. */
class KeyMenuDialog : BaseDialogFragment() {
    override val keyMode = 0
    lateinit var menu: HomeQuickMenu

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        HomeQuickMenu(requireContext(), this).also { menu = it }

    override fun onStart() {
        super.onStart()
        HomeKeyReceiver.listener = HomeKeyListener(this)
        menu.requestFocus()
    }

    override fun onStop() {
        // The receiver's listener is cleared only if it still belongs to this dialog, so a
        // listener set since then by another dialog stays in place.
        if ((HomeKeyReceiver.listener as? HomeKeyListener)?.dialog === this) HomeKeyReceiver.listener = null
        super.onStop()
    }

    fun onKeyPressed(keyCode: Int) {
        when (keyCode) {
            KeyEvent.KEYCODE_MENU -> dismiss()
            KeyEvent.KEYCODE_DPAD_UP -> menu.move(-1)
            KeyEvent.KEYCODE_DPAD_DOWN -> menu.move(1)
            // menu.rows turns the selected position into the job index that open expects.
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> open(menu.rows[menu.selectedPosition])
        }
    }

    /** Closes the menu and runs the job of row index (HomeQuickMenu.ROWS). */
    fun open(index: Int) {
        val activity = requireActivity() as HomeActivity
        val fragments = activity.supportFragmentManager
        // The activity and its fragment manager are taken before dismissing, because the next
        // dialogs are shown from the activity, not from this menu.
        dismissAllowingStateLoss()
        when (index) {
            0 -> SettingDialog().show(fragments, "settings")
            1 -> WeatherDialog().show(fragments, "weather")
            2 -> FileDialog().show(fragments, "files")
            3 -> SearchDialog().show(fragments, "search")
            // This runs on the app-wide scope so the clean continues after the menu is gone. bytes
            // / 1024 rounds down: 5000 bytes shows as 4 KB.
            4 -> AppScope.get().launch {
                val bytes = GlobalRepository.cleanCache()
                Toasts.show(activity, "Cleaned ${bytes / 1024} KB", 0)
            }
            5 -> activity.showReboot()
            6 -> activity.showDeviceInfo()
        }
    }
}
