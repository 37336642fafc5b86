package launcher.tv.home.ui.home

import app.tv.launcher.data.model.ThemeResponse
import app.tv.launcher.notice.NoticeResponse

/** What the home screen shows: its tiles and the notice. */
data class HomeInfo(val theme: ThemeResponse, val notice: NoticeResponse?)
