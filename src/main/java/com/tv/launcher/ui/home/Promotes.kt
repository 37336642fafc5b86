package com.tv.launcher.ui.home

/** A large tile of the home screen; jumpType and jumpValue say what it opens (see JumpResolver). */
data class PromoteInfo(
    val id: String = "",
    val title: String = "",
    val jumpType: Int = 0,
    val jumpValue: String = "",
)

/** A small tile of the home screen. */
data class SubPromoteInfo(
    val id: String = "",
    val title: String = "",
    val jumpType: Int = 0,
    val jumpValue: String = "",
)
