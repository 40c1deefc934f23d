/*
 * Request holder pairing a url with cover image data; both fields optional.
 */
package com.entity

import androidx.annotation.Keep

@Keep
data class DownloadRecordCoverParam(
    val url: String? = null,
    val data: DownloadRecordCoverParamDataBean? = null
)
