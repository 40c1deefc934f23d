/*
 * Reports a parsed device cache entry through onSuccess with fromCache set to true.
 */
package com.ralrevel.cache

/** 命中缓存时通知业务方（在主线程执行） */
internal class DeviceCachedHitCallback(
    private val onSuccess: (fromCache: Boolean, data: Any?) -> Unit,
    private val cached: Any?
) {
    suspend operator fun invoke() = onSuccess(true, cached)
}
