/*
 * Fetches notice data through the shared service, suspending until the Retrofit call returns a
 * body or throws.
 */
package app.tv.launcher.data.network

import k4wn8.xvhdi.f8y8u.data.network.AppNetwork
import retrofit2.await
import app.tv.launcher.notice.NoticeResponse

suspend fun getNoticeInfo(): NoticeResponse {
    return AppNetwork.appService.getNoticeInfo().await()
}
