package app.tv.launcher.data.network

import app.tv.launcher.notice.NoticeResponse

/**
 * Must run in a coroutine; the notice request takes no arguments.
 */
suspend fun getNoticeInfo(): NoticeResponse {
    return AppNetwork.appService.getNoticeInfo().await()
}
