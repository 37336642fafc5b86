package app.dispatch

import app.tv.launcher.data.network.getNoticeInfo
import app.tv.launcher.data.network.getThemeInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import launcher.tv.home.ui.home.HomeInfo

object HomeState {
    @JvmField
    val homeInfo = MutableStateFlow<HomeInfo?>(null)

    /** Loads the home info from the server; false (and the old value kept) when the theme can't be had. */
    suspend fun load(): Boolean = try {
        val theme = getThemeInfo()
        homeInfo.value = HomeInfo(theme, runCatching { getNoticeInfo() }.getOrElse { if (it is CancellationException) throw it else null })
        true
    } catch (e: CancellationException) {
        // Cancelled with its screen or service: no failure, and the old value kept.
        throw e
    } catch (e: Exception) {
        false
    }
}
