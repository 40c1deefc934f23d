/*
 * Cover image details: path, size and channel id, each defaulting to null.
 */
package com.entity

import androidx.annotation.Keep

@Keep
data class DownloadRecordCoverParamDataBean(
    val imagePath: String? = null,
    val imageSize: Int? = null,
    val channelId: Int? = null
)
