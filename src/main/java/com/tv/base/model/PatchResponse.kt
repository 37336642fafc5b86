package com.tv.base.model

/** The plugin configuration the server names for this device. */
data class PatchResponse(val version: Int = 0, val url: String? = null)
