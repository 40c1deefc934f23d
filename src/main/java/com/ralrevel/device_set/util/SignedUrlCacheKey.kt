package com.ralrevel.device_set.util

import s1.h_2

class SignedUrlCacheKey(
    url: String,
    private val diskCacheKey: String
) : h_2(url) {

    /**
     * A non-empty diskCacheKey, the query-free path, overrides the inherited result.
     */
    override fun a(): String {
        return if (diskCacheKey.isNotEmpty()) {
            diskCacheKey
        } else {
            super.a()
        }
    }
}
