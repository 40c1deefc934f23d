/*
 * Response with error code, message and image data as a raw JSONObject.
 */
package com.entity

import androidx.annotation.Keep
import org.json.JSONObject

@Keep
data class DownloadRecordCoverRespDataBean(
    val errCode: String?,
    val message: String?,
    val imageData: JSONObject?
)
