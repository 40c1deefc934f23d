/*
 * Builds a DeviceEntity from Flutter parameters, records the device id as DeviceEnterInfo in
 * DeviceAddManager for every operationType, and only for operation 47 starts adding the part
 * through SdkManager. The caller is never answered.
 */
@file:JvmName("ArcPartSettingEventKt")

package com.zalletia.event.ext

import androidx.annotation.UiThread
import app.deviceadd.DeviceAddManager
import com.zalletia.utils.BeanUtils
import com.google.gson.Gson
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.entity.arc.AreaRoomBean
import com.mm.android.care.common.entity.cloud.DeviceEnterInfo
import com.mm.android.care.common.entity.cloud.DeviceEntity
import com.mm.android.care.common.flutter_plugin.ArcPartSettingEvent
import sdk.SdkManager

@UiThread
internal fun onReceive(event: ArcPartSettingEvent) {
    // operationType is cast to Int rather than Number. It, and the deviceId, devUser and
    // devPassword casts below, throw if the value is missing or of another type.
    val operationType = event.param["operationType"] as Int
    val deviceId = event.param["deviceId"] as String
    val devc =  DeviceEntity()
    devc.sn = deviceId
    devc.userName = (event.param["devUser"] as String)
    // devUser fills both userName and realUserName.
    devc.realUserName = (event.param["devUser"] as String)
    devc.realPwd = (event.param["devPassword"] as String)
    devc.siteId = (event.param["siteId"] as String?)
    devc.deviceModel = (event.param["deviceModel"] as String?)
    devc.sourceType = (event.param["sourceType"] as String?)
    devc.deviceCatalog = (event.param["deviceCatalog"] as String?)
    val deviceEnterInfo = DeviceEnterInfo()
    deviceEnterInfo.deviceId = deviceId
    DeviceAddManager.setDeviceEnterInfo(deviceEnterInfo)
    if(47 == operationType) {
        // The "caps" parameter is stored as the entity's caps.
        val payMode = event.param["caps"] as String
        var roomBeanStr =""
        // A missing or empty "roomBean" leaves bnRoom null. The null is still written to
        // areaRoomBean, replacing any room chosen earlier, while roomId and arcRoomName keep their
        // previous values.
        if(event.param["roomBean"] != null) {
            roomBeanStr = (event.param["roomBean"] as String)
        }
        var bnRoom:AreaRoomBean? = null
        if(roomBeanStr.length>0) {
            val gson = Gson()
            bnRoom = gson.fromJson(roomBeanStr, AreaRoomBean::class.java)
        }
        devc.caps = payMode
        DeviceAddManager.getDeviceAddInfo().setPart(true)
        DeviceAddManager.getDeviceAddInfo().areaRoomBean = bnRoom
        if (bnRoom != null) {
            DeviceAddManager.getDeviceAddInfo().roomId = (bnRoom.id)
            DeviceAddManager.getDeviceAddInfo().arcRoomName = (bnRoom.name)
        }
        // The entity is converted through BeanUtils before it is handed to SdkManager together
        // with the current activity.
        val devcn = BeanUtils.getReflectionDmssDeviceEntity(devc)
        SdkManager.getInstance().addDevice(FlutterBoost.getCurrentActivity(),devcn);
    }
}
