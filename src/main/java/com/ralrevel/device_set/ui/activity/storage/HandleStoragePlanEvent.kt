/*
 * Applies a received time-section plan to the fragment, refreshes the record-mode text, and caches
 * the plan as JSON under the device id.
 */
package com.ralrevel.device_set.ui.activity.storage

import com.fendarel.BusEvent
import com.ralrevel.cache.DeviceCache
import com.galtedex.core.utils.GsonUtils
import storage.event.TimeSectionEvent

fun handleStoragePlanEvent(event: BusEvent, fragment: SmbStorageManagerFragment) {
    if (event is TimeSectionEvent) {
        // An event without info is dropped before any state or cache change.
        val info = event.info ?: return
        setTimeSectionInfo(fragment,info)
        refreshRecordModeText(fragment)
        val did = fragment.getDeviceId()
        // The cached value is read back through getTimeSectionInfo rather than taken from info
        // directly.
        val timeSectionInfo = getTimeSectionInfo(fragment)
        // 序列化失败时不写入缓存
        val json = runCatching { GsonUtils.toJson(timeSectionInfo) }.getOrNull()
        json?.let {
            DeviceCache.putString(did, "", false, "DEVICE_STORAGE_RECORD_PLAN", it)
        }
    }
}
