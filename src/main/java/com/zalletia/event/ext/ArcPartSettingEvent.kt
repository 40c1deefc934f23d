/*
 * Builds a DeviceEntity from the device parameters and records the device id in DeviceRepository.
 * Only for operationType 47 does it also set the part flag, caps and optional room in the
 * repository's add-device info, then start the gate-device add flow from the current activity;
 * other operation types only update the stored enter info.
 */
package com.zalletia.event.ext

import androidx.annotation.UiThread
import com.zalletia.utils.BeanUtils
import com.google.gson.Gson
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.entity.arc.AreaRoomBean
import com.mm.android.care.common.entity.cloud.DeviceEnterInfo
import com.mm.android.care.common.entity.cloud.DeviceEntity
import com.mm.android.care.common.flutter_plugin.ArcPartSettingEvent
import app.core2.UserSession
import app.session.DeviceRepository

@UiThread
fun onReceive(event: ArcPartSettingEvent) {
    // Hard casts: operationType, deviceId, devUser and devPassword must be present with these
    // types, or the call throws.
    val operatorType = event.param["operationType"] as Int
    val deviceId = event.param["deviceId"] as String

    val dmssDevice = DeviceEntity().apply {
        sn = deviceId
        userName = event.param["devUser"] as String
        // devUser fills both userName and realUserName.
        realUserName = event.param["devUser"] as String
        realPwd = event.param["devPassword"] as String
        siteId = event.param["siteId"] as String?
        deviceModel = event.param["deviceModel"] as String?
        sourceType = event.param["sourceType"] as String?
        deviceCatalog = event.param["deviceCatalog"] as String?
    }

    val deviceEnterInfo = DeviceEnterInfo()
    deviceEnterInfo.deviceId = deviceId
    DeviceRepository.setDeviceEnterInfo(deviceEnterInfo)

    if (operatorType == 47) {
        val caps = event.param["caps"] as String
        // A missing roomBean becomes an empty string, which skips parsing and stores a null room
        // bean; the room id and name then keep their earlier values.
        val areaRoomSerializable = event.param["roomBean"] as String? ?: ""
        val arcRoomBean = if (areaRoomSerializable.isNotEmpty()) {
            Gson().fromJson(
                areaRoomSerializable,
                AreaRoomBean::class.java
            )
        } else null

        dmssDevice.caps = caps
        DeviceRepository.getAddDeviceInfo().setPart(true)
        DeviceRepository.getAddDeviceInfo().setAreaRoomBean(arcRoomBean)
        if (arcRoomBean != null) {
            DeviceRepository.getAddDeviceInfo().setRoomId(arcRoomBean.id)
            DeviceRepository.getAddDeviceInfo().setArcRoomName(arcRoomBean.name)
        }
        // goAddGateDevice receives the object built by BeanUtils from dmssDevice, not dmssDevice
        // itself.
        UserSession.getInstance()
            .goAddGateDevice(
                FlutterBoost.getCurrentActivity(),
                BeanUtils.getReflectionDmssDeviceEntity(dmssDevice)
            )
    }
}
