/*
 * Sends the whole app list to the server in one call and returns the generic base response; an
 * empty list goes out unchanged.
 */
package app.tv.launcher.data.network

import k4wn8.xvhdi.f8y8u.data.network.AppNetwork
import retrofit2.await
import com.tv.base.data.BaseResponse
import app.tv.launcher.data.model.UploadAppInfo

suspend fun uploadApps(data: List<UploadAppInfo>): BaseResponse<Any> =
    AppNetwork.appService.uploadApps(data = data).await()
