/*
 * Reads, writes and removes per-device strings in MmkvStore under a key built from business type,
 * device ID, channel ID and, optionally, the current user ID. Exceptions are swallowed, and reads
 * fall back to an empty string. Data written can only be read back with the same four key parts.
 */
package com.ralrevel.cache

import com.fendarel.RouterProviders

/*
 * 通用设备缓存门面。
 *
 * 内部收口业务键构造和容错逻辑，业务只负责传入设备 ID 与业务类型。
 */
object DeviceCacheHelper {

private fun buildCacheKey(
    deviceId: String?,
    channelId: String?,
    needUserId: Boolean,
    businessType: String,
): String {
    // When needUserId is false the user segment is empty, so the key ends with "_".
    val userId = if (needUserId) RouterProviders.getUserInfo().getUserId() else ""
    // For example, "alarm", device "d1", null channel and no user give
    // "device_cache__alarm_d1_null_".
    return "device_cache__" + "${businessType}_${deviceId}_${channelId}_${userId}"
}

fun getString(
    deviceId: String?,
    channelId: String?,
    needUserId: Boolean,
    businessType: String,
): String {
    return runCatching {
        val key = buildCacheKey(deviceId, channelId, needUserId, businessType)
        MmkvStore.getString(deviceId, key)
    }.getOrDefault("")
}

/**
 * Only remove has defaults ("default" channel, no user), so they must match what putString was
 * given.
 */
fun remove(
    deviceId: String?,
    channelId: String? = "default",
    needUserId: Boolean = false,
    businessType: String,
) {
    runCatching {
        val key = buildCacheKey(deviceId, channelId, needUserId, businessType)
        MmkvStore.remove2(deviceId, key)
    }
}

fun putString(
    deviceId: String?,
    channelId: String?,
    needUserId: Boolean,
    businessType: String,
    serializedData: String,
) {
    runCatching {
        val key = buildCacheKey(deviceId, channelId, needUserId, businessType)
        MmkvStore.putString(deviceId, key, serializedData)
    }
}
}
