/*
 * Renders the home screen once so it can be inspected: starts the server, sets up HomeActivity on
 * a 960x540 dp landscape TV screen at mdpi, lets it settle, then writes a PNG of the decor view
 * and an indented tree of its visible views with the texts of TextViews. It finally asserts that
 * the pager is on page 0 and that the home info loaded.
 */
package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import launcher.tv.home.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServer
import java.io.File

/**
 * The start: plays the host's part. Starts the server stand-in, launches HomeActivity on a TV-sized
 * screen, and writes what it shows to target/home.png and target/home.txt.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class HomeStart {
    @Test
    fun showsHome() {
        StandInServer.start()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The loop of 150 looper idles with 20 ms sleeps gives background loads about 3 s of real
        // time; no condition is awaited, so a slower load would be captured half done.
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val root = activity.window.decorView
        // At mdpi one dp is one pixel, so the bitmap is 960x540.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val dump = StringBuilder()
        fun walk(view: View, depth: Int) {
            // Views that are not visible are skipped together with their whole subtree.
            if (view.visibility != View.VISIBLE) return
            dump.append("  ".repeat(depth)).append(view.javaClass.simpleName)
            if (view is TextView) dump.append(" \"").append(view.text).append('"')
            dump.append('\n')
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), depth + 1)
        }
        walk(root, 0)
        File("target/home.txt").writeText(dump.toString())
        print(dump)
        assertEquals(0, activity.binding.homePager.currentItem)
        assertEquals(true, activity.homeInfoLoaded)
    }
}
