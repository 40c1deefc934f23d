/*
 * Builds the cache key for image search results from the query fields.
 */
package com.ralrevel.device_set.ui.activity.aisearch

object ResultCacheKeys {
    /**
     * 构建结果缓存 key：仅由查询条件决定，通道号排序后拼接。
     */
    fun buildCacheKey(
        deviceId: String,
        startTime: String,
        endTime: String,
        channelIds: List<Int>,
        similarity: Int,
        smallPicID: Int
    ): String {
        // Sorting makes channel order irrelevant, so [3, 1] and [1, 3] both give "1,3".
        val channels = channelIds.sorted().joinToString(",")
        return "img_search_result_${deviceId}_${startTime}_${endTime}_${channels}_${similarity}_${smallPicID}"
    }
}
