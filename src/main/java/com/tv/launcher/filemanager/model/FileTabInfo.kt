package com.tv.launcher.filemanager.model

/** A tab of the files screen: the media files whose names end with one of the extensions. */
data class FileTabInfo(val title: String, val extensions: List<String>)
