package settings

/** A row that opens a system settings screen; enabled when this device has one. */
data class JumpItemInfo(val title: String, val action: String, val enabled: Boolean)

data class CommonItemData(val title: String, val value: String)

data class SubTitleItemInfo(val title: String)

/** A switch row; key names the TvHomeConfig setting it changes. */
data class SwitchItemInfo(val title: String, val key: String, var checked: Boolean)
