package jobs

import k4wn8.xvhdi.f8y8u.data.GlobalRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** Kind 9: after the first clock sync, syncs again every 30 minutes; a failed sync waits for the next. */
class SyncJob(val kind: Int, val payload: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind != 9) return
        while (scope.isActive) {
            delay(30 * 60_000L)
            runCatching { GlobalRepository.syncTime() }
        }
    }
}
