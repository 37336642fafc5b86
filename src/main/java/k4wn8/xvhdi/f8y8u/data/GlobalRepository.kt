package k4wn8.xvhdi.f8y8u.data

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.util.Log
import app.image.CleanScanCallback
import app.image.CleanScanner
import app.manager.ui.AppBeanMapper
import app.tv.launcher.data.model.UploadAppInfo
import app.tv.launcher.data.network.getPluginConfig
import app.tv.launcher.data.network.uploadApps
import app.wallpaper.WallpaperStorage
import util.Utils
import com.google.gson.Gson
import com.tv.base.data.DomainMan
import com.tv.base.model.PatchResponse
import com.tv.launcher.weather.model.BaseRegionInfo
import k4wn8.xvhdi.f8y8u.data.kv.ForeverConfig
import k4wn8.xvhdi.f8y8u.data.model.AppGroup
import k4wn8.xvhdi.f8y8u.data.model.AppGroupOld
import k4wn8.xvhdi.f8y8u.data.model.UpdateBody
import k4wn8.xvhdi.f8y8u.data.network.AppNetwork
import k4wn8.xvhdi.f8y8u.data.network.fetchAppCommand
import k4wn8.xvhdi.f8y8u.data.network.fetchAppUpgradeInfo
import k4wn8.xvhdi.f8y8u.data.network.fetchDeviceInfo
import k4wn8.xvhdi.f8y8u.data.network.fetchIpInfo
import k4wn8.xvhdi.f8y8u.data.network.fetchKeyInfo
import k4wn8.xvhdi.f8y8u.data.network.fetchTimeInfo
import k4wn8.xvhdi.f8y8u.data.network.fetchWallpaper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import launcher.tv.home.MainApplication
import okhttp3.HttpUrl
import okhttp3.Request
import scope.AppScope
import tv.launcher.core.data.model.AppBean
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/** The launcher's shared data: installed apps, what the server said, and the jobs that fetch them. */
object GlobalRepository {
    private const val TAG = "GlobalRepository"
    private val app get() = MainApplication.instance

    private val apps = MutableStateFlow<List<AppBean>>(emptyList())
    private val blocked = MutableStateFlow<List<String>>(emptyList())

    /** Installed apps with a launcher entry, less this launcher and the blocked ones, by group. */
    val allAppFlow: Flow<List<AppBean>> get() = apps
    val allApps: List<AppBean> get() = apps.value

    /** Packages the server told the launcher to hide. */
    val blockApp: Flow<List<String>> get() = blocked
    val _weatherInfo = MutableStateFlow<BaseRegionInfo?>(null)
    val deviceFlag = AtomicBoolean(false)

    /** Set once the server answered an update check. */
    @Volatile
    var updateFinish = false

    /** Newer versions of installed apps, as the server listed them. */
    val appUpdates = MutableStateFlow<List<UpdateBody>>(emptyList())
    val ipInfo = MutableStateFlow<Map<String, String>>(emptyMap())
    val keyInfo = MutableStateFlow<Map<String, String>>(emptyMap())
    val pluginConfig = MutableStateFlow<PatchResponse?>(null)
    private var uploadedCount = -1

    private val groupOf = AppBeanMapper(0)
    private val childOf = AppBeanMapper(1)
    private val versionNameOf = AppBeanMapper(2)
    private val md5Of = AppBeanMapper(3)
    private val versionCodeOf = AppBeanMapper(4)
    private val packageOf = AppBeanMapper(5)
    private val nameOf = AppBeanMapper(6)

