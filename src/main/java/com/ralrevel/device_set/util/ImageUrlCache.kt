/*
 * Process-wide mutable map from a signed URL's query-free path to its cached ImageUrlInfo.
 */
package com.ralrevel.device_set.util

class ImageUrlCache {
    companion object {
        val cache = mutableMapOf<String, ImageUrlInfo>()
    }
}
