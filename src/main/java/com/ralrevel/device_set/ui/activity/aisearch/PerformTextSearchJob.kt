/*
 * Starts a text search on a device. The view model's time range and its textSimilarity, clamped to
 * 0..100, form a QueryTextSearchParam that is sent on the IO dispatcher. On success, the returned
 * token and the device id are stored on the view model before pollTextSearchWrapper runs. On
 * failure, the shared state gets a SERVER error with the response message or a localized fallback.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import resources.getString
import com.talberel.autonet.smbcommonandroid.bean.QueryTextSearchParam
import com.galtedex.protocol.projson.SmbCommonApiFacade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import resources4.StringIds

class PerformTextSearchJob(
    private val viewModel: AISearchResultViewModel,
    private val deviceId: String,
    private val text: String,
    private val channelIds: List<String>,
) {
    suspend fun run() {
        val (startTime, endTime) = viewModel.getSearchTimeRange()
        val threshold = viewModel.getMutableState().value.textSimilarity.coerceIn(0, 100)

        val query = QueryTextSearchParam().apply {
            this.deviceId = this@PerformTextSearchJob.deviceId
            alarmContent = text
            this.startTime = startTime
            this.endTime = endTime
            this.channelIds = this@PerformTextSearchJob.channelIds
            options = QueryTextSearchParam.OptionsBean().apply {
                maxResultLimit = 20
                orderType = 0
                similarityRange = listOf(threshold, 100)
            }
        }

        val resp = withContext(Dispatchers.IO) {
            SmbCommonApiFacade.queryTextSearch(query)
        }

        // This path sets no cache lookup, network check or loading state, and it does not clear
        // the stored token after polling.
        if (resp?.success == true) {
            val token = resp.data?.token ?: 0
            viewModel.setTextSearchToken(token)
            viewModel.setTextCacheKey(deviceId)
            viewModel.pollTextSearchWrapper(deviceId, token)
        } else {
            viewModel.getMutableState().value = viewModel.getMutableState().value.copy(
                isLoading = false,
                errorType = AISearchResultViewModel.ErrorType.SERVER,
                errorMessage = resp?.msg ?: StringIds.searchFailed.getString()
            )
        }
    }
}
