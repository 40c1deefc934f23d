/*
 * A Glide URL that fetches the full url but reports diskCacheKey as its cache key, falling back to
 * GlideUrl's own key when diskCacheKey is empty.
 */
package com.ralrevel.device_set.util

import com.bumptech.glide.load.model.GlideUrl

class SignedUrlCacheKey(
    url: String,
    private val diskCacheKey: String
) : GlideUrl(url) {

    override fun getCacheKey(): String {
        return if (diskCacheKey.isNotEmpty()) {
            diskCacheKey
        } else {
            super.getCacheKey()
        }
    }
}
