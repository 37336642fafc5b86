package app.tv.launcher.data.network

import app.tv.launcher.data.model.ThemeResponse

/**
 * Must run in a coroutine; the theme request takes no arguments.
 */
suspend fun getThemeInfo(): ThemeResponse {
    return AppNetwork.appService.getThemeInfo().await()
}
