/*
 * Receives a result or error; timeout does nothing unless overridden.
 */
package com.ralrevel.add_device.utils

interface SmbCallback<T> {
    fun onSuccess(result: T)
    fun onError(code: String, message: String)
    fun timeout() {}
}
