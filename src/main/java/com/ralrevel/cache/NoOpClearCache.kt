/*
 * A shared no-op clearCacheOnError, so a failed request leaves the cache untouched.
 */
package com.ralrevel.cache

/** 请求出错时不清除缓存的占位 */
private object NoOpClearCache : Function0<Unit> {
    override fun invoke() { /* noop */ }
}
