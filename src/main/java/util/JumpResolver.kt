package util

import android.content.Intent
import android.net.Uri
import com.tv.launcher.ui.home.PromoteInfo
import launcher.tv.home.MainApplication

/** What a tile opens: jump type 1 an app (value: package), 2 a web page (value: url), else an action. */
object JumpResolver {
    const val APP = 1
    const val URL = 2

    fun resolvePromote(info: PromoteInfo): Intent = resolveJump(info.jumpType, info.jumpValue)

    fun resolveJump(jumpType: Int, jumpValue: String): Intent = when (jumpType) {
        APP -> with(MainApplication.instance.packageManager) {
            getLaunchIntentForPackage(jumpValue) ?: getLeanbackLaunchIntentForPackage(jumpValue) ?: Intent(Intent.ACTION_MAIN)
        }.setPackage(jumpValue)
        URL -> Intent(Intent.ACTION_VIEW, Uri.parse(jumpValue))
        else -> Intent(jumpValue)
    }
}
