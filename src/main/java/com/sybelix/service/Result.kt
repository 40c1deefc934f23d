/*
 * Wraps an API response, and isSuccessful treats a null success flag as failure.
 */
package com.sybelix.service

class Result<T> {
    var code: Int? = null
        private set
    var data: T? = null
        private set
    var success: Boolean? = null
    fun isSuccessful(): Boolean {
        return success == true
    }
}
