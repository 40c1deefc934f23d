/*
 * Starts a text search from the clamped text-similarity threshold and the current date range,
 * sending the query on the IO dispatcher. On success it records the token and device id on the
 * view model and polls for results. It has no cache lookup, network check, loading-state setup or
 * token clearing.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import ids.StringRes
import extensions.getStringRes
import com.talberel.autonet.smbcommonandroid.bean.QueryTextSearchParam
import com.ralrevel.device_set.ui.activity.aisearch.AISearchResultViewModel.ErrorType
import com.galtedex.protocol.projson.ProtocolJsonClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 执行文字搜索
 */
internal suspend fun AISearchResultViewModel.runTextSearch(
    deviceId: String,
    text: String,
    channelIds: List<String>
) {
    val (startTime, endTime) = accessDateRange()
    val threshold = accessMutableState.value.textSimilarity.coerceIn(0, 100)
    val request = QueryTextSearchParam().apply {
        this.deviceId = deviceId
        this.alarmContent = text
        this.startTime = startTime
        this.endTime = endTime
        // Channel ids are passed through as strings, with no numeric filtering.
        this.channelIds = channelIds
        this.options = QueryTextSearchParam.OptionsBean().apply {
            this.maxResultLimit = 20
            this.orderType = 0
            // Results below the threshold are excluded, e.g. 70 sends [70, 100].
            this.similarityRange = listOf(threshold, 100)
        }
    }
    val start = withContext(Dispatchers.IO) { ProtocolJsonClient.queryTextSearch(request) }
    // A null response counts as a failure just like success=false.
    if (start?.success != true) {
        val msg = start?.msg ?: getStringRes(StringRes.searchFailed)
        accessMutableState.value = accessMutableState.value.copy(
            isLoading = false,
            errorType = ErrorType.SERVER,
            errorMessage = msg
        )
        return
    }

    // A missing token falls back to 0, and polling still runs with it.
    val token = start.data?.token ?: 0
    currentTextSearchToken = token
    currentTextSearchKey = deviceId
    pollTextResults(deviceId, token)
}
