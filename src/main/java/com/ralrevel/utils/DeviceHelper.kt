/*
 * Looks up devices and channels through the device provider, reads header animation settings from
 * the config provider, and classifies devices, messages, SDK level and night mode.
 */
package com.ralrevel.utils

import android.app.UiModeManager
import android.os.Build
import android.text.TextUtils
import com.fendarel.RouterProviders
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.common.DeviceType
import com.ralrevel.common.StringIds
import com.galtedex.core.utils.AppGlobals
import ext.getString

/**
 * Compares as sets, so order and duplicates are ignored: [a, a, b] equals [b, a]; two nulls are
 * equal, one null is not.
 */
fun sameStringLists(a: List<String>?, b: List<String>?): Boolean {
    if (a === b) return true
    if (a == null || b == null) return false
    return a.toSet() == b.toSet()
}

/** Device lookups and device and screen checks, as callers name them: DeviceHelper.findDevice(...). */
object DeviceHelper {

/**
 * Scans every device from the provider and returns the first whose id matches and whose cloud
 * origin equals fromCloud, or null if none does.
 */
@JvmStatic
fun findDevice(deviceId: String, fromCloud: Boolean): DeviceEntity? =
    RouterProviders.deviceProvider()
        .getAllDevices()
        .find { it.deviceId == deviceId && (it.fromCloud() == fromCloud) }

/**
 * Null when the device is missing or has no channel list.
 */
@JvmStatic
fun findChannel(deviceId: String, channelId: String, fromCloud: Boolean): ChannelEntity? =
    findDevice(deviceId, fromCloud)?.getChannels()?.find { it.getChannelId() == channelId }

/**
 * The height is the second element of the provider's path-and-height pair; the path getter below
 * reads the first.
 */
@JvmStatic
fun getHeaderLottieHeight(): Int =
    RouterProviders.configProvider().getHeaderLottiePathAndHeight().second

@JvmStatic
fun getHeaderLottiePath(): String =
    RouterProviders.configProvider().getHeaderLottiePathAndHeight().first

/** True if [msg] is empty or equals one of the two placeholder texts. */
@JvmStatic
fun isEmptyMessage(msg: String): Boolean {
    if (TextUtils.isEmpty(msg)) return true
    return msg == StringIds.EMPTY_MESSAGE.getString() ||
        msg == StringIds.PLACEHOLDER_MESSAGE.getString()
}

@JvmStatic
fun isSdk32OrAbove(): Boolean = Build.VERSION.SDK_INT >= 32

/** Double-camera, indoor and NVR devices, and devices of an XVR/DVR/HCVR/IVSS catalog. */
@JvmStatic
fun isMultiChannelDevice(deviceEntity: DeviceEntity?): Boolean {
    if (deviceEntity == null) return false
    if (deviceEntity.isDoubleCamera() ||
        deviceEntity.getDeviceType() == DeviceType.INDOOR_DEVICE ||
        deviceEntity.getDeviceType() == DeviceType.NVR
    ) {
        return true
    }
    // A null catalog counts as no match; matching is by substring, so any catalog text containing
    // XVR, DVR, HCVR or IVSS counts.
    val catalog = deviceEntity.deviceCatalog ?: return false
    return catalog.contains("XVR") ||
        catalog.contains("DVR") ||
        catalog.contains("HCVR") ||
        catalog.contains("IVSS")
}

@JvmStatic
fun isDarkMode(): Boolean {
    // Night mode is read only on API 29 and above; older versions report false. The string is the
    // UI mode service name.
    if (Build.VERSION.SDK_INT >= 29) {
        val uiModeManager = AppGlobals.getApplication().getSystemService("uimode") as UiModeManager
        return uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
    }
    return false
}
}
