package com.talberel.retrofitlib.api

/**
 * Gives the text shown for a failed request, from its HTTP status and the server's error code.
 */
interface ErrorMessageSource {
    fun getErrorMessage(httpCode: Int, sassErrorCode: Int): String?
}
