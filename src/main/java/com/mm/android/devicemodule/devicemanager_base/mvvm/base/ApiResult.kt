/*
 * Carries the outcome of one API call: a success flag, the data, or the error details.
 */
package com.mm.android.devicemodule.devicemanager_base.mvvm.base

import com.mm.android.mobilecommon.exception.BusinessException

class ApiResult<T> {
    var isSuccess: Boolean = false
    val success: Boolean get() = isSuccess
    var data: T? = null
    var errorCode: Int? = null
    var expandCode: Int? = null
    var errorDescription: String? = null
    var businessException: BusinessException? = null
    var exception: Exception? = null
    /**
     * Returns null on success. Otherwise it returns the stored BusinessException, or a new one
     * with code 1 and the plain exception's message (null if there is no exception).
     */
    fun getError() = if (success) null else
        businessException ?: BusinessException(1, exception?.message)
}
