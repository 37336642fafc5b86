/*
 * Runs the launcher's data layer under Robolectric against a local test server: GlobalRepository's
 * fetches and time sync, ForeverConfig's stored device info, package and connectivity broadcasts,
 * cache cleaning, the permission request and the network endpoint helpers. GlobalRepository's
 * flows, ServerTime and WallpaperStorage are process-wide singletons, so tests clear the values
 * they assert on before waiting. Background work is awaited with idleUntil, which pumps the main
 * looper until a condition holds. Failures are injected with failWith and cleared with
 * clearFailures once the failing call has run.
 */
package k4wn8.xvhdi.f8y8u.data

import android.Manifest.permission.READ_EXTERNAL_STORAGE as P
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import app.tv.launcher.data.network.fetchWeather as forecast
import app.tv.launcher.data.network.getNoticeInfo
import app.tv.launcher.data.network.getThemeInfo
import app.wallpaper.WallpaperStorage
import callbacks.Action0
import com.hjq.permissions.PermissionFragment
import homekey.HomeKeyReceiver
import jobs.SyncJob
import homekey.OnHomeKeyListener
import k4wn8.xvhdi.f8y8u.data.GlobalRepository as G
import k4wn8.xvhdi.f8y8u.data.kv.ForeverConfig
import k4wn8.xvhdi.f8y8u.data.network.*
import k4wn8.xvhdi.f8y8u.search.model.SearchBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import launcher.TestSupport.idleUntil
import launcher.TestSupport.installApp
import launcher.TestSupport.server
import launcher.TestSupport.startHome
import launcher.TestSupport.withServerData
import launcher.tv.home.MainApplication
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import requests.PermissionRequester
import scope.AppScope
import timesync.ServerTime
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val M = "com.example.music"
    private val app get() = getApplication()
    /**
     * Counts the direct child jobs of AppScope's job, so a before and after count shows whether a
     * call left a new coroutine running in that scope.
     */
    private fun jobs() = AppScope.get().coroutineContext.job.children.count()
    /**
     * Messages captured by ShadowLog under a tag; the tests check side effects that are only
     * logged, such as analytics events and cleaner progress.
     */
    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun serverData() {
        // Both packages are installed, yet the wait below expects allApps to hold only M, so
        // com.example.blocked must be filtered out.
        installApp("com.example.blocked", "B"); installApp(M, "M")
        // Cleared so the waits below pass only once fresh server data has been stored, not on
        // values an earlier test left behind.
        G.ipInfo.value = emptyMap(); G.keyInfo.value = emptyMap(); G.pluginConfig.value = null
        // With syncedAt at 0 the queued action has to wait for a sync; the assertions below check
        // that it ran exactly once and that the queue emptied.
        ServerTime.syncedAt = 0
        var ran = 0
        ServerTime.pendingActions.add(Action0 { ran++ })
        // Set to null so that the File cast below proves a fresh download.
        WallpaperStorage.wallpaperFlow.value = null
        // Times out after idleUntil's default of 5000 ms.
        idleUntil { G.ipInfo.value.isNotEmpty() && G.allApps.map { it.packageName } == listOf(M) }
        assertEquals(mapOf("sn" to "TV0001", "channel" to "demo"), runBlocking { ForeverConfig.deviceInfo.first() })
        // The same device info is also persisted in the "forever" shared preferences.
        assertTrue(app.getSharedPreferences("forever", 0).getString("deviceInfo", "")!!.contains("TV0001"))
        // An absolute diffTime under 5000, together with nonzero diffStamp and syncedAt, shows
        // that a time sync completed.
        assertTrue(Math.abs(ForeverConfig.diffTime) < 5000 && ForeverConfig.diffStamp > 0 && ServerTime.syncedAt > 0)
        assertTrue(ran == 1 && ServerTime.pendingActions.isEmpty())
        assertEquals("plugins/home-3.zip", G.pluginConfig.value!!.url)
        assertEquals(M, G.keyInfo.value["183"])
        val wall = WallpaperStorage.wallpaperFlow.value as File
        // The downloaded wallpaper must equal the server's file byte for byte.
        assertTrue(wall.readBytes().contentEquals(File("stubs/server/data/wallpaper.png").readBytes()))
        // The server's wallpaper changes: the flow gets the new picture, the old file goes.
        val png = File("src/main/res/drawable/ic_app.png").readBytes()
        // withServerData points the server at a temporary copy of its data in which wallpaper.png
        // is replaced by the app icon, and restores the original directory in a finally block.
        withServerData({ File(it, "wallpaper.png").writeBytes(png) }) { runBlocking { G.fetchServerData() } }
        // The flow now holds the new bytes, and the previous file has been deleted.
        assertTrue((WallpaperStorage.wallpaperFlow.value as File).readBytes().contentEquals(png) && !wall.exists())
        assertTrue(logs("MobclickAgent").any { "domain_result" in it && "success" in it })
        ServerTime.syncedAt = 0
        val n = jobs()
        // Two syncTime calls while unsynced add only one child job, so a second call does not
        // start a second loop.
        runBlocking { G.syncTime(); G.syncTime() }
        assertEquals(n + 1, jobs())
        // A failed sync every 30 minutes leaves the loop running.
        server!!.failWith("time", 500)
        // The sync loop runs on Main in AppScope while the time endpoint answers 500.
        val sync = AppScope.get().launch(Dispatchers.Main) { SyncJob(9, null).invoke(this) }
        // Advances the looper's fake clock by 30 minutes, so the loop's delays elapse without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30))
        // runCatching absorbs idleUntil's timeout: for 1 s the job is given the chance to end, and
        // it must not.
        runCatching { idleUntil(1000) { !sync.isActive } }
        assertTrue(sync.isActive)
        // Cancelled so the loop does not keep running into later tests.
        sync.cancel()
        G.ipInfo.value = mapOf("city" to "Old")
        server!!.failWith("ip", 500)
        // A failed ip request must keep the earlier ipInfo rather than clear it.
        runBlocking { G.fetchServerData() }
        server!!.clearFailures()
        assertEquals("Old", G.ipInfo.value["city"])
    }

    @Test
    fun appsAndReceivers() {
        val s = server!!
        installApp(M, "M")
        G.updateFinish = false; G.appUpdates.value = emptyList(); G.ipInfo.value = emptyMap(); s.uploads.clear()
        idleUntil { G.updateFinish && G.appUpdates.value.isNotEmpty() && G.ipInfo.value.isNotEmpty() }
        // The server reports versionCode 20 for M.
        assertEquals(20L, G.appUpdates.value.single { it.packageName == M }.versionCode)
        installApp("com.example.games", "G")
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.games")))
        // Also waits until OkHttp has no running calls, so the upload count read next is stable.
        idleUntil { s.uploads.any { "com.example.games" in it } && AppNetwork.client.dispatcher().runningCallsCount() == 0 }
        val n = s.uploads.size
        // recheckNumAppIn sends nothing new while the installed set is unchanged, so the count
        // stays n.
        runBlocking { G.recheckNumAppIn() }
        assertEquals(n, s.uploads.size)
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        // Kept so the network can be restored after the offline step.
        val info = cm.activeNetworkInfo
        // A null active network plus CONNECTIVITY_ACTION must turn networkState false.
        shadowOf(cm).setActiveNetworkInfo(null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idleUntil { !MainApplication.networkState.value }
        // Cleared so that the following wait proves that reconnecting fetched the ip info again.
        G.ipInfo.value = emptyMap()
        shadowOf(cm).setActiveNetworkInfo(info)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idleUntil { G.ipInfo.value["city"] == "Beijing" }
        var home = 0
        HomeKeyReceiver.listener = object : OnHomeKeyListener {
            override fun onHomePressed() { home++ }
            override fun onHomeLongPressed() {}
        }
        // CLOSE_SYSTEM_DIALOGS with reason "homekey" counts as one home press.
        app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"))
        idleUntil { home == 1 }
        // The listener is static, so it is cleared to keep it out of other tests.
        HomeKeyReceiver.listener = null
        // An apk slow to read (a FIFO, written 2 s on): the main looper keeps turning while its md5 is read.
        val apk = File(app.cacheDir, "slow.apk").also { ProcessBuilder("mkfifo", "$it").start().waitFor() }
        installApp("com.example.slow", "S", sourceDir = "$apk")
        // updateFinish is reset just before the write, so the wait below requires a finish that
        // came after the read was unblocked.
        val disk = thread { Thread.sleep(2000); G.updateFinish = false; apk.writeText("x") }
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.slow")))
        var last = System.nanoTime()
        var gap = 0L
        // Records the largest real gap between polls; each poll idles the main looper, so a gap of
        // a second or more would mean the md5 read blocked it.
        idleUntil { System.nanoTime().let { gap = maxOf(gap, it - last); last = it }; !disk.isAlive && G.updateFinish }
        apk.delete()
        assertTrue(gap < 1_000_000_000)
    }

    @Test
    fun cleanCache() {
        val a = File(app.cacheDir, "a").apply { writeBytes(ByteArray(1000)) }
        val b = File(app.cacheDir, "d/b").apply { parentFile!!.mkdir(); writeBytes(ByteArray(2000)) }
        // 1000 bytes from a plus 2000 from the nested d/b gives 3000, so files in subdirectories
        // are counted and removed too.
        assertEquals(3000L, runBlocking { G.cleanCache() })
        assertTrue(!a.exists() && !b.exists())
        // The progress-100 message names the last scanned file, b.
        assertTrue(logs("CleanManager").containsAll(listOf("onScanProgress: progress:100 message:$b", "cleaned 2 files, 3000 bytes")))
    }

    @Test
    fun permission() {
        val a = startHome().get()
        val results = mutableListOf<Boolean>()
        val r = PermissionRequester { results += it }
        // The permission is not granted yet, so a headless fragment tagged "permissions" is added
        // to ask for it.
        r.request(a, arrayListOf(P))
        idleUntil { a.supportFragmentManager.findFragmentByTag("permissions") != null }
        (a.supportFragmentManager.findFragmentByTag("permissions") as PermissionFragment)
            .onRequestPermissionsResult(0, arrayOf(P), intArrayOf(-1))
        shadowOf(app).grantPermissions(P)
        // Once granted, launch reports at once without adding a fragment, giving true.
        r.request(a, arrayListOf(P))
        assertEquals(listOf(false, true), results)
    }

    @Test
    fun endpoints() = runBlocking<Unit> {
        val s = server!!
        assertEquals("1.2.7", checkUpdate().data!!.versionName)
        assertEquals("TV Launcher", fetchAboutInfo().data!!["Service"])
        assertEquals(listOf("Cartoon", "Football"), fetchHotSearch().data!!.map { it.title })
        assertEquals(listOf("Cartoon Family", "Cartoon Jump"), fetchSearchResult(SearchBody("Cartoon")).data!!.map { it.title })
        assertEquals("Welcome to the TV launcher", getNoticeInfo().notice)
        val theme = getThemeInfo()
        assertEquals(listOf("p1", "p2", "s1", "s2", "s3"), theme.promotes!!.map { it.id } + theme.subPromotes!!.map { it.id })
        // The imported fetchWeather, aliased as forecast, returns the data, while the unqualified
        // fetchWeather from the network package stores its result in _weatherInfo.
        assertEquals(listOf("Sunny", "Rain"), forecast("101010100").data!!.map { it.weather })
        fetchWeather("101020100")
        assertEquals("Shanghai", G._weatherInfo.value!!.city)
        s.failWith("weather/info", 500)
        // A 500 on weather/info leaves the previous city in place.
        fetchWeather("101010100")
        s.clearFailures()
        assertEquals("Shanghai", G._weatherInfo.value!!.city)
    }
}
