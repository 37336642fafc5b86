/*
 * Robolectric tests for the key menu and the screens its seven rows open, the settings dialog, the
 * device info confirm dialog and the app item dialog. Each test instance starts a home activity in
 * non-touch mode with one leanback app installed. Tests drive the dialogs by key events or clicks
 * and then wait for fragments to appear or vanish by tag.
 */
package app.dispatch

import android.Manifest.permission.READ_MEDIA_AUDIO
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.content.Intent
import android.provider.Settings
import android.view.KeyEvent
import android.view.KeyEvent.*
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.leanback.widget.VerticalGridView
import androidx.test.platform.app.InstrumentationRegistry
import app.dialog.ItemDialog
import confirm.ConfirmDialog
import launcher.TestSupport.idleUntil
import launcher.TestSupport.installApp
import launcher.TestSupport.startHome
import launcher.tv.home.data.kv.TvHomeConfig
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast
import setting.SettingDialog
import tab.HomeTabFragment
import tv.launcher.core.R

@RunWith(RobolectricTestRunner::class)
class MenusTest {
    /**
     * Kotlin runs this block before the property initializers below it, so touch mode is off and
     * the app is installed before home starts.
     */
    init {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false) // a TV
        installApp("com.example.music", "Music", category = Intent.CATEGORY_LEANBACK_LAUNCHER) // a TV app
    }
    val home = startHome().get()
    val fm = home.supportFragmentManager
    val app = shadowOf(getApplication())
    fun tag(t: String) = fm.findFragmentByTag(t) as DialogFragment?
    fun key(d: DialogFragment, code: Int, up: Boolean = false) = d.dialog!!.dispatchKeyEvent(KeyEvent(if (up) ACTION_UP else ACTION_DOWN, code))
    /**
     * The action runs first; then it waits for the tag to be found.
     */
    fun open(t: String, action: () -> Unit = {}): DialogFragment { action(); idleUntil { tag(t) != null }; return tag(t)!! }
    fun closed(t: String) = idleUntil { tag(t) == null }
    /**
     * joinToString uses ", ", so a row holding "Large app icons" and "OFF" reads "Large app icons,
     * OFF". A leaf that is not a TextView gives "null".
     */
    fun text(v: View): String = if (v is ViewGroup) (0 until v.childCount).joinToString { text(v.getChildAt(it)) } else "${(v as? TextView)?.text}"
    fun menu() = (open("menu") { home.dispatchKeyEvent(KeyEvent(ACTION_DOWN, KEYCODE_MENU)) } as KeyMenuDialog).also { idleUntil { it.menu.childCount == 7 } }

    @Test fun keyMenu() {
        val m = menu()
        val rows = m.menu
        // Lists the indices of the selected rows.
        val sel = { (0..6).filter { rows.getChildAt(it).isSelected } }
        idleUntil { sel() == listOf(0) }
        assertEquals((0..6).toList(), (0..6).map { rows.getChildAt(it).getTag(R.id.position) })
        // UP on the first row starts an animation.
        key(m, KEYCODE_DPAD_UP)
        assertNotNull(rows.animation)
        rows.clearAnimation()
        repeat(6) { key(m, KEYCODE_DPAD_DOWN); idleUntil { sel() == listOf(it + 1) } }
        // DOWN on the last row (index 6) starts an animation too.
        key(m, KEYCODE_DPAD_DOWN)
        assertNotNull(rows.animation)
        // The menu closes on MENU again, on a BACK up event and on the home-key system dialog
        // broadcast.
        key(m, KEYCODE_MENU); closed("menu")
        key(menu(), KEYCODE_BACK, true); closed("menu")
        menu(); getApplication().sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey")); closed("menu")
        // DOWN then CENTER picks row 1, which opens "weather".
        val n = menu(); key(n, KEYCODE_DPAD_DOWN); key(n, KEYCODE_DPAD_CENTER); open("weather")
    }

    @Test fun menuRowsOpenTheirScreens() {
        app.grantPermissions(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO, READ_MEDIA_AUDIO)
        // Rows 4 and 5 have empty tags because they open no fragment. Row 4 shows a cleaning
        // toast, and row 5 shows a dialog with a visible progress view.
        for ((i, t) in listOf("settings", "weather", "files", "search", "", "", "confirm").withIndex()) {
            menu().menu.getChildAt(i).performClick(); closed("menu")
            when (i) {
                4 -> idleUntil { getTextOfLatestToast()?.matches(Regex("Cleaned \\d+ KB")) == true }
                5 -> assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.progress)!!.isShown)
                else -> open(t)
            }
        }
    }

    @Test fun settings() {
        fun settings() = (open("settings") { menu().open(0) } as SettingDialog).binding
        var s = settings()
        // The tabs are visited in the order 0, 1, 3, 2, each with a text it must show.
        for ((i, t) in listOf(0 to "Wi-Fi", 1 to "Clock", 3 to "Slot 1", 2 to "Large app icons, OFF")) {
            s.tabs.selectedPosition = i; idleUntil { text(s.content).contains(t) }
        }
        (s.content.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        assertTrue(TvHomeConfig.getBoolean(TvHomeConfig.LARGE_APPS))
        val d = tag("settings")!!
        // Neither a BACK up event nor DPAD_DOWN is handled, and the dialog stays added.
        assertFalse(key(d, KEYCODE_BACK, true) || key(d, KEYCODE_DPAD_DOWN))
        idleUntil { true }; assertTrue(d.isAdded)
        key(d, KEYCODE_BACK); closed("settings")
        // Reopened settings show ON, so the switch's value outlives the dialog.
        s = settings(); s.tabs.selectedPosition = 2
        idleUntil { text(s.content).contains("Large app icons, ON") }
    }

    @Test fun confirm() {
        fun c() = open("confirm") { home.showDeviceInfo() } as ConfirmDialog
        // Counts the "device info confirmed" log lines from HomeActivity.
        val log = { ShadowLog.getLogsForTag("HomeActivity").count { it.msg.startsWith("device info confirmed") } }
        c().binding.cancel.performClick(); closed("confirm")
        key(c(), KEYCODE_BACK); closed("confirm")
        // Cancel and BACK both close the dialog without logging; only confirm logs, once.
        assertEquals(0, log())
        c().binding.confirm.performClick(); closed("confirm")
        assertEquals(1, log())
    }

    @Test fun itemDialog() {
        // The HomeTabFragment sits in a child fragment manager; its view is the grid of tiles.
        val grid = fm.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<HomeTabFragment>()[0].view as VerticalGridView
        idleUntil { grid.childCount == 5 }
        // Opens the item dialog for a tile, clicks one of its children and waits for it to close.
        fun press(tile: Int, button: Int) { (open("item") { grid.getChildAt(tile).performClick() }.view as ViewGroup).getChildAt(button).performClick(); closed("item") }
        // On the installed music tile, child 1 starts the app and child 2 opens its app details
        // settings.
        press(2, 1)
        assertEquals("com.example.music/.Main", app.nextStartedActivity.component!!.flattenToShortString())
        press(2, 2)
        val i = app.nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS to "package:com.example.music", i.action to i.dataString)
        // Tile 3 is for an app that is not installed, so child 2 shows a toast instead.
        press(3, 2)
        assertEquals("com.example.games is not installed", getTextOfLatestToast())
        // Robolectric makes startActivity throw when no activity resolves, so child 1 then shows
        // the "can't be opened" toast.
        app.checkActivities(true)
        press(3, 1)
        assertEquals("Games can't be opened", getTextOfLatestToast())
        // An ItemDialog shown with no item: clicking children 1 and 2 starts nothing and leaves
        // the dialog open.
        val empty = open("item") { ItemDialog().show(fm, "item") }
        (1..2).forEach { (empty.view as ViewGroup).getChildAt(it).performClick() }
        idleUntil { true }
        assertTrue(empty.isAdded)
        assertNull(app.nextStartedActivity)
    }
}
