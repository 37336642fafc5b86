/*
 * Sets up the application process. It publishes itself as a singleton, records the start time and
 * current connectivity, and registers the package, connectivity and Home key receivers. It then
 * starts the repository's background jobs on the app-wide scope.
 */
package launcher.tv.home

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.SystemClock
import app.receiver.ReceiverUtils
import com.tv.base.data.DomainMan
import com.tv.base.ui.BaseApplication
import homekey.HomeKeyReceiver
import k4wn8.xvhdi.f8y8u.data.GlobalRepository
import k4wn8.xvhdi.f8y8u.data.loadAllApps
import k4wn8.xvhdi.f8y8u.data.observeBlockedApps
import k4wn8.xvhdi.f8y8u.data.observeDeviceInfo
import k4wn8.xvhdi.f8y8u.data.observeServerFlag
import k4wn8.xvhdi.f8y8u.data.pollApps
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import scope.AppScope

class MainApplication : BaseApplication() {
    companion object {
        /**
         * Set first in onCreate. GlobalRepository and ForeverConfig read it for their context, so
         * using them before onCreate throws.
         */
        lateinit var instance: MainApplication

        /** elapsedRealtime at start; the first minute polls apps and checks updates more often. */
        var startElapsedRealtime = 0L

        /** Set by DomainMan.NetworkChangeReceiver. */
        val networkState = MutableStateFlow(false)

        val networkAvailable: Flow<Boolean> get() = networkState
    }

    /**
     * The suppression covers CONNECTIVITY_ACTION, which is deprecated since API 28.
     */
    @Suppress("DEPRECATION")
    override fun onCreate() {
        super.onCreate()
        instance = this
        startElapsedRealtime = SystemClock.elapsedRealtime()
        // Seeds the flow with the current connectivity, so observers see a real value before the
        // first broadcast.
        networkState.value = DomainMan.isConnected(this)
        ReceiverUtils.registerReceiver(this, GlobalRepository.AppReceiver(), IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            addAction(Intent.ACTION_PACKAGE_REPLACED)
            // Package broadcasts carry a package: URI, so the filter needs this scheme or none of
            // them match.
            addDataScheme("package")
        })
        ReceiverUtils.registerNetworkReceiver(this, DomainMan.NetworkChangeReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        ReceiverUtils.registerAppReceiver(this, HomeKeyReceiver(), IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
        val scope = AppScope.get()
        // fetchApps completes before loadAllApps in the same coroutine, so loadAllApps works from
        // the fresh list. Each of the other jobs runs in its own coroutine, independently.
        scope.launch {
            GlobalRepository.fetchApps()
            loadAllApps()
        }
        scope.launch { observeBlockedApps() }
        scope.launch { observeDeviceInfo() }
        scope.launch { observeServerFlag() }
        scope.launch { pollApps() }
    }
}
