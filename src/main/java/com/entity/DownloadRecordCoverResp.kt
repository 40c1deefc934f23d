/*
 * Response holding an error code and a message, both nullable strings.
 */
package com.entity

import androidx.annotation.Keep

@Keep
data class DownloadRecordCoverResp(
    val errCode: String?,
    val message: String?
)
