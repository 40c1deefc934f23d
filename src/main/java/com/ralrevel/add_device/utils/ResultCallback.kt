/*
 * Async result contract: typed success, two-string error, and an optional no-op timeout.
 */
package com.ralrevel.add_device.utils

interface ResultCallback<T> {
    // 成功回调
    fun onSuccess(result: T)

    //失败回调
    fun onError(error: String?, message: String?)

    //超时回调
    fun timeout() {}
}
