/*
 * Holds one generic response: a success flag, code, two messages and a nullable payload.
 */
package com.ralrevel.add_device.data.network.dto

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class SmbCommonResp<T>(
    var success: Boolean = false,
    var code: String? = null,
    var errMsg: String? = null,
    var msg: String? = null,
    var data: T? = null
) : Serializable {
    /**
     * Empty, so extensions can target it.
     */
    companion object
}
