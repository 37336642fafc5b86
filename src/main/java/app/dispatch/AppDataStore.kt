package app.dispatch

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import k4wn8.xvhdi.f8y8u.data.GlobalRepository
import tv.launcher.core.ui.home.AppInfo

/** Where the app slots are kept. */
class AppDataStore(context: Context) {
    val repository = AppInfoRepository(context)
}

/** The app slots, saved as JSON; the first time they hold the first installed apps. */
class AppInfoRepository(context: Context) {
    private val prefs = context.getSharedPreferences("app_slots", Context.MODE_PRIVATE)

    val slots: MutableList<AppInfo> = prefs.getString("slots", null)
        ?.let { Gson().fromJson<MutableList<AppInfo>>(it, object : TypeToken<MutableList<AppInfo>>() {}.type) }
        ?: MutableList(SLOTS) { AppInfo(it, GlobalRepository.allApps.getOrNull(it)) }

    fun update(info: AppInfo) {
        slots[info.slot] = info
    }

    fun save() {
        prefs.edit().putString("slots", Gson().toJson(slots)).apply()
    }

    companion object {
        const val SLOTS = 4
    }
}
