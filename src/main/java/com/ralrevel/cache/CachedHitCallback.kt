/*
 * Wraps onSuccess so a cache hit is reported with fromCache set to true.
 */
package com.ralrevel.cache

/** 命中缓存时通知业务方（在主线程执行） */
internal class CachedHitCallback(
    private val onSuccess: (fromCache: Boolean, data: Any?) -> Unit,
    private val cached: Any?
) {
    suspend operator fun invoke() = onSuccess(true, cached)
}
