/*
 * Packs a device entity into a Bundle of extras, choosing its ids by type and an index from where
 * it was opened.
 */
package com.mm.android.devicemodule.devicebase.provider

import android.os.Bundle
import app.device2.DeviceJsonMapper
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.bean.OpenSource
import com.ralrevel.common.DeviceType

fun buildDeviceBundle(entity: IDeviceEntity, source: OpenSource?) = Bundle().apply {
    // Only an AP-type channel is marked as a thin AP, with the parent id as acID and the channel
    // id as deviceId; any other entity uses its sn.
    if (entity is ChannelEntity && entity.deviceType == DeviceType.AP) {
        putString("isThinAP", "true")
        putString("acID", entity.parentDeviceId)
        putString("deviceId", entity.channelId)
        putString("deviceName", entity.deviceName)
    } else {
        putString("deviceId", entity.sn)
        putString("deviceName", entity.deviceName)
    }
    // A null or any other source leaves index unset.
    if (source == OpenSource.HOME_PAGE) {
        putInt("index", 0)
    } else if (source == OpenSource.DEVICE_MORE) {
        putInt("index", 1)
    }
    putString("deviceInfo", DeviceJsonMapper.toGateWayInfoJson(entity))
}
