/*
 * Every property and flag reads or writes the private "tv_home" preferences file on each access,
 * with no cache. Writes are applied asynchronously, but the in-memory values change at once, so a
 * read right after a write sees the new value.
 */
package launcher.tv.home.data.kv

import android.content.Context
import launcher.tv.home.MainApplication

/** The launcher's settings, kept in SharedPreferences. */
object TvHomeConfig {
    const val LARGE_APPS = "largeApps"
    const val LIST_APPS = "listApps"

    private val prefs get() = MainApplication.instance.getSharedPreferences("tv_home", Context.MODE_PRIVATE)

    /** 0 off, 1 clock, 2 pictures. */
    var screenSaverType: Int
        get() = prefs.getInt("screenSaverType", 1)
        set(value) = prefs.edit().putInt("screenSaverType", value).apply()

    var supportReboot: Boolean
        get() = prefs.getBoolean("supportReboot", true)
        set(value) = prefs.edit().putBoolean("supportReboot", value).apply()

    /**
     * Keys never written, such as LARGE_APPS before its first set, read false.
     */
    fun getBoolean(key: String) = prefs.getBoolean(key, false)

    fun setBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
}
