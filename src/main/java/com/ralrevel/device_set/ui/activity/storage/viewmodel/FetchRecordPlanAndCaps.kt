/*
 * Both tasks start before either is awaited, and the result is built only once both have finished.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

import com.ralrevel.device_set.ui.activity.schedule.LightTimeSectionInfo
import com.ralrevel.device_set.ui.activity.storage.RecordModeCaps
import com.ralrevel.device_set.ui.activity.storage.RecordPlanAndCaps
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// Queries the record plan and, when the record mode is refreshed, the record mode caps concurrently.
suspend fun CoroutineScope.fetchRecordPlanAndCaps(
    deviceId: String,
    isRefreshRecordMode: Boolean,
    channelIdList: List<Int>
): RecordPlanAndCaps {
    val planDeferred = async<LightTimeSectionInfo> { queryPlanTask(deviceId, channelIdList) }
    // When isRefreshRecordMode is false, no caps task is started and the caps value passed on is
    // null.
    val capsDeferred = if (isRefreshRecordMode) async<RecordModeCaps?> { queryCapsTask(deviceId) } else null
    return RecordPlanAndCaps(
        planDeferred.await(),
        capsDeferred?.await()
    )
}
