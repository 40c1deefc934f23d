package com.ralrevel.cache

/** 请求成功后无需写缓存时的 saveCache 占位 */
private object NoOpSaveCache : Function1<Any?, Unit> {
    /**
     * Discards the response data; the success callback still receives it.
     */
    override fun invoke(data: Any?) { /* noop */ }
}
