/*
 * Loads theme data with no arguments through the shared service, resuming the coroutine with the
 * parsed body.
 */
package app.tv.launcher.data.network

import k4wn8.xvhdi.f8y8u.data.network.AppNetwork
import retrofit2.await
import app.tv.launcher.data.model.ThemeResponse

suspend fun getThemeInfo(): ThemeResponse {
    return AppNetwork.appService.getThemeInfo().await()
}
