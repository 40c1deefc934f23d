/*
 * Passes the request data to onSuccess with fromCache false, marking it as a request result rather
 * than a cache hit.
 */
package com.ralrevel.cache

/** 请求成功时通知业务方（在主线程执行） */
internal class DeviceRequestSuccessCallback(
    private val onSuccess: (fromCache: Boolean, data: Any?) -> Unit,
    private val data: Any?
) {
    suspend operator fun invoke() = onSuccess(false, data)
}
