/*
 * Builds the cache key for an image search result from the device, time range, channels,
 * similarity and small picture id, joined with underscores.
 */
package com.ralrevel.device_set.ui.activity.aisearch

object ImageSearchKeyBuilder {
    fun buildResultCacheKey(
        deviceId: String,
        startTime: String,
        endTime: String,
        channelIds: List<Int>,
        similarity: Int,
        smallPicID: Int
    ): String {
        // Sorting makes the key independent of channel order, so [3, 1] and [1, 3] both give
        // "1,3".
        val channels = channelIds.sorted().joinToString(",")
        return buildString {
            append("img_search_result_")
            append(deviceId)
            append("_")
            append(startTime)
            append("_")
            append(endTime)
            append("_")
            append(channels)
            append("_")
            append(similarity)
            append("_")
            append(smallPicID)
        }
    }
}
