package com.galtedex.core.utils.glide

import com.bumptech.glide.load.model.GlideUrl

/**
 * A record cover's picture address for Glide. The address is signed and changes between fetches,
 * so the cache key is the device, the cover owner and the address without its query.
 */
class CoverCacheKey(
    private val coverPath: String,
    private val deviceId: String,
    private val tag: String
) : GlideUrl(coverPath) {

    override fun getCacheKey(): String {
        return "${deviceId}_${tag}_${coverPath.substringBefore('?')}"
    }
}
