/*
 * Declares two search-result download modes: bind only or preload all.
 */
package com.ralrevel.device_set.ui.activity.aisearch

enum class SearchResultDownloadMode {
    BIND_ONLY,
    PRELOAD_ALL
}
