/*
 * Robolectric tests for the app slots tab of the settings dialog and for AppInfoOwner. open()
 * installs three apps, starts a home activity, opens settings through the menu and waits for the
 * four-row slot grid. pick() then clicks a slot and a picker row, and returns the picker's updater
 * by reflection. Because slot values are read again after a fresh open(), the tests check what
 * persists across activities as well as what each picker action does.
 */
package app.dispatch

import adapters.ItemAdapter
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.VerticalGridView
import k4wn8.xvhdi.f8y8u.data.GlobalRepository
import kotlinx.coroutines.runBlocking
import launcher.TestSupport
import launcher.TestSupport.idleUntil
import launcher.tv.home.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import picker.AppPickerDialog
import setting.SettingDialog
import tv.launcher.core.R
import tv.launcher.core.data.model.AppBean

@RunWith(RobolectricTestRunner::class)
class AppSlotsTest {
    /**
     * Set by open(); every later call replaces them with the new activity's views.
     */
    lateinit var s: SettingDialog
    lateinit var g: VerticalGridView
    lateinit var home: ActivityController<HomeActivity>

    /**
     * It may be called more than once in a test; each call starts another home activity.
     */
    private fun open() {
        listOf("A", "B", "C").forEach { TestSupport.installApp("p.$it", it) }
        home = TestSupport.startHome()
        val a = home.get()
        val fm = a.supportFragmentManager
        idleUntil { GlobalRepository.allApps.size == 3 }
        a.dispatchKeyEvent(KeyEvent(0, KeyEvent.KEYCODE_MENU))
        idleUntil { (fm.findFragmentByTag("menu") as? KeyMenuDialog)?.dialog?.isShowing == true }
        (fm.findFragmentByTag("menu") as KeyMenuDialog).dialog!!.dispatchKeyEvent(KeyEvent(0, KeyEvent.KEYCODE_DPAD_CENTER))
        idleUntil { (fm.findFragmentByTag("settings") as? SettingDialog)?.view != null }
        s = fm.findFragmentByTag("settings") as SettingDialog
        s.binding.tabs.selectedPosition = 3
        // Tab 3 is the slot list, which must show four rows.
        idleUntil { (s.binding.content.getChildAt(0) as? VerticalGridView)?.childCount == 4 }
        g = s.binding.content.getChildAt(0) as VerticalGridView
    }

    /**
     * Reads the value text shown on slot row i.
     */
    private fun v(i: Int) = g.getChildAt(i).findViewById<TextView>(R.id.value)!!.text.toString()

    // Clicks slot row, then picker child (0 reset, 1 clear, apps from 2); gives the picker's updater.
    private fun pick(row: Int, child: Int, before: () -> Unit = {}): AppInfoUpdater {
        g.getChildAt(row).performClick()
        var p: AppPickerDialog? = null
        // Waits for more than four picker children. With two action rows plus three apps there are
        // five.
        idleUntil { p = s.childFragmentManager.findFragmentByTag("picker") as? AppPickerDialog; (p?.view as? VerticalGridView)?.childCount ?: 0 > 4 }
        // Runs after the picker is filled but before the click, so callers can inspect its rows.
        before()
        (p!!.view as VerticalGridView).getChildAt(child).performClick()
        // The picker's dialog is gone once the pick has been handled.
        idleUntil { p!!.dialog == null }
        idleUntil { true }
        // Reads the private field "replace" by reflection, so it breaks if AppPickerDialog renames
        // that field.
        return p!!.javaClass.getDeclaredField("replace").apply { isAccessible = true }.get(p) as AppInfoUpdater
    }

    @Test
    fun pickedAppShowsAndSurvivesNewActivity() {
        open()
        // Child 4 is the third app, "C" (0 reset, 1 clear, 2 "A", 3 "B", 4 "C").
        pick(1, 4)
        assertEquals("C", v(1))
        assertNotNull(g.getChildAt(1).findViewById<ImageView>(R.id.icon)!!.drawable)
        open()
        // A new activity reads back row 1 as "C", next to the other slots' values.
        assertEquals(listOf("A", "C", "C", "Empty"), (0..3).map { v(it) })
        // The slot's app, moved to a group since, still comes first and large.
        GlobalRepository.moveToGroup(GlobalRepository.allApps.first { it.packageName == "p.A" }, "G")
        runBlocking { GlobalRepository.fetchApps() }
        pick(0, 2) {
            val grid = s.childFragmentManager.findFragmentByTag("picker")!!.view as VerticalGridView
            // The icon widths of the first two app rows (children 2 and 3) are compared; the first
            // must be wider.
            val icons = (2..3).map { grid.getChildAt(it).findViewById<ImageView>(R.id.icon)!!.layoutParams.width }
            assertTrue(icons[0] > icons[1])
        }
        // A picker open while the activity is made again is rebuilt too.
        g.getChildAt(1).performClick()
        idleUntil { s.childFragmentManager.findFragmentByTag("picker") != null }
        // Passes if recreating the activity with the picker open does not throw.
        home.recreate()
    }

    @Test
    fun resetAndClearKeepPositionSelectionDropsIt() {
        open()
        // Picking "C" into row 0 leaves the owner with no selection (-1).
        val o = pick(0, 4).owner
        assertEquals("C" to -1, v(0) to o.selectedPosition)
        // Reset brings back "A" and selects row 0; Clear shows "Empty" and keeps row 0 selected.
        pick(0, 0)
        assertEquals("A" to 0, v(0) to o.selectedPosition)
        pick(0, 1)
        assertEquals("Empty" to 0, v(0) to o.selectedPosition)
        pick(3, 4)
        // A replacementBean set just before Reset still leaves row 3 "Empty" and selects row 3.
        pick(3, 0) { AppReplaceState.replacementBean = GlobalRepository.allApps[0] }
        assertEquals("Empty" to 3, v(3) to o.selectedPosition)
    }

    @Test
    fun nonAppInfoSlotIsLeftAlone() {
        val c = RuntimeEnvironment.getApplication()
        // Built directly, with a new SettingDialog and AppDataStore, around an adapter whose only
        // item is a plain String.
        val o = AppInfoOwner(SettingDialog(), AppDataStore(c))
        o.adapter = ItemAdapter(ArrayObjectAdapter().apply { add("x") })
        o.selectedPosition = 0
        o.bindItem(0, "x", View(c), true)
        // Every updater callback is run while the selected item is not app info. Selection must
        // stay at 0 and no "slots" entry may be written.
        o.updater.run { onPick(); onReset(); onClear(); onAppSelected(AppBean("p.A")) }
        assertEquals(0, o.selectedPosition)
        assertNull(c.getSharedPreferences("app_slots", 0).getString("slots", null))
    }
}
