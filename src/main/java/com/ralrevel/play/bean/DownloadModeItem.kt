/*
 * One download-mode option: a mode, an optional label and an icon resource that defaults to -1.
 */
package com.ralrevel.play.bean

import androidx.annotation.DrawableRes

data class DownloadModeItem(
    var mode: SyncDownloadMode = SyncDownloadMode.SYNC_DOWNLOAD,
    var name: String? = null,
    @DrawableRes
    var iconRes: Int = -1
)
