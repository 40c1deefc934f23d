package com.ralrevel.device_set.ui.activity.storage.viewmodel

import com.ralrevel.device_set.ui.activity.schedule.LightTimeSectionInfo
import device.settings.DeviceSettingsApi

/**
 * 查询录像计划。
 */
internal suspend fun queryPlanTask(
    deviceId: String,
    channelIdList: List<Int>
): LightTimeSectionInfo? = DeviceSettingsApi.queryStorageRecordPlan(deviceId, channelIdList)
