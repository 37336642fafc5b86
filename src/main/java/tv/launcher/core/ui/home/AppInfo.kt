package tv.launcher.core.ui.home

import tv.launcher.core.data.model.AppBean

/**
 * An app slot: bean is the app it came with (its data), replacedAppBean the app it shows now,
 * which the user may replace or clear.
 */
class AppInfo(val slot: Int = 0, val bean: AppBean? = null) {
    var replacedAppBean: AppBean? = bean
        private set

    fun haveData() = bean != null

    fun updateReplacedAppBean(bean: AppBean?) {
        replacedAppBean = bean
    }
}
