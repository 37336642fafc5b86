/*
 * Runs its refresh loop on the process-wide AppScope, from the service's creation until its
 * destruction cancels the job.
 */
package launcher.tv.home.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import app.dispatch.HomeState
import k4wn8.xvhdi.f8y8u.data.GlobalRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import scope.AppScope

/** While bound, fetches the server data and the home info again every 30 minutes. */
class RefreshService : Service() {
    private var job: Job? = null

    /**
     * An empty Binder with no methods of its own.
     */
    override fun onBind(intent: Intent): IBinder = Binder()

    override fun onCreate() {
        super.onCreate()
        job = AppScope.get().launch {
            while (true) {
                // The wait comes first, so the first refresh comes 30 minutes (1,800,000 ms) after
                // creation, not at once.
                delay(30 * 60_000L)
                GlobalRepository.fetchServerData()
                HomeState.load()
            }
        }
    }

    override fun onDestroy() {
        job?.cancel()
        super.onDestroy()
    }
}
