/*
 * Applies a time-section event to the fragment: it stores the new info, refreshes the schedule
 * view, then caches that info as JSON under the device id and the storage record plan business
 * type.
 */
package com.ralrevel.device_set.ui.activity.storage

import com.fendarel.RouterEvent
import com.ralrevel.cache.DeviceCacheBusinessType
import com.ralrevel.cache.DeviceCacheHelper
import com.ralrevel.device_set.ui.activity.schedule.LightTimeSectionInfo
import com.galtedex.core.utils.GsonUtils
import event.TimeSectionEvent

internal class TimeSectionHandler(private val event: RouterEvent, private val fragment: SmbStorageManagerFragment) {
    suspend fun handle() {
        // Any other RouterEvent type, or a null info, leaves the fragment and the cache untouched.
        if (event is TimeSectionEvent) {
            event.info?.let {
                fragment.timeSectionInfo = it
                fragment.updateScheduleRightContent()
                // 存储录像计划的时间段
                val deviceId = fragment.deviceId
                val businessType = DeviceCacheBusinessType.DEVICE_STORAGE_RECORD_PLAN.name
                val info: LightTimeSectionInfo? = fragment.timeSectionInfo
                // Serialization errors are swallowed: the view is already updated, but nothing is
                // cached in that case.
                val json = runCatching { GsonUtils.instance.toJson3(info) }.getOrNull()
                if (json != null) {
                    DeviceCacheHelper.putString(
                        deviceId,
                        "",
                        false,
                        businessType,
                        json
                    )
                }
            }
        }
    }
}
