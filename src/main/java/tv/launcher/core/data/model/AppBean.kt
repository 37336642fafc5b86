package tv.launcher.core.data.model

/**
 * An installed app as the launcher lists it. groupId is its group (1001: system apps, which can't
 * be managed), childId its place in that group.
 */
data class AppBean(
    @JvmField val packageName: String = "",
    @JvmField val name: String = "",
    @JvmField var groupId: Int = 0,
    @JvmField var childId: Int = 0,
) {
    companion object {
        const val SYSTEM_GROUP = 1001
    }
}
