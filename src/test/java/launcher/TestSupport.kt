package launcher

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.KeyEvent
import androidx.test.platform.app.InstrumentationRegistry
import launcher.tv.home.ui.home.HomeActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowPackageManager
import server.StandInServer
import java.io.File
import java.nio.file.Files

/** The server stand-in, the main looper, the home screen and installed apps, for the tests. */
object TestSupport {
    val server: StandInServer? = StandInServer.start()

    /** Runs the main looper (and lets background work go on) until condition holds. */
    fun idleUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /** Starts HomeActivity as the host does, on a TV (not in touch mode), and waits for the home info. */
    fun startHome(): ActivityController<HomeActivity> {
        server?.clearFailures()
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        return Robolectric.buildActivity(HomeActivity::class.java).setup().also { idleUntil { it.get().homeInfoLoaded } }
    }

    /** A remote's key pressed and released, through the activity's window (given the focus, as a TV's window manager does). */
    fun key(activity: Activity, keyCode: Int) {
        if (!activity.hasWindowFocus()) activity.window.decorView.viewRootImpl.windowFocusChanged(true)
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) activity.window.injectInputEvent(KeyEvent(action, keyCode))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs block while the stand-in answers from a copy of its data that edit changed. */
    fun withServerData(edit: (File) -> Unit, block: () -> Unit) {
        val data = server!!.dir
        server.dir = Files.createTempDirectory("data").toFile().also { data.copyRecursively(it, true); edit(it) }
        try { block() } finally { server.dir = data }
    }

    /** Installs an app with an entry of that category (its apk at sourceDir). */
    fun installApp(packageName: String, label: String, system: Boolean = false, category: String = Intent.CATEGORY_LAUNCHER, sourceDir: String? = null) {
        val pm: ShadowPackageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val info = ApplicationInfo().apply {
            this.packageName = packageName
            nonLocalizedLabel = label
            if (system) flags = ApplicationInfo.FLAG_SYSTEM
            this.sourceDir = sourceDir
        }
        pm.installPackage(PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = info
            versionName = "1.0"
        })
        pm.addActivityIfNotPresent(android.content.ComponentName(packageName, "$packageName.Main"))
        pm.addIntentFilterForActivity(android.content.ComponentName(packageName, "$packageName.Main"),
            android.content.IntentFilter(Intent.ACTION_MAIN).apply { addCategory(category) })
    }
}