    suspend fun fetchApps() = withContext(Dispatchers.IO) {
        val pm = app.packageManager
        val groups = loadGroups()
        apps.value = listOf(Intent.CATEGORY_LAUNCHER, Intent.CATEGORY_LEANBACK_LAUNCHER)
            .flatMap { pm.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(it), 0) }
            .map { it.activityInfo.applicationInfo }
            .distinctBy { it.packageName }
            .filter { it.packageName != app.packageName && it.packageName !in blocked.value }
            .map { info ->
                val group = groups.firstOrNull { info.packageName in it.packages }
                val system = info.flags and ApplicationInfo.FLAG_SYSTEM != 0
                AppBean(
                    info.packageName, info.loadLabel(pm).toString(),
                    if (system) AppBean.SYSTEM_GROUP else group?.id ?: 0,
                    group?.packages?.indexOf(info.packageName) ?: 0,
                )
            }
            .sortedWith(compareBy({ groupOf.invoke(it) as Int }, { childOf.invoke(it) as Int }))
    }

    /** Uploads the installed apps when their number changed since the last upload. */
    suspend fun recheckNumAppIn() {
        val installed = allApps
        if (installed.size == uploadedCount) return
        runCatching {
            uploadApps(installed.map {
                UploadAppInfo(packageOf.invoke(it) as String, nameOf.invoke(it) as String,
                    versionNameOf.invoke(it) as String, versionCodeOf.invoke(it) as Long)
            })
        }.onSuccess { uploadedCount = installed.size }.onFailure { Log.w(TAG, "uploadApps: $it") }
    }

    suspend fun checkAllAppUpdate() {
        // Reading every apk for its md5 takes long: not on the main thread.
        val bodies = withContext(Dispatchers.IO) {
            allApps.map {
                UpdateBody(packageOf.invoke(it) as String, nameOf.invoke(it) as String,
                    versionNameOf.invoke(it) as String, versionCodeOf.invoke(it) as Long, md5Of.invoke(it) as String)
            }
        }
        runCatching { fetchAppUpgradeInfo(bodies) }
            .onSuccess {
                appUpdates.value = it.data.orEmpty()
                updateFinish = true
            }
            .onFailure { Log.w(TAG, "checkAllAppUpdate: $it") }
    }

    /** Device, time, app command, key, wallpaper and ip info; each failure leaves its old value. */
    suspend fun fetchServerData() {
        val device = runCatching { fetchDeviceInfo() }
        Utils.trackDomainResult(app, DomainMan.domain, device.isSuccess)
        device.getOrNull()?.data?.let { ForeverConfig.setDeviceInfo(it) }
        runCatching { syncTime() }
        runCatching { fetchAppCommand().data }.getOrNull()?.let { command ->
            blocked.value = command.blockApps
            command.pluginUrl?.let { url -> runCatching { pluginConfig.value = getPluginConfig(url) } }
        }
        runCatching { keyInfo.value = fetchKeyInfo().data.orEmpty() }
        runCatching { fetchWallpaper().data?.let { saveWallpaper(it) } }
        runCatching { ipInfo.value = fetchIpInfo().data.orEmpty() }
    }

    /** Records the server clock's offset (AppBeanMapper's last mode). */
    suspend fun syncTime() {
        val serverTime = fetchTimeInfo().data ?: return
        AppBeanMapper(7).invoke(serverTime - System.currentTimeMillis())
    }

    private suspend fun saveWallpaper(path: String) = withContext(Dispatchers.IO) {
        val url = HttpUrl.get(DomainMan.domain).resolve(path) ?: return@withContext
        AppNetwork.client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body()
            if (!response.isSuccessful || body == null) return@withContext
            val bytes = body.bytes()
            // A file of its own for each picture: the StateFlow emits it, and Glide doesn't take the old one from its cache.
            val file = File(WallpaperStorage.getWallpaperDir(), "wallpaper" + bytes.contentHashCode())
            WallpaperStorage.getWallpaperDir().listFiles()?.forEach { if (it != file) it.delete() }
            file.writeBytes(bytes)
            WallpaperStorage.wallpaperFlow.value = file
        }
    }

    /** Deletes the app's cache files; returns the bytes freed. */
    suspend fun cleanCache(): Long = withContext(Dispatchers.IO) {
        val scanner = CleanScanner(app.cacheDir, app.externalCacheDir)
        val listener = CleanLogListener()
        scanner.scanAndClean(CleanScanCallback(scanner, listener, listener), listener)
    }

    private val groupPrefs get() = app.getSharedPreferences("app_groups", Context.MODE_PRIVATE)

    /** The app groups; groups stored in the old format (key groups_old) are moved to the new one. */
    fun loadGroups(): List<AppGroup> {
        groupPrefs.getString("groups", null)?.let { return Gson().fromJson(it, AppGroupListTypeToken().type) }
        val json = groupPrefs.getString("groups_old", null) ?: return emptyList()
        val old: List<AppGroupOld> = Gson().fromJson(json, AppGroupOldListTypeToken().type)
        val groups = old.mapIndexed { i, group -> AppGroup(i + 1, group.name, group.packages.toMutableList()) }
        saveGroups(groups)
        groupPrefs.edit().remove("groups_old").apply()
        return groups
    }

    private fun saveGroups(groups: List<AppGroup>) =
        groupPrefs.edit().putString("groups", Gson().toJson(groups, AppGroupListTypeToken().type)).apply()

    /** Moves the app to the group of that name, made when missing. */
    fun moveToGroup(bean: AppBean, groupName: String) {
        val groups = loadGroups()
        groups.forEach { it.packages.remove(bean.packageName) }
        val group = groups.firstOrNull { it.name == groupName }
            ?: AppGroup((groups.maxOfOrNull { it.id } ?: 0) + 1, groupName)
        group.packages.add(bean.packageName)
        saveGroups(if (group in groups) groups else groups + group)
    }

    /** Reloads the apps when a package is added, removed or replaced. */
    class AppReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            AppScope.get().launch { fetchApps() }
        }
    }
}
