package com.ralrevel.cache

/** 请求出错时默认不处理的 onError 占位 */
private object IgnoreDeviceCacheError : Function1<Throwable, Unit> {
    /**
     * Leaves request failures unreported; nothing observes the throwable.
     */
    override fun invoke(throwable: Throwable) { /* noop */ }
}
