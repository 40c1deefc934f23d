/*
 * Holds one request's outcome: either success with data, or error code details together with the
 * caught BusinessException or other exception.
 */
package com.mm.android.devicemodule.devicemanager_base.mvvm.base

import com.mm.android.mobilecommon.exception.BusinessException

class RequestResult<T> {
    var success = false
    /**
     * isSuccess reads and writes the same flag as success. JvmName gives Java callers
     * setIsSuccess.
     */
    var isSuccess: Boolean
        get() = success
        @JvmName("setIsSuccess") set(value) { success = value }
    var data: T? = null

    var errorCode: Int? = null
    var expandCode: Int? = null
    var errorDescription: String? = null

    var exception: BusinessException? =null
    var cause: Exception? = null

    fun toBusinessException(): BusinessException? {
        if (success) {
            return null
        }
        // If no BusinessException was stored, one is built with code 1 and the cause's message.
        return exception ?: BusinessException(1, cause?.message)
    }
}
