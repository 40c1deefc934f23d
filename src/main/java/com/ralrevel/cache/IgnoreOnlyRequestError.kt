/*
 * A shared no-op onError that discards the Throwable it receives.
 */
package com.ralrevel.cache

/** 请求出错时业务方不关心的占位 */
private object IgnoreOnlyRequestError : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) { /* noop */ }
}
