/*
 * Builds device, alarm part and ArcPartInfo objects from the request and places them in a Bundle
 * under fixed keys. Unlike the fac-match handler, it sets no device credentials.
 */
package com.zalletia.event.ext

import android.os.Bundle

import androidx.annotation.UiThread

import com.google.gson.Gson
import com.mm.android.care.common.entity.arc.ArcPartInfo
import com.mm.android.care.common.entity.cloud.AlarmPartEntity
import com.mm.android.care.common.entity.cloud.DeviceEntity
import com.mm.android.care.common.flutter_plugin.GoArcUpgradeEvent

import org.json.JSONException

@UiThread
fun onReceive(event: GoArcUpgradeEvent) {
    val deviceId = event.param["deviceId"] as String
    val sn = event.param["sn"] as String
    val jsonStr = event.param["ArcPartInfo"] as String
    // A null result from the parser ends the handler before any entity is built. The catch branch
    // substitutes an empty ArcPartInfo.
    val arcPartInfo: ArcPartInfo =
        try {
            val gsonTmp = Gson()
            gsonTmp.fromJson(jsonStr, ArcPartInfo::class.java) ?: return
        } catch (e: JSONException) {
            e.printStackTrace()
            ArcPartInfo()
        }
    // deviceId becomes the device serial, and sn becomes the part serial.
    val deviceEntity = DeviceEntity()
    deviceEntity.setSN(deviceId)
    val partEntity = AlarmPartEntity()
    partEntity.setSn(sn)
    val bundle = Bundle()
    bundle.putSerializable("device", deviceEntity)
    bundle.putSerializable("device_part", partEntity)
    bundle.putSerializable("ArcPartInfo", arcPartInfo)

}
