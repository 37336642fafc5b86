/*
 * Holds one notice text, which defaults to null.
 */
package app.tv.launcher.notice

data class NoticeResponse(val notice: String? = null)
