package app.tv.launcher.data.network

import com.tv.base.data.BaseResponse
import app.tv.launcher.data.model.UploadAppInfo

/**
 * Sends the whole list in one call, with no check for an empty list.
 */
suspend fun uploadApps(data: List<UploadAppInfo>): BaseResponse<Any> =
    AppNetwork.appService.uploadApps(data = data).await()
