/*
 * Passes the request result to a single-argument onSuccess that takes no fromCache flag.
 */
package com.ralrevel.cache

/** 请求成功时通知业务方（在主线程执行） */
internal class OnlyRequestSuccessCallback(
    private val onSuccess: (data: Any?) -> Unit,
    private val data: Any?
) {
    suspend operator fun invoke() = onSuccess(data)
}
