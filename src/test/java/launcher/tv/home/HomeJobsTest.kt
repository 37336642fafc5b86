/*
 * Drives HomeActivity under Robolectric on the main looper's fake clock: timing of the loading
 * dialog, the version label, the notice and clock widgets, focus under remote keys, the refresh
 * service, paging by key, by touch and by Back, the device info dialog and the reboot countdown.
 * Time is advanced through idle in 10 ms steps, so frame callbacks and delayed messages run in
 * order along the way, not all at once after a single jump. While ShadowChoreographer is paused,
 * frames do not move the clock themselves, which keeps the timings asserted here exact.
 */
package launcher.tv.home

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import app.dispatch.HomeMainFragment
import app.dispatch.HomePagerAdapter
import app.dispatch.KeyMenuDialog
import app.dispatch.PagerScrollCallback
import com.white.progressview.CircleProgressView
import confirm.ConfirmDialog
import k4wn8.xvhdi.f8y8u.data.kv.ForeverConfig
import launcher.TestSupport
import launcher.TestSupport.idleUntil
import launcher.TestSupport.key
import launcher.tv.home.data.kv.TvHomeConfig
import launcher.tv.home.service.RefreshService
import launcher.tv.home.service.RefreshServiceManager
import launcher.tv.home.ui.home.HomeActivity
import launcher.tv.home.widget.LoadingView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import tab.HomeTabFragment
import tv.launcher.core.R
import tv.launcher.core.data.model.AppBean
import tv.launcher.core.ui.home.appmanager.AppManagerFragment
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    /**
     * Advances ms/10 steps of 10 ms each: idle(1900) runs 190 steps, values under 10 do nothing,
     * and any remainder under 10 is dropped.
     */
    private fun idle(ms: Long) = repeat((ms / 10).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }
    /**
     * The fragment at pager position i, taken from HomePagerAdapter.
     */
    private fun page(a: HomeActivity, i: Int) = (a.binding.homePager.adapter as HomePagerAdapter).getFragmentPosition(i)

    @Test
    fun homeLoadsWithVersionWidgetsAndLazyParts() {
        // Unpaused frames move the clock on while the spinner turns.
        ShadowChoreographer.setPaused(true)
        val c = TestSupport.startHome()
        val a = c.get()
        val loading = a.loadingDialog!!
        val lv = loading.view as LoadingView
        // After 1900 ms the spinner has turned and the dialog is still added; 200 ms later it is
        // gone, so it is dismissed between 1.9 s and 2.1 s.
        idle(1900)
        assertTrue(lv.angle > 0f && loading.isAdded)
        idle(200)
        assertFalse(loading.isAdded)
        assertEquals("release v1.2.6_43609a8", a.binding.version.text.toString())
        val m = page(a, 0) as HomeMainFragment
        assertTrue(m.notice.expanded && m.notice.height > 0)
        m.stateView.text = ""
        idle(10_100)
        // Emptied and then refilled within 10.1 s, so the clock widget rewrites its text at least
        // every 10 s.
        assertNotEquals("", m.stateView.text.toString())
        // The clock goes on after its first timer's minute.
        idle(50_000)
        m.stateView.text = ""
        idle(10_000)
        assertNotEquals("", m.stateView.text.toString())
        // idleUntil only runs tasks that are already due, so idle(20) inside the condition moves
        // the clock on until the background bitmap arrives.
        idleUntil { idle(20); a.binding.root.background is BitmapDrawable }
        val tabs = m.childFragmentManager.findFragmentById(R.id.content) as HomeTabFragment
        val tiles = tabs.view as ViewGroup
        // The remote: focus starts on the first tile, RIGHT moves it on, OK opens the item dialog.
        assertTrue(tiles.getChildAt(0).isFocused)
        ShadowChoreographer.setPaused(false)
        key(a, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertTrue(tiles.getChildAt(1).isFocused)
        key(a, KeyEvent.KEYCODE_DPAD_CENTER)
        idle(10)
        assertNotNull(a.supportFragmentManager.findFragmentByTag("item"))
        // The host's RefreshService reloads the home info after 30 minutes; a changed notice shows, all its lines.
        val service = Robolectric.buildService(RefreshService::class.java).create()
        val notice = m.notice.getChildAt(0) as TextView
        TestSupport.withServerData({ File(it, "notice.json").writeText("""{"notice": "${"Closed on Sunday. ".repeat(20)}"}""") }) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30))
            idleUntil { notice.text.startsWith("Closed on Sunday") }
        }
        idle(400)
        // Several lines and a container as tall as the text layout show that the notice expanded
        // to its full text.
        assertTrue(notice.lineCount > 1 && m.notice.height == notice.layout.height)
        service.destroy()
        val app = shadowOf(getApplication())
        // RefreshServiceManager stays bound while the activity lives and is unbound once the
        // activity is destroyed.
        assertTrue(app.boundServiceConnections.any { it is RefreshServiceManager })
        c.pause().stop().destroy()
        assertTrue(app.unboundServiceConnections.any { it is RefreshServiceManager })
    }

    @Test
    fun loadFailureClosesLoadingAtOnceWithToast() {
        // Destroyed while it loads: the load stops, with no failure reported.
        TestSupport.server!!.clearFailures()
        // Created and destroyed without setup; the 300 ms real sleep lets any background load
        // finish before the looper runs.
        Robolectric.buildActivity(HomeActivity::class.java).create().destroy()
        Thread.sleep(300)
        idle(10)
        assertNull(ShadowToast.getTextOfLatestToast())
        // Closed before its loading dialog was: the dialog's delayed dismiss finds nothing to do.
        ShadowChoreographer.setPaused(true)
        TestSupport.startHome().pause().stop().destroy()
        // Covers the 2.1 s dismiss delay, so the delayed dismiss runs after the activity has been
        // destroyed.
        idle(2100)
        ShadowChoreographer.setPaused(false)
        TestSupport.server!!.failWith("theme", 500)
        val a = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The theme failure shows this toast, and the loading dialog is removed at once rather
        // than after its delay.
        idleUntil { ShadowToast.getTextOfLatestToast() == "数据获取失败，切换到本地模式" }
        assertFalse(a.loadingDialog!!.isAdded || a.homeInfoLoaded)
    }

    @Test
    fun pagingTouchAndBack() {
        val a = TestSupport.startHome().get()
        val p = a.binding.homePager
        val sv = (page(a, 0) as HomeMainFragment).stateView
        TestSupport.installApp("com.x.y", "Xy")
        // The remote: DOWN past the first column's last tile turns to page 1.
        repeat(2) { key(a, KeyEvent.KEYCODE_DPAD_DOWN) }
        // The page change is animated, so the clock is moved on by 1 s before the position is
        // checked.
        idle(1000)
        assertTrue(p.currentItem == 1 && a.scrollCallbackEnabled)
        val am = page(a, 1) as AppManagerFragment
        idleUntil { am.apps.unmodifiableList<AppBean>().any { it.packageName == "com.x.y" } }
        // Waits for a completed time sync, so that the clock text staying empty below is not
        // caused by a missing sync.
        idleUntil { ForeverConfig.diffStamp > 0 }
        sv.text = ""
        idle(10_100)
        // While page 1 is showing, the clock text is not refreshed.
        assertEquals("", sv.text.toString())
        assertNotNull(a.scrollCallback)
        val got = mutableListOf<Float>()
        a.scrollCallback = PagerScrollCallback { _, _, dy, _ -> got += dy }
        // Action 0 is DOWN, 2 is MOVE and 1 is UP, all at x 100.
        fun ev(act: Int, y: Float) = a.binding.root.dispatchTouchEvent(MotionEvent.obtain(0, 0, act, 100f, y, 0))
        ev(0, 300f); ev(2, 200f); ev(1, 200f); ev(0, 300f); ev(2, 200f); ev(1, 200f)
        // Two identical drags from 300 to 200 report only the first, as dy -100 (200 - 300),
        // because the first one disables the callback.
        assertEquals(listOf(-100f), got)
        assertFalse(a.scrollCallbackEnabled)
        a.scrollCallbackEnabled = true
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        // Back does not change the page at once; only after 1 s is the pager on page 0, with the
        // callback disabled again and the clock refilled.
        assertEquals(1, p.currentItem)
        idle(1000)
        assertEquals(0, p.currentItem)
        assertFalse(a.scrollCallbackEnabled)
        assertNotEquals("", sv.text.toString())
        a.scrollCallbackEnabled = true
        ev(0, 300f); ev(2, 200f)
        // A drag made on page 0 reports nothing, even with the flag set again.
        assertEquals(1, got.size)
        // Page 1 again with the same apps: focus is back on the app.
        key(a, KeyEvent.KEYCODE_DPAD_DOWN)
        idleUntil { idle(20); am.binding.appList.getChildAt(0).isFocused }
    }

    @Test
    fun deviceInfoAndReboot() {
        val c = TestSupport.startHome()
        val a = c.get()
        a.showDeviceInfo()
        idle(10)
        val d = a.supportFragmentManager.findFragmentByTag("confirm") as ConfirmDialog
        assertEquals(a.getString(R.string.device_info), d.binding.title.text.toString())
        // The dialog's message is exactly DeviceInfo.describe for this activity.
        assertEquals(util.DeviceInfo.describe(a), d.binding.message.text.toString())
        d.binding.confirm.performClick()
        assertTrue(ShadowLog.getLogsForTag("HomeActivity").any { it.msg.startsWith("device info confirmed") })
        TvHomeConfig.supportReboot = true
        ShadowChoreographer.setPaused(true)
        val r = a.showReboot()
        val bar = r.findViewById<CircleProgressView>(R.id.progress)!!
        val s = r.findViewById<TextView>(R.id.value)!!
        // At 6050 ms the bar is at 40 and the label reads 9S, and by 16050 ms it is at 100 and
        // reads 0S; both fit a 15 s countdown (6/15 is 40%, 15 - 6 leaves 9).
        idle(6050)
        assertEquals(40, bar.progress)
        assertEquals("9S", s.text.toString())
        idle(10_000)
        assertEquals(100, bar.progress)
        assertEquals("0S", s.text.toString())
        // At the end the dialog is closed and supportReboot is false.
        assertFalse(r.isShowing || TvHomeConfig.supportReboot)
        // After commands that didn't throw, still running means reboot is unsupported.
        TvHomeConfig.supportReboot = true
        app.dispatch.RebootRunnable(0).run()
        assertFalse(TvHomeConfig.supportReboot)
        // The quick menu no longer offers Reboot: its sixth row is Device info.
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU))
        // With reboot unsupported, the quick menu has six rows.
        idleUntil { idle(20); (a.supportFragmentManager.findFragmentByTag("menu") as KeyMenuDialog?)?.menu?.childCount == 6 }
        val menu = a.supportFragmentManager.findFragmentByTag("menu") as KeyMenuDialog
        // Five DOWN presses then ENTER pick the sixth row, which opens the confirm dialog.
        for (k in List(5) { KeyEvent.KEYCODE_DPAD_DOWN } + KeyEvent.KEYCODE_ENTER) menu.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, k))
        idleUntil { a.supportFragmentManager.findFragmentByTag("confirm") != null }
        // A countdown that outlives its activity reboots nothing.
        TvHomeConfig.supportReboot = true
        a.showReboot()
        c.pause().stop().destroy()
        // Covers the whole countdown after the activity is destroyed; supportReboot stays true.
        idle(15_100)
        assertTrue(TvHomeConfig.supportReboot)
    }
}
