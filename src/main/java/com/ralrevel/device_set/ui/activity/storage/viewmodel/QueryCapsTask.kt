package com.ralrevel.device_set.ui.activity.storage.viewmodel

import com.ralrevel.device_set.ui.activity.storage.RecordModeCaps
import device.settings.DeviceSettingsApi

/**
 * 查询录像模式能力。
 */
internal suspend fun queryCapsTask(deviceId: String): RecordModeCaps? =
    DeviceSettingsApi.queryStorageRecordCaps(deviceId)
