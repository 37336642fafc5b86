package app.tv.launcher.data.network

import com.tv.base.model.PatchResponse

/**
 * The url argument is forwarded unchanged to getPluginInfo as url.
 */
suspend fun getPluginConfig(url: String): PatchResponse {
    return AppNetwork.appService.getPluginInfo(url = url).await()
}
