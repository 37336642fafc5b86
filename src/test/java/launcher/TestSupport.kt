package launcher

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import launcher.tv.home.ui.home.HomeActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowPackageManager
import server.StandInServer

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

    /** Starts HomeActivity as the host does and waits for the home info. */
    fun startHome(): ActivityController<HomeActivity> {
        server?.clearFailures()
        return Robolectric.buildActivity(HomeActivity::class.java).setup().also { idleUntil { it.get().homeInfoLoaded } }
    }

    /** Installs an app with a launcher entry. */
    fun installApp(packageName: String, label: String, system: Boolean = false) {
        val pm: ShadowPackageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val info = ApplicationInfo().apply {
            this.packageName = packageName
            nonLocalizedLabel = label
            if (system) flags = ApplicationInfo.FLAG_SYSTEM
        }
        pm.installPackage(PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = info
            versionName = "1.0"
        })
        pm.addActivityIfNotPresent(android.content.ComponentName(packageName, "$packageName.Main"))
        pm.addIntentFilterForActivity(android.content.ComponentName(packageName, "$packageName.Main"),
            android.content.IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }
}
