package app.tv.launcher.notice

class NoticeResponse(val notice: String? = null)
