/*
 * Tests the app manager list on page 1: focus edges, launching apps, renaming when a package is
 * replaced, where the action dialog is placed and what its actions do, moving apps into a new
 * group, pause and stop, and AppBeanMapper's columns. Before each test, start installs three apps
 * and waits until page 1 has settled. At that point the apps are ordered b.one, c.two, then the
 * system app a.sys in group 1001, and helpers such as open, click and moveDialog then drive the
 * dialogs through the fragment's child fragment manager.
 */
package tv.launcher.core.ui.home.appmanager

import android.content.Intent
import android.content.pm.*
import android.net.Uri
import android.view.*
import android.widget.EditText
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.test.platform.app.InstrumentationRegistry
import androidx.lifecycle.lifecycleScope
import app.dispatch.HomePagerAdapter
import app.manager.ui.*
import appmanager.AppManagerImpl
import k4wn8.xvhdi.f8y8u.data.GlobalRepository
import launcher.TestSupport
import launcher.TestSupport.idleUntil
import launcher.tv.home.data.kv.TvHomeConfig
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tv.launcher.core.data.model.AppBean
import kotlinx.coroutines.job
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppManagerTest {
    /**
     * Lazy, so HomeActivity starts once per test instance, the first time start touches it.
     */
    val c by lazy { TestSupport.startHome() }
    val a get() = c.get()
    lateinit var f: AppManagerFragment
    val list get() = f.binding.appList
    fun item(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
    fun idle(ms: Long = 20) = shadowOf(a.mainLooper).idleFor(ms, TimeUnit.MILLISECONDS)
    /**
     * Pairs each package with its groupId, so a single comparison checks both order and grouping.
     */
    fun apps() = f.apps.unmodifiableList<AppBean>().map { it.packageName to it.groupId }

    @Before
    fun start() {
        // A TV has no touch mode; wait for the refresh of page 1's settle.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        // The third argument makes only a.sys a system app.
        for (n in listOf("a.sys", "b.one", "c.two")) TestSupport.installApp(n, n, n == "a.sys")
        val p = a.binding.homePager.apply { currentItem = 1 }
        idleUntil {
            idle()
            // f is reassigned on every poll; the wait needs the pager idle, a single child job in
            // the view lifecycle scope, the expected apps and three laid-out rows.
            a.pageScrollState == 0 && ((p.adapter as HomePagerAdapter).getFragmentPosition(1) as AppManagerFragment).also { f = it }.viewLifecycleOwner.lifecycleScope
                .coroutineContext.job.children.count() == 1 && apps() == listOf("b.one" to 0, "c.two" to 0, "a.sys" to 1001) && list.childCount == 3
        }
    }

    /**
     * Long-clicks row i, lets 200 ms pass, and returns the dialog tagged "appAction".
     */
    fun open(i: Int = 0): AppActionDialog {
        assertTrue(item(i).performLongClick())
        idle(200)
        return f.childFragmentManager.findFragmentByTag("appAction") as AppActionDialog
    }

    fun AppActionDialog.click(m: Int) = (view as ViewGroup).getChildAt(m).performClick().also { idle() }

    /**
     * Requires the name field to have focus with a FocusLogListener, types "Fav", presses button
     * b, and requires the dialog to close.
     */
    fun moveDialog(b: Int) = ShadowDialog.getLatestDialog().apply {
        (findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).run {
            (getChildAt(0) as EditText).run {
                assertTrue(isFocused && onFocusChangeListener is FocusLogListener)
                setText("Fav")
            }
            getChildAt(b).performClick()
        }
        assertFalse(isShowing)
    }

    @Test
    fun listsApps() {
        assertNotNull(a.scrollCallback)
        assertTrue(item(0).isFocused)
        // The first row's left and down focus point to itself and its up is -1, so focus cannot
        // leave the list at those edges.
        item(0).run { assertEquals(listOf(id, id, -1), listOf(nextFocusLeftId, nextFocusDownId, nextFocusUpId)) }
        f.focusList(false)
        list.requestLayout()
        idle()
        assertTrue(f.binding.headerBar.hasFocus())
        // A long click on the system app's row is not handled.
        assertFalse(item(2).performLongClick())
        item(0).performClick()
        assertEquals("b.one", shadowOf(a).nextStartedActivity.component!!.packageName)
        // An update renames b.one: the page shows the new name.
        TestSupport.installApp("b.one", "B One")
        a.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:b.one")))
        idleUntil { idle(); (f.apps.get(0) as AppBean).name == "B One" }
        assertEquals(1, (list.adapter as ItemBridgeAdapter).presenterMapper.size)
        // A row bound again at another place keeps none of its old edges.
        val h = list.findViewHolderForAdapterPosition(0)!!
        list.adapter!!.bindViewHolder(h, 1)
        // Rebinding row 0's holder at position 1 clears its nextFocusLeftId.
        assertEquals(View.NO_ID, h.itemView.nextFocusLeftId)
    }

    @Test
    fun dialogAtItem() {
        for (k in listOf("", TvHomeConfig.LARGE_APPS, TvHomeConfig.LIST_APPS)) {
            // Each layout flag is set and the list is reloaded before the dialog is opened.
            if (k != "") TvHomeConfig.setBoolean(k, true).also { f.loadApps(false); idle() }
            val d = open()
            val v = item(0)
            val at = IntArray(2).also { v.getLocationOnScreen(it) }
            val w = d.dialog!!.window!!.attributes
            // In the default layout the dialog sits under the row (x, y + height); in the large
            // and list layouts it sits to the row's right at its top (x + width, y).
            assertEquals(if (k == "") listOf(at[0], at[1] + v.height) else listOf(at[0] + v.width, at[1]), listOf(w.x, w.y))
            assertEquals(d to "b.one", f.actionDialog to f.selectedApp!!.packageName)
            d.click(0)
        }
        with(a.binding.homePager) { currentItem = 0; idle(); currentItem = 1 }
        idleUntil { f.selectedApp == null }
    }

    @Test
    fun actions() {
        val s = shadowOf(a)
        // Action 0 closes the dialog and puts the focus back on the row even after the focus has
        // moved to the header.
        open().also { f.binding.headerBar.requestFocus() }.click(0)
        assertTrue(item(0).isFocused)
        TestSupport.installApp("d.new", "")
        open().click(1)
        idleUntil { f.apps.size() == 4 }
        open().click(3)
        // Action 3 starts a DELETE intent for b.one.
        s.nextStartedActivity.run { assertEquals(listOf("android.intent.action.DELETE", "package:b.one"), listOf(action, dataString)) }
        open().click(4)
        assertEquals("b.one", s.nextStartedActivity.component!!.packageName)
        TestSupport.installApp("e.new", "")
        open().click(5)
        idleUntil { f.apps.size() == 5 }
        // With appBean null, action 4 starts nothing but still dismisses the dialog.
        val d = open().apply { appBean = null }
        d.click(4)
        assertNull(s.nextStartedActivity)
        assertFalse(d.isAdded)
    }

    @Test
    fun moveToGroup() {
        // The last app moved: same order, its group changed.
        open(1).click(2)
        // Button 1 creates the group "Fav"; c.two moves into it and the order stays the same.
        moveDialog(1)
        val id = GlobalRepository.loadGroups().single { it.name == "Fav" }.id
        idleUntil { apps() == listOf("b.one" to 0, "c.two" to id, "a.sys" to 1001) }
        open().click(2)
        moveDialog(1)
        // Once b.one has moved too, both apps carry Fav's id and c.two comes first.
        idleUntil { apps() == listOf("c.two" to id, "b.one" to id, "a.sys" to 1001) }
        open(1).click(2)
        moveDialog(2)
    }

    @Test
    fun pauseAndStop() {
        val d = open()
        c.pause()
        idle()
        assertFalse(d.isAdded)
        assertNull(f.actionDialog)
        c.stop()
        // Stopping sets both background flags, and backgroundPending clears within 1 s.
        assertTrue(AppManagerImpl.background && AppManagerImpl.backgroundPending)
        idle(1000)
        assertFalse(AppManagerImpl.backgroundPending)
    }

    @Test
    fun mapper() {
        val apk = File.createTempFile("app", ".apk").apply { writeText("abc") }
        shadowOf(a.packageManager).installPackage(PackageInfo().apply {
            packageName = "m.a"; versionName = "2.1"; longVersionCode = 7
            applicationInfo = ApplicationInfo().apply { packageName = "m.a"; nonLocalizedLabel = "Em"; sourceDir = apk.path }
        })
        // Columns 0 to 6 give the bean's 3 and 4, versionName "2.1", the MD5 of the apk's contents
        // "abc", longVersionCode 7, the package and the package manager's label "Em" rather than
        // the bean's "x".
        assertEquals(listOf(3, 4, "2.1", "900150983cd24fb0d6963f7d28e17f72", 7L, "m.a", "Em"),
            (0..6).map { AppBeanMapper(it).invoke(AppBean("m.a", "x", 3, 4)) })
    }
}
