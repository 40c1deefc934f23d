/*
 * Runs an image-similarity search on the view model. It first builds a cache key from the date
 * range, numeric channel ids, clamped threshold and picture id, and publishes a cached result if
 * one exists. Otherwise it checks the network, switches state to loading and sends the query off
 * the main thread. It stores the returned token and device id in the view model, hands them to
 * pollImageResults, and clears them once polling returns.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import ids.StringRes
import extensions.getStringRes
import com.talberel.autonet.smbcommonandroid.bean.QueryImageSearchParam
import com.ralrevel.bean.aisearch.AISearchImageDetectItem
import com.ralrevel.device_set.ui.activity.aisearch.AISearchResultViewModel.ErrorType
import com.galtedex.protocol.projson.ProtocolJsonClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AISearchResultViewModel.runImageSearch(
    channelIds: List<String>,
    deviceId: String,
    image: AISearchImageDetectItem
) {
    val (startTime, endTime) = accessDateRange()
    // Clamping keeps the threshold a valid percentage, e.g. 120 becomes 100 and -5 becomes 0.
    val imageThreshold = accessMutableState.value.imageSimilarity.coerceIn(0, 100)
    // Non-numeric ids are dropped silently, e.g. ["1","x","3"] gives [1,3]. The same list feeds
    // both the cache key and the request, so a cached entry matches the query actually sent.
    val intChannelIds = channelIds.mapNotNull { it.toIntOrNull() }

    val cacheKey = SearchCacheKeyBuilder.computeCacheKey(
        deviceId,
        startTime,
        endTime,
        intChannelIds,
        imageThreshold,
        image.smallPicID
    )

    val cached = SearchResultCache.getSearchResults(cacheKey)
    // On a hit, state is filled as a finished search with progress 100, and no network call is
    // made.
    if (cached != null) {
        accessMutableState.value = accessMutableState.value.copy(
            isLoading = false,
            searchProgress = 100,
            searchResults = cached,
            errorType = ErrorType.NONE,
            errorMessage = null
        )
        return
    }

    // 检查网络状态
    if (!accessIsNetworkAvailable()) {
        // Without a network the search is reset instead of reporting an error, and no request is
        // sent.
        accessResetSearch()
        return
    }

    // 设置加载状态
    accessMutableState.value = accessMutableState.value.copy(
        isLoading = true,
        searchProgress = 0,
        searchResults = emptyList(),
        errorType = ErrorType.NONE,
        errorMessage = null
    )

    val request = QueryImageSearchParam().apply {
        this.deviceId = deviceId
        this.startTime = startTime
        this.endTime = endTime
        this.channelIds = intChannelIds
        this.findMode = 0
        this.findModeInfo = QueryImageSearchParam.FindModeInfoBean().apply {
            this.detectInfo = QueryImageSearchParam.DetectInfoBean().apply {
                this.smallPicIDs = listOf(image.smallPicID)
            }
            this.urlInfo = emptyList()
        }
        this.options = QueryImageSearchParam.OptionsBean().apply {
            this.maxResultLimit = 20
            this.orderType = 0
            // The range runs from the threshold up to 100, e.g. a threshold of 60 sends [60, 100].
            this.similarityRange = listOf(imageThreshold, 100)
        }
    }

    val start = withContext(Dispatchers.IO) { ProtocolJsonClient.queryImageSearch(request) }
    // A null response and success=false are both reported as server errors; the text falls back to
    // the localized failure string.
    if (start?.success != true) {
        val msg = start?.msg ?: getStringRes(StringRes.searchFailed)
        accessMutableState.value = accessMutableState.value.copy(
            isLoading = false,
            errorType = ErrorType.SERVER,
            errorMessage = msg
        )
        return
    }

    // A missing token becomes 0 and is still polled.
    val token = start.data?.token ?: 0
    currentImageSearchToken = token
    currentImageSearchKey = deviceId
    pollImageResults(deviceId, token, cacheKey)

    // 清理令牌标记
    currentImageSearchToken = null
    currentImageSearchKey = null
}
