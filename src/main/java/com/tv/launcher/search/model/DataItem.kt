package com.tv.launcher.search.model

/** A hot search word. */
data class DataItem(val title: String = "")
