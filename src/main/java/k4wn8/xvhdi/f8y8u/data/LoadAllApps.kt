/*
 * On each app-list emission, calls recheckNumAppIn, plus checkAllAppUpdate within 60 s of start or
 * while updateFinish is false.
 */
package k4wn8.xvhdi.f8y8u.data

import android.os.SystemClock

import launcher.tv.home.MainApplication

import kotlinx.coroutines.flow.collect

suspend fun loadAllApps() = GlobalRepository.allAppFlow.collect {
    GlobalRepository.recheckNumAppIn()
    if (SystemClock.elapsedRealtime() - MainApplication.startElapsedRealtime < 60_000L || !GlobalRepository.updateFinish) {
        GlobalRepository.checkAllAppUpdate()
    }
}
