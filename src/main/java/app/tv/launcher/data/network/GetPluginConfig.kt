/*
 * Requests plugin patch info from a URL the caller supplies; await passes network and HTTP errors
 * to the caller.
 */
package app.tv.launcher.data.network

import k4wn8.xvhdi.f8y8u.data.network.AppNetwork
import retrofit2.await
import com.tv.base.model.PatchResponse

suspend fun getPluginConfig(url: String): PatchResponse {
    return AppNetwork.appService.getPluginInfo(url = url).await()
}
