/*
 * Runs one image-based search for a detected picture. It builds a QueryImageSearchParam from the
 * view model's time range and threshold, then shows a cached result if one exists under the
 * derived key. Otherwise, when the device is online, it marks the state as loading and sends the
 * query on the IO dispatcher. It stores the returned token and key on the view model while
 * pollImageSearchWrapper runs, and clears them afterwards. A failed query puts a SERVER error into
 * the shared mutable state.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import resources.getString
import com.talberel.autonet.smbcommonandroid.bean.QueryImageSearchParam
import com.ralrevel.bean.aisearch.AISearchImageDetectItem
import com.galtedex.protocol.projson.SmbCommonApiFacade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import resources4.StringIds

class PerformImageSearchJob(
    private val viewModel: AISearchResultViewModel,
    private val channelIds: List<String>,
    private val deviceId: String,
    private val image: AISearchImageDetectItem
) {
    suspend fun run() {
        val (startTimeSec, endTimeSec) = viewModel.getSearchTimeRange()
        // The state's selectedImageIndex, clamped to 0..100, becomes the lower similarity bound.
        // For example, 150 gives the range [100, 100] and -5 gives [0, 100].
        val similarityThreshold = viewModel.getMutableState().value.selectedImageIndex.coerceIn(0, 100)

        // Ids that are not numbers are dropped silently, so ["1", "a", "3"] becomes [1, 3]. The
        // same list feeds both the query and the cache key.
        val channelIdsInt = channelIds.mapNotNull { it.toIntOrNull() }

        val query = QueryImageSearchParam().apply {
            this.deviceId = this@PerformImageSearchJob.deviceId
            this.startTime = startTimeSec
            this.endTime = endTimeSec
            this.channelIds = channelIdsInt
            this.findMode = 0
            findModeInfo = QueryImageSearchParam.FindModeInfoBean().apply {
                detectInfo = QueryImageSearchParam.DetectInfoBean().apply {
                    smallPicIDs = listOf(image.smallPicID)
                }
                urlInfo = emptyList()
            }
            options = QueryImageSearchParam.OptionsBean().apply {
                maxResultLimit = 20
                orderType = 0
                similarityRange = listOf(similarityThreshold, 100)
            }
        }

        val cacheKey = ImageSearchKeyBuilder.buildResultCacheKey(
            deviceId,
            startTimeSec,
            endTimeSec,
            channelIdsInt,
            similarityThreshold,
            image.smallPicID
        )

        // Cached results are shown directly without querying the device
        SearchResultCache.getResultItems(cacheKey)?.let { cached ->
            viewModel.getMutableState().value =
                viewModel.getMutableState().value.copy(
                    isLoading = false,
                    searchProgress = 100,
                    searchResults = cached,
                    errorType = AISearchResultViewModel.ErrorType.NONE,
                    errorMessage = null
                )
            return
        }

        // The cache check runs first, so cached results still appear while offline.
        if (!viewModel.isNetworkConnected()) {
            viewModel.showNetworkErrorWrapper()
            return
        }

        viewModel.getMutableState().value =
            viewModel.getMutableState().value.copy(
                isLoading = true,
                searchProgress = 0,
                searchResults = emptyList(),
                errorType = AISearchResultViewModel.ErrorType.NONE,
                errorMessage = null
            )

        val queryResp = withContext(Dispatchers.IO) {
            SmbCommonApiFacade.queryImageSearch(query)
        }

        if (queryResp?.success == true) {
            // A successful response without data yields token 0, which is still stored and polled.
            val token = queryResp.data?.token ?: 0
            viewModel.setImageSearchToken(token)
            viewModel.setImageCacheKey(deviceId)

            viewModel.pollImageSearchWrapper(deviceId, token, cacheKey)

            // The token and key are reset only after pollImageSearchWrapper returns, so they stay
            // set for the whole polling period.
            viewModel.setImageSearchToken(null)
            viewModel.setImageCacheKey(null)
        } else {
            viewModel.getMutableState().value =
                viewModel.getMutableState().value.copy(
                    isLoading = false,
                    errorType = AISearchResultViewModel.ErrorType.SERVER,
                    errorMessage = queryResp?.msg ?: StringIds.searchFailed.getString()
                )
        }
    }
}
