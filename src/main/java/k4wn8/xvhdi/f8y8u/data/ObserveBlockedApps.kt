/*
 * Refetches apps whenever the blocked-app collection emits a non-empty value.
 */
package k4wn8.xvhdi.f8y8u.data

import kotlinx.coroutines.flow.collect

suspend fun observeBlockedApps() = GlobalRepository.blockApp.collect {
    if (it.isNotEmpty()) {
        GlobalRepository.fetchApps()
    }
}
