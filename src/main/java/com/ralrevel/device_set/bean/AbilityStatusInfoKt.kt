@file:JvmName("AbilityStatusInfoKt")

package com.ralrevel.device_set.bean

import java.util.HashMap

/**
 * Returns whether the ability [type] is "on" for the device (channelId == -1) or for the given channel.
 */
fun AbilityStatusInfo?.getStatusFromAbilityStatusInfo(type: String, channelId: Int): Boolean {
    if (this == null) {
        return false
    }
    var result: HashMap<String, String>
    if (channelId == -1) {
        if (deviceMap == null) {
            return false
        }
        result = deviceMap
    } else {
        // A channel missing from channelArray yields false; deviceMap is used only when
        // channelArray is null.
        result = if (channelArray != null) {
            channelArray.get(channelId) ?: return false
        } else if (deviceMap == null) {
            return false
        } else {
            deviceMap
        }
    }
    // Case is ignored, so "ON" counts; a missing key gives false.
    return "on".equals(result[type], true)
}
