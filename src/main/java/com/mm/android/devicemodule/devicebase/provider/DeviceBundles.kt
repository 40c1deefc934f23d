/*
 * Packs a device entity into a Bundle with string keys for navigation, marking thin AP channels
 * and tagging a tab index taken from the open source.
 */
package com.mm.android.devicemodule.devicebase.provider

import android.os.Bundle
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.bean.OpenSource
import com.ralrevel.common.DeviceType
import app.device5.DeviceInfoJsonHelper

fun buildBundle(deviceEntity: IDeviceEntity, openSource: OpenSource?): Bundle {
    val bundle = Bundle()
    // An AP-type channel uses its channel id as deviceId and puts its parent device id under acID.
    // Every other entity uses its sn.
    val sn = if (deviceEntity is ChannelEntity && deviceEntity.deviceType == DeviceType.AP) {
        bundle.putString("isThinAP", "true")
        bundle.putString("acID", deviceEntity.parentDeviceId)
        deviceEntity.channelId
    } else {
        deviceEntity.sn
    }
    bundle.putString("deviceId", sn)
    bundle.putString("deviceName", deviceEntity.deviceName)
    // HOME_PAGE gives index 0 and DEVICE_MORE gives 1. Any other or null source leaves index
    // unset.
    if (openSource == OpenSource.HOME_PAGE) {
        bundle.putInt("index", 0)
    } else if (openSource == OpenSource.DEVICE_MORE) {
        bundle.putInt("index", 1)
    }

    bundle.putString("deviceInfo", DeviceInfoJsonHelper.toGateWayJson(deviceEntity))
    return bundle
}
