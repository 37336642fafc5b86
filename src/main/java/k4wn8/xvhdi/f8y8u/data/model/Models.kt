package k4wn8.xvhdi.f8y8u.data.model

/** A group of apps made in the app manager. */
data class AppGroup(val id: Int = 0, val name: String = "", val packages: MutableList<String> = mutableListOf())

/** A group as earlier versions stored it, without an id. */
data class AppGroupOld(val name: String = "", val packages: List<String> = emptyList())

/** An installed app's version, sent to ask for updates; the reply lists the newer ones the same way. */
data class UpdateBody(
    val packageName: String = "",
    val appName: String = "",
    val versionName: String = "",
    val versionCode: Long = 0,
    val md5: String = "",
)

/** What the server tells the launcher to do: apps to hide, and a plugin configuration to load. */
data class AppCommand(val blockApps: List<String> = emptyList(), val pluginUrl: String? = null)
