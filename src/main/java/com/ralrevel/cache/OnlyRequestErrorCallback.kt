/*
 * Forwards the request's Throwable to onError when invoked from the main dispatcher.
 */
package com.ralrevel.cache

/** 请求出错时通知业务方（在主线程执行） */
internal class OnlyRequestErrorCallback(
    private val onError: (Throwable) -> Unit,
    private val throwable: Throwable
) {
    suspend operator fun invoke() = onError(throwable)
}
