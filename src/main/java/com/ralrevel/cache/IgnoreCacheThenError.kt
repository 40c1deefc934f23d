package com.ralrevel.cache

/** 请求出错时默认不处理的 onError 占位 */
private object IgnoreCacheThenError : Function1<Throwable, Unit> {
    /**
     * Drops the throwable silently, so the failure reaches no handler.
     */
    override fun invoke(throwable: Throwable) { /* noop */ }
}
