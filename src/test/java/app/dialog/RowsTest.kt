/*
 * Robolectric tests that run the home activity on a 960x540 landscape television screen. Most of
 * them open a dialog through the menu key, with KeyMenuDialog.open and a row index, and then
 * search the dialog's view tree. They check the texts, drawables, selection and settings that
 * result from clicks and focus.
 */
package app.dialog

import android.Manifest.permission.READ_MEDIA_AUDIO
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.graphics.Bitmap
import android.os.Environment.*
import android.os.Looper
import android.view.*
import android.widget.*
import androidx.fragment.app.DialogFragment
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.KeyMenuDialog
import cards.AppCardViewHolder
import com.tv.base.ui.leanback.BaseDBViewHolder
import databinding.*
import launcher.TestSupport.idleUntil
import launcher.TestSupport.installApp
import launcher.TestSupport.startHome
import launcher.tv.home.data.kv.TvHomeConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import picture.PictureRepository
import setting.SettingDialog
import tv.launcher.core.R
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class RowsTest {
    /**
     * Lazy, so the home activity starts only when a test first touches it.
     */
    private val a by lazy { startHome().get() }

    private fun kids(v: View) = (v as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: listOf()
    /**
     * Depth-first, with each view before its children, so texts() lists texts in layout order. The
     * exact list assertions below rely on that order.
     */
    private fun all(v: View): List<View> = listOf(v) + kids(v).flatMap { all(it) }
    private fun texts(v: View) = all(v).mapNotNull { (it as? TextView)?.text?.toString() }
    /**
     * first throws if no TextView has exactly this text, so callers wait with has() before using
     * it.
     */
    private fun row(v: View, t: String) = all(v).first { it is TextView && it.text == t }
    private fun has(v: View, vararg t: String) = idleUntil { texts(v).containsAll(t.toList()) }
    private fun images(v: View) = all(v).filterIsInstance<ImageView>().map { it.drawable }
    /**
     * Only works for a direct child of a RecyclerView whose adapter hands out ItemBridgeAdapter
     * holders; any other view fails the casts.
     */
    private fun vh(v: View) = (v.parent as RecyclerView).getChildViewHolder(v) as ItemBridgeAdapter.ViewHolder
    private fun focus(v: View) {
        v.requestFocusFromTouch()
        // Advances the main looper by 300 ms so work posted for the focus change runs before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }
    /**
     * Presses the menu key, waits for the "menu" dialog and opens its row i. It then waits until
     * the fragment under the given tag has a view. The unchecked cast trusts the caller's T.
     */
    private fun <T> open(i: Int, tag: String): T {
        val f = a.supportFragmentManager
        a.dispatchKeyEvent(KeyEvent(0, KeyEvent.KEYCODE_MENU))
        idleUntil { f.findFragmentByTag("menu") != null }
        (f.findFragmentByTag("menu") as KeyMenuDialog).open(i)
        idleUntil { f.findFragmentByTag(tag)?.view != null }
        return f.findFragmentByTag(tag) as T
    }
    /**
     * Writes a blank 4x4 PNG and creates the parent folders first.
     */
    private fun png(f: File) = f.apply { parentFile!!.mkdirs() }.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    /**
     * For each child in turn, focusing it must leave exactly that child selected. Its
     * R.id.position tag must also equal its adapter position.
     */
    private fun focusLook(g: View) = kids(g).forEach {
        focus(it)
        assertEquals(listOf(it), kids(g).filter { c -> c.isSelected })
        assertEquals(vh(it).bindingAdapterPosition, it.getTag(R.id.position))
    }

    @Test
    fun settings() {
        val d = open<SettingDialog>(0, "settings")
        val v = d.requireView()
        has(v, "Network", "Screen saver", "General", "App slots", "Wi-Fi", "VPN")
        // The VPN row is shown but disabled.
        assertEquals(false, row(v, "VPN").isEnabled)
        d.binding.tabs.selectedPosition = 2
        has(v, "Apps", "About", "Service", "TV Launcher", "Newest version", "1.2.7")
        // The clickable switch row is the parent of its title TextView.
        val sw = row(v, "Large app icons").parent as View
        sw.performClick()
        assertEquals(listOf(true, true), listOf(TvHomeConfig.getBoolean(TvHomeConfig.LARGE_APPS), sw.isActivated))
        assertEquals(listOf("Large app icons", "ON"), texts(sw))
    }

    @Test
    fun screenSaver() {
        val d = open<SettingDialog>(0, "settings")
        val v = d.requireView()
        // Starts from type 2 with no loaded pictures, so the tab has to load them again.
        TvHomeConfig.screenSaverType = 2
        PictureRepository.pictures.value = null
        d.binding.tabs.selectedPosition = 1
        idleUntil { PictureRepository.pictures.value != null && "Pictures" in texts(v) }
        // There is no picture on storage yet, so choosing Pictures ends with Clock activated and
        // type 1.
        row(v, "Pictures").performClick()
        idleUntil { row(v, "Clock").isActivated }
        assertEquals(1, TvHomeConfig.screenSaverType)
        // After one PNG exists and the tab is shown again, images load and choosing Pictures keeps
        // type 2.
        png(File(getExternalStoragePublicDirectory(DIRECTORY_PICTURES), "a.png"))
        d.showTab(1)
        idleUntil { images(v).any { it != null } }
        row(v, "Pictures").performClick()
        assertEquals(2, TvHomeConfig.screenSaverType)
    }

    @Test
    fun weather() {
        val v = open<DialogFragment>(1, "weather").requireView()
        has(v, "Beijing  Sunny  21°C", "Mon  Sunny  12~23°C", "Tue  Rain  10~17°C", "+ Add city")
        // A separately bound indicator row with an arbitrary string "x" gives the dot icon. The
        // dialog's own two indicator rows give the location and add icons, in that order.
        val p = ItemBindingAdapter(6)
        val h = p.onCreateViewHolder(v as ViewGroup)
        p.onBindViewHolder(h, "x")
        assertEquals(listOf(R.drawable.ic_indicator_location, R.drawable.ic_indicator_add, R.drawable.ic_indicator_dot),
            (images(v) + images(h.view)).map { shadowOf(it).createdFromResId })
    }

    @Test
    fun filesAndSearch() {
        // Android 13 on grants media permissions only.
        shadowOf(a.application).grantPermissions(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO, READ_MEDIA_AUDIO)
        // A PNG at the storage root gives the files dialog an image to show.
        png(File(getExternalStorageDirectory(), "m.png"))
        val v = open<DialogFragment>(2, "files").requireView()
        has(v, "Pictures", "Videos", "Music")
        idleUntil { images(v).any { it != null } }
        has(open<DialogFragment>(3, "search").requireView(), "Cartoon", "Football")
    }

    @Test
    fun apps() {
        installApp("com.a", "Alpha")
        installApp("com.b", "Beta")
        // Page 1 of the home pager is where the installed app names appear.
        a.binding.homePager.currentItem = 1
        has(a.window.decorView, "Beta")
        val d = open<SettingDialog>(0, "settings")
        d.binding.tabs.selectedPosition = 3
        val v = d.requireView()
        has(v, "Slot 1")
        (row(v, "Slot 1").parent as View).performClick()
        idleUntil { d.childFragmentManager.findFragmentByTag("picker")?.view != null }
        val g = d.childFragmentManager.findFragmentByTag("picker")!!.requireView()
        has(g, "Beta")
        // Reset and Clear come first, then the apps in install order.
        assertEquals(listOf("Reset", "Clear", "Alpha", "Beta"), texts(g))
        assertEquals(listOf(-1, -1, 17, 16), kids(g).map { (vh(it).presenter as ItemBindingAdapter).type })
        // Focusing each app tile scales it, 1.05 for the first and 1.1 for the second.
        assertEquals(listOf(1.05f, 1.1f), kids(g).drop(2).map { focus(it); it.scaleX })
    }

    @Test
    fun promotes() {
        val r = a.window.decorView
        has(r, "Movies", "Settings", "Music", "Games", "News")
        focusLook(row(r, "Movies").parent as View)
    }

    @Test
    fun appManager() {
        installApp("com.a", "Alpha")
        installApp("com.b", "Beta")
        val r = a.window.decorView
        // Each pair is a config key to set, with the binding class that app tiles are expected to
        // use afterwards.
        for ((k, c) in listOf("" to AppGridItemBinding::class.java, TvHomeConfig.LARGE_APPS to AppCardBinding::class.java, TvHomeConfig.LIST_APPS to AppListItemBinding::class.java)) {
            TvHomeConfig.setBoolean(k, true)
            // Leaves page 1 and comes back so that page 1 is shown again under the setting just
            // made.
            a.binding.homePager.currentItem = 0
            idleUntil { true }
            a.binding.homePager.currentItem = 1
            has(r, "Beta")
            // AppCardViewHolder exposes its own binding; any other holder here is read as a
            // BaseDBViewHolder.
            idleUntil { vh(row(r, "Beta").parent as View).viewHolder.let { (it as? AppCardViewHolder)?.binding ?: (it as BaseDBViewHolder).binding }.javaClass == c }
            // Two levels above the title is the grid that holds the app tiles.
            focusLook(row(r, "Beta").parent.parent as View)
        }
    }
}
