package com.ralrevel.cache

/** 默认不读取缓存的 loadCache 占位，始终返回 null */
private object NullLoadCache : Function0<Any?> {
    /**
     * A null result counts as a cache miss, so no cached callback fires.
     */
    override fun invoke(): Any? = null
}
