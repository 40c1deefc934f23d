/*
 * Process-wide in-memory caches for search result lists, for image bytes keyed by URL or by a
 * take-photo session key, and for object bytes keyed by a prefixed URL. They are backed by
 * concurrent maps, so any thread may read and write them. Puts ignore empty keys and null or empty
 * values, so a null from a get means nothing usable was stored. Entries stay until the matching
 * clear is called.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import com.ralrevel.bean.aisearch.SearchResultItem
import java.util.concurrent.ConcurrentHashMap

internal object SearchResultCache {
    private val resultItems = ConcurrentHashMap<String, List<SearchResultItem>>()
    private val imageBytes = ConcurrentHashMap<String, ByteArray>()
    private val objectBytes = ConcurrentHashMap<String, ByteArray>()

    fun clearResultItems() {
        resultItems.clear()
    }

    fun clearObjectBytes() {
        objectBytes.clear()
    }

    fun getImageBytes(url: String): ByteArray? = imageBytes[url]

    fun getResultItems(key: String): List<SearchResultItem>? = resultItems[key]

    fun putImageBytes(url: String, bytes: ByteArray?) {
        if (url.isEmpty()) return
        if (bytes == null || bytes.isEmpty()) return
        imageBytes[url] = bytes
    }

    fun putResultItems(key: String, items: List<SearchResultItem>) {
        if (key.isEmpty() || items.isEmpty()) return
        resultItems[key] = items
    }

    fun getObjectBytes(objectUrl: String): ByteArray? {
        return objectBytes[objectUrl.toCacheKey()]
    }

    fun putObjectBytes(objectUrl: String, bytes: ByteArray?) {
        if (objectUrl.isEmpty()) return
        if (bytes == null || bytes.isEmpty()) return
        objectBytes[objectUrl.toCacheKey()] = bytes
    }

    /**
     * Take-photo bytes share the image map under the key from takePhotoKey, so
     * getImageBytes(takePhotoKey(session, index)) reads them back.
     */
    fun putTakePhotoBytes(sessionKey: String, featureIndex: Int, bytes: ByteArray?) {
        putImageBytes(takePhotoKey(sessionKey, featureIndex), bytes)
    }

    fun takePhotoKey(sessionKey: String, featureIndex: Int): String =
        "take_photo_feature_${sessionKey}_$featureIndex"

    /**
     * The prefix is added on both put and get, so callers always pass the raw object URL.
     */
    private fun String.toCacheKey(): String = "search_result_$this"
}
