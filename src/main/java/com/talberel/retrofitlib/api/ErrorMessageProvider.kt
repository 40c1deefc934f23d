/*
 * Fetches a message for an HTTP code and sassErrorCode, or returns null when no source is set.
 */
package com.talberel.retrofitlib.api

object ErrorMessageProvider {
    private var errorMessageSource: ErrorMessageSource? = null

    fun getErrorMessage(httpCode: Int, sassErrorCode: Int): String? {
        return errorMessageSource?.getErrorMessage(httpCode, sassErrorCode)
    }
}
