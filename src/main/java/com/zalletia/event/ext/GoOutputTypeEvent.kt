/*
 * Builds native entities from the event's param map. Gson parses the ArcPartInfo JSON, a
 * DeviceEntity gets the device id and credentials, and an AlarmPartEntity gets the part serial,
 * after which all three are stored in a Bundle as serializables.
 */
package com.zalletia.event.ext

import android.os.Bundle
import androidx.annotation.UiThread
import com.google.gson.Gson
import com.mm.android.care.common.entity.arc.ArcPartInfo
import com.mm.android.care.common.entity.cloud.AlarmPartEntity
import com.mm.android.care.common.entity.cloud.DeviceEntity
import com.mm.android.care.common.flutter_plugin.GoOutputTypeEvent
import org.json.JSONException

@UiThread
fun GoOutputTypeEvent.onReceive() {
    // These String casts throw if a key is absent or holds another type, so the caller must supply
    // every key.
    val mDeviceId = param["deviceId"] as String
    val deviceSN = param["sn"] as String
    val arcPartInfoJson = param["ArcPartInfo"] as String
    var arcPartInfo: ArcPartInfo
    try {
        // If Gson returns null the handler returns here and nothing else runs.
        arcPartInfo = Gson().fromJson(arcPartInfoJson, ArcPartInfo::class.java) ?: return
    } catch (e: JSONException) {
        e.printStackTrace()
        arcPartInfo = ArcPartInfo()
    }

    val deviceEntity = DeviceEntity()
    // deviceId fills the device's sn; the part entity's sn comes from the separate sn key.
    deviceEntity.sn = mDeviceId
    deviceEntity.userName = param["devUser"] as String
    deviceEntity.realUserName = param["devUser"] as String
    deviceEntity.realPwd = param["devPassword"] as String

    val alarmPartEntity = AlarmPartEntity()
    alarmPartEntity.sn = deviceSN

    val bundle = Bundle()
    bundle.putSerializable("device", deviceEntity)
    bundle.putSerializable("device_part", alarmPartEntity)
    bundle.putSerializable("ArcPartInfo", arcPartInfo)
}
