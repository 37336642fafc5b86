/*
 * Plain data holders with defaults: a weather reply wrapping one region, the home tiles as two
 * lists that may be null, and an app's package name, name and versions.
 */
package app.tv.launcher.data.model

import com.tv.launcher.ui.home.PromoteInfo
import com.tv.launcher.ui.home.SubPromoteInfo
import com.tv.launcher.weather.model.BaseRegionInfo

class WeatherInfoResponse(val data: BaseRegionInfo? = null)

/** The home screen's tiles. */
data class ThemeResponse(val promotes: List<PromoteInfo>? = null, val subPromotes: List<SubPromoteInfo>? = null)

data class UploadAppInfo(val packageName: String, val name: String, val versionName: String, val versionCode: Long)
