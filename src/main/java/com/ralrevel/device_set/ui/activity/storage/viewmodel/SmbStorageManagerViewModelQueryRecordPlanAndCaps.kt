/*
 * Fetches the record plan and, only when isRefreshRecordMode is true, the record mode caps,
 * running both as concurrent children of the caller's scope, then combines them into one
 * RecordPlanAndCaps.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

import com.ralrevel.device_set.ui.activity.storage.RecordPlanAndCaps
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

private suspend fun CoroutineScope.queryRecordPlanAndCaps(
    isRefreshRecordMode: Boolean,
    deviceId: String,
    channelIdList: List<Int>,
): RecordPlanAndCaps {
    // 录像计划（必要拉取）
    val timeTableDeferred = async {
        queryPlanTask(deviceId, channelIdList)
    }
    // 录像模式范围（仅在需要刷新时拉取）
    val modeCapsDeferred = if (isRefreshRecordMode) {
        async {
            queryCapsTask(deviceId)
        }
    } else null
    // 等待录像计划
    val timeTable = timeTableDeferred.await()
    // 等待录像模式范围 (可选)
    val modeCaps = modeCapsDeferred?.await()
    // modeCaps is null whenever the refresh flag is false, so the result may carry a plan without
    // caps.
    return RecordPlanAndCaps(
        timeTable,
        modeCaps,
    )
}
