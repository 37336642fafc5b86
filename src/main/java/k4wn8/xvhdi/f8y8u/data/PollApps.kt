/*
 * Calls fetchApps every 3 s while under 60 s since start; the last may run slightly after.
 */
package k4wn8.xvhdi.f8y8u.data

import android.os.SystemClock

import launcher.tv.home.MainApplication

import kotlinx.coroutines.delay

suspend fun pollApps() = run {
    while (SystemClock.elapsedRealtime() - MainApplication.startElapsedRealtime < 60_000L) {
        delay(3_000)
        GlobalRepository.fetchApps()
    }
}
