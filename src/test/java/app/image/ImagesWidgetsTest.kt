/*
 * Robolectric tests, at tvdpi, for image and widget behaviour: the menu's shake animation and icon
 * tint, the Glide callbacks around a picture load, focus effects on search results, and
 * AnimatorUpdateDispatcher. menu() and open() reach each screen from the home activity with key
 * events. The search test steps the main looper by exact milliseconds to see each focus effect
 * before and after its delay.
 */
package app.image

import android.animation.ValueAnimator
import android.graphics.Bitmap.*
import android.graphics.Bitmap.Config.ARGB_8888
import android.os.Environment.*
import android.view.*
import android.view.View.*
import android.view.KeyEvent.*
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.*
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.marginTop
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry.getInstrumentation
import app.animation.AnimatorUpdateDispatcher as D
import com.base.utils.img.MyAppGlideModule.Companion.pendingCallbacks
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.tv.base.R.drawable.*
import com.tv.base.data.search.BaseItemInfo
import com.tv.base.ui.search.SixItemContainerHolder
import com.tv.launcher.search.model.DataItem
import com.white.progressview.*
import kotlinx.coroutines.job
import launcher.TestSupport.idleUntil
import launcher.TestSupport.startHome
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog.getLogsForTag
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import search.SearchDialog
import setting.SettingDialog
import tv.launcher.core.R
import unics.rval.R.id.ucs_anim_tag_shake_x
import java.io.File
import java.util.concurrent.TimeUnit.MILLISECONDS as MS

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "tvdpi")
class ImagesWidgetsTest {
    val a by lazy { startHome().get() }
    fun f(tag: String) = a.supportFragmentManager.findFragmentByTag(tag)
    /**
     * Sends MENU, waits for the menu's first row, then dispatches the given keys to the menu
     * dialog.
     */
    fun menu(vararg keys: Int): ViewGroup {
        a.dispatchKeyEvent(KeyEvent(0, KEYCODE_MENU))
        idleUntil { (f("menu")?.view as? ViewGroup)?.getChildAt(0) != null }
        val m = f("menu") as DialogFragment
        keys.forEach { m.dialog!!.dispatchKeyEvent(KeyEvent(0, it)) }
        return m.view as ViewGroup
    }
    /**
     * Adds ENTER after the given keys, so the focused menu row opens the screen under that tag.
     */
    fun open(tag: String, vararg keys: Int) = menu(*keys, KEYCODE_ENTER).let { idleUntil { f(tag)?.view != null }; f(tag)!! }

    @Test
    fun menuRows() {
        val m = menu(KEYCODE_DPAD_UP)
        // UP at the top row starts a shake animation, which is also stored under the
        // ucs_anim_tag_shake_x view tag.
        assertTrue(m.animation != null && m.animation === m.getTag(ucs_anim_tag_shake_x))
        val icon = m.getChildAt(0).findViewById<AppCompatImageView>(R.id.icon)!!
        val dim = a.getColor(R.color.text_dim)
        assertTrue(icon.drawable != null && icon.imageTintList!!.defaultColor == dim)
        ImageTintTask(1, R.color.text, icon).run()
        // After both task runs the tint is still text_dim, and ImageViewUtil has logged two
        // entries in total.
        ImageTintTask(0, 1, icon).run()
        assertEquals(dim, icon.imageTintList!!.defaultColor)
        assertEquals(2, getLogsForTag("ImageViewUtil").size)
    }

    @Test
    fun pictureRowOnGlide() {
        // Clears Glide's singleton so it is set up again for the picture load below.
        Glide.tearDown()
        var runs = 0
        pendingCallbacks.add { _, _, _ -> runs++ }
        File(getExternalStoragePublicDirectory(DIRECTORY_PICTURES).apply { mkdirs() }, "p.png").outputStream().use { createBitmap(8, 8, ARGB_8888).compress(CompressFormat.PNG, 100, it) }
        val s = open("settings") as SettingDialog
        s.showTab(1)
        idleUntil { s.view!!.findViewById<ImageView>(R.id.image)?.drawable != null }
        // The added callback must have run exactly once and been removed from pendingCallbacks.
        assertTrue(runs == 1 && pendingCallbacks.isEmpty() && getLogsForTag("GlideGlide").isNotEmpty())
    }

