/*
 * Holds a download URL with an optional channel id as one value.
 */
package com.ralrevel.device_set.ui.activity.aisearch

internal data class DownloadJob(
    val url: String,
    val channelId: Int?,
)
