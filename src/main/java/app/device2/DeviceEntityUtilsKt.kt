/*
 * Adds two DeviceEntity extensions: channel ids that fall back to ["0"], and a type code chosen by
 * the listing check.
 */
package app.device2

import unnamed.DetectionItemFactory
import com.ralrevel.bean.DeviceEntity

fun DeviceEntity.getChannelIds(): List<String> {
    val channelIds = deviceChannels.map { it.channelId }
    return channelIds.ifEmpty { listOf("0") }
}

fun DeviceEntity.getDeviceTypeCode(): Int =
    if (DetectionItemFactory.isDeviceListed(this)) {
        0
    } else {
        2
    }
