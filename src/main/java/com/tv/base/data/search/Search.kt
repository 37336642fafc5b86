package com.tv.base.data.search

import android.view.View

/** An app among the search results. */
data class ApkInfo(val packageName: String = "")

/** A search result. type 1 is a page of results rather than a title. */
data class BaseItemInfo(
    val title: String = "",
    val desc: String? = null,
    val score: String? = null,
    val count: Int = 0,
    val type: Int = 0,
    val apkInfo: ApkInfo? = null,
) {
    fun isPageType() = type == 1

    fun scoreVisibility() = if (score.isNullOrEmpty()) View.GONE else View.VISIBLE

    val countStr: String? get() = if (count > 0) "$count" else null
}