    @Test
    fun searchResults() {
        getInstrumentation().setInTouchMode(false)
        // Three DOWN keys and ENTER pick menu row 3, the search screen.
        val s = open("search", *IntArray(3) { KEYCODE_DPAD_DOWN }) as SearchDialog
        // Children 1 and 2 are the word list and the results grid; child 0 is the search box.
        val (words, g) = (1..2).map { (s.view as ViewGroup).getChildAt(it) as RecyclerView }
        idleUntil { words.childCount == 2 }
        var edits = ""
        (0..1).forEach { i -> (words.getChildAt(i) as TextView).doAfterTextChanged { edits += i } }
        // Replacing word 0 with itself changes no text, so only word 1 adds to edits and edits
        // ends as "1".
        s.words.replace(0, s.words.get(0))
        s.words.replace(1, DataItem("X"))
        idleUntil { edits.isNotEmpty() }
        assertEquals("1", edits)
        // Enter in the search box (down, then up) searches once.
        val jobs = s.viewLifecycleOwner.lifecycleScope.coroutineContext.job
        // Counts child jobs of the view lifecycle scope; one search adds one job.
        val n = jobs.children.count()
        val input = (s.view as ViewGroup).getChildAt(0) as EditText
        input.setText("Cartoon")
        for (action in listOf(ACTION_DOWN, ACTION_UP)) input.dispatchKeyEvent(KeyEvent(action, KEYCODE_ENTER))
        assertEquals(n + 1, jobs.children.count())
        idleUntil { g.childCount == 2 }
        fun hd(i: Int) = g.getChildViewHolder(g.getChildAt(i)) as SixItemContainerHolder
        val h = hd(0)
        val (t, e) = h.mViewHolder!!.binding.let { it.title to it.episode.episodeView }
        val sh = h.mShadowView!!
        // Checks the episode view's background and its top margin.
        fun look(bg: Int, top: Int) = assertTrue(e.background.constantState == a.getDrawable(bg)!!.constantState && e.marginTop == top)
        val c = h.mContainer
        c.requestFocus()
        idleMainLooper(999, MS)
        // After 999 ms the focused result is scaled to 1.08 and raised to z 5, but its title is
        // not selected yet.
        assertTrue(g.height > 0 && c.scaleX == 1.08f && c.translationZ == 5f && !t.tvTitle.isSelected)
        idleMainLooper(1, MS)
        // One more millisecond selects the title and shows the flag.
        assertTrue(t.tvTitle.isSelected && t.flagView.visibility == VISIBLE)
        look(bg_episode, 3)
        assertTrue(sh.visibility == VISIBLE && sh.background.constantState == s.getShadowFocusDrawable()!!.constantState)
        // The visible shadow uses the dialog's focus drawable and matches the height of the
        // binding's shadow view.
        assertTrue(sh.height > 0 && sh.height == h.mViewHolder!!.binding.shadowView.height)
        hd(1).mContainer.requestFocus()
        idleMainLooper(500, MS)
        // Losing focus resets the scale, hides the shadow, clears its background and unselects the
        // title.
        assertTrue(c.scaleX == 1f && sh.visibility == INVISIBLE && sh.background == null && !t.tvTitle.isSelected)
        look(bg_episode_corner, 8)
        // The marquee that the second result was to start doesn't start once it lost the focus.
        c.requestFocus()
        idleMainLooper(600, MS)
        assertFalse(hd(1).mViewHolder!!.binding.title.tvTitle.isSelected)
        // A single result of type 1 keeps its flag hidden even when focused.
        s.results.submit(listOf(BaseItemInfo("P", type = 1)))
        idleUntil { g.childCount == 1 }
        hd(0).changFocus(true)
        assertEquals(GONE, hd(0).mViewHolder!!.binding.title.flagView.visibility)
    }

    @Test
    fun animatorKinds() {
        val c = RuntimeEnvironment.getApplication()
        // Puts the animator at its end, so its animated value equals end.
        fun va(end: Int) = ValueAnimator.ofInt(0, end).apply { currentPlayTime = duration }
        val (cp, hp, tb) = Triple(CircleProgressView(c, null), HorizontalProgressView(c, null), DefaultTimeBar(c))
        D(1, cp).onAnimationUpdate(va(60))
        D(2, hp).onAnimationUpdate(va(70))
        // Kinds 1, 2 and 4 drive the circle progress, the horizontal progress and the time bar.
        // The time bar's position of 65000 ms is described as "01:05".
        D(4, tb).onAnimationUpdate(va(65000))
        val text = AccessibilityNodeInfo().also(tb::onInitializeAccessibilityNodeInfo).contentDescription
        assertEquals(listOf(60, 70, "01:05"), listOf(cp.progress, hp.progress, "$text"))
    }
}
