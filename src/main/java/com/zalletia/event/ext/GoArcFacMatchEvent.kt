/*
 * Builds device, alarm part and ArcPartInfo objects from the request parameters and places them in
 * a Bundle under fixed keys.
 */
package com.zalletia.event.ext

import android.os.Bundle

import androidx.annotation.UiThread

import com.google.gson.Gson
import com.mm.android.care.common.entity.arc.ArcPartInfo
import com.mm.android.care.common.entity.cloud.AlarmPartEntity
import com.mm.android.care.common.entity.cloud.DeviceEntity
import com.mm.android.care.common.flutter_plugin.GoArcFacMatchEvent

import org.json.JSONException

@UiThread
fun onReceive(event: GoArcFacMatchEvent) {
    val deviceId = event.param["deviceId"] as String
    val sn = event.param["sn"] as String
    val jsonStr = event.param["ArcPartInfo"] as String
    // If the JSON parses to null, such as for an empty string, the handler ends. The catch branch
    // falls back to an empty ArcPartInfo.
    val arcPartInfo: ArcPartInfo = try {
        val gsonTmp = Gson()
        gsonTmp.fromJson(jsonStr, ArcPartInfo::class.java) ?: return
    } catch (e: JSONException) {
        e.printStackTrace()
        ArcPartInfo()
    }
    val deviceEntity = DeviceEntity()
    deviceEntity.setSN(deviceId)
    // devUser fills both userName and realUserName, and devPassword fills realPwd. Each must be a
    // String, or the cast throws.
    deviceEntity.userName = event.param["devUser"] as String
    deviceEntity.realUserName = event.param["devUser"] as String
    deviceEntity.realPwd = event.param["devPassword"] as String
    val partEntity = AlarmPartEntity()
    partEntity.setSn(sn)
    val bundle = Bundle()
    bundle.putSerializable("device", deviceEntity)
    bundle.putSerializable("device_part", partEntity)
    bundle.putSerializable("ArcPartInfo", arcPartInfo)
}
