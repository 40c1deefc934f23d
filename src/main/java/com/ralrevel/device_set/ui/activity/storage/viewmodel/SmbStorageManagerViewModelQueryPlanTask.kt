/*
 * Fetches the recording plan for a device's listed channels from DeviceSetApi;
 * queryCacheThenRequest runs it concurrently with the caps query.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

import com.ralrevel.device_set.logic.DeviceSetApi
import com.ralrevel.device_set.ui.activity.schedule.LightTimeSectionInfo

internal suspend fun SmbStorageManagerViewModel.queryPlanTask(deviceId: String, channelIdList: List<Int>): LightTimeSectionInfo {
    return DeviceSetApi.queryStorageRecordPlan(deviceId, channelIdList)
}
