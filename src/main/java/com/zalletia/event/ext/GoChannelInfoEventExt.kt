/*
 * Looks up the link record for a sensor part of a device and sends it to Flutter as JSON in a
 * get_channelInfo event.
 */
package com.zalletia.event.ext

import com.android.dahua.dhplaycomponent.common.GsonSingle
import com.talberel.businesslogic.db.ArcPartLink
import com.talberel.businesslogic.db.ArcPartManager
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.flutter_plugin.GoChannelInfoEvent

/**
 * 获取相关通道的信息
 * @param goChannelInfoEvent
 */
fun onReceive(goChannelInfoEvent: GoChannelInfoEvent) {
    val param = goChannelInfoEvent.param
    // Concatenating with an empty string turns a missing parameter into the text null instead of
    // throwing.
    val deviceId = "" + param["deviceId"]
    val sensorsn = "" + param["sensorsn"]
    var linkDeviceEntity: ArcPartLink? = null
    var devListStr = ""
    linkDeviceEntity = ArcPartManager.instance(FlutterBoost.getCurrentActivity())
        .getLinkDeviceByPartSn(sensorsn, deviceId)
    // When no link is found, linkDevStr stays empty and the event is still sent, so Flutter
    // receives an event in both cases.
    if (linkDeviceEntity != null) {
        devListStr = GsonSingle.getGsonInstance().toJson(linkDeviceEntity)
    }
    val myData: Map<String, String> = mapOf("linkDevStr" to devListStr)
    FlutterBoost.instance().sendEventToFlutter("get_channelInfo", myData)
}
