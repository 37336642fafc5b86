package k4wn8.xvhdi.f8y8u.data.kv

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import launcher.tv.home.MainApplication

/** Values that outlive updates: the server clock offset and the device info the server gave. */
object ForeverConfig {
    private val prefs get() = MainApplication.instance.getSharedPreferences("forever", Context.MODE_PRIVATE)

    /** Server time minus local time, in ms. */
    var diffTime: Long
        get() = prefs.getLong("diffTime", 0L)
        set(value) = prefs.edit().putLong("diffTime", value).apply()

    /** Local time when diffTime was measured. */
    var diffStamp: Long
        get() = prefs.getLong("diffStamp", 0L)
        set(value) = prefs.edit().putLong("diffStamp", value).apply()

    private val _deviceInfo by lazy {
        MutableStateFlow(prefs.getString("deviceInfo", null)?.let {
            Gson().fromJson<Map<String, String>>(it, object : TypeToken<Map<String, String>>() {}.type)
        })
    }

    val deviceInfo: Flow<Map<String, String>?> get() = _deviceInfo

    fun setDeviceInfo(info: Map<String, String>?) {
        prefs.edit().putString("deviceInfo", info?.let { Gson().toJson(it) }).apply()
        _deviceInfo.value = info
    }
}
