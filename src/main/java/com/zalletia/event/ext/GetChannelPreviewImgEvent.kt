/*
 * Looks up a device by serial number in the local device store and answers the caller with the
 * cover image path for one of its channels.
 */
package com.zalletia.event.ext

import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.base.cloud.db.dao.DeviceDao
import com.mm.android.care.common.flutter_plugin.GetChannelPreviewImgEvent
import com.mm.android.playmodule.helper.PlayHelper

/**
 * 获取预览图
 * @param event
 */
fun onReceive(event: GetChannelPreviewImgEvent) {
    val deviceId = event.param["deviceId"] as String
    val channelId = event.param["channelId"] as String
    val imgPath: String?
    val username =
        ProviderManager.getAccountCustomProvider().getUsername(3)
    val deviceEntity = DeviceDao.getInstance(
        FlutterBoost.getCurrentActivity(),
        username
    ).getDeviceBySN(deviceId)
    // An unknown device still gets a reply, with an empty result, so the caller is answered on
    // this path too.
    if (deviceEntity == null) {
        event.doOnResult.invoke(mapOf("result" to ""))
        return
    }
    // channelId must parse as an integer, or toInt throws. The device's ip, port and
    // supported-type check are passed in to select the cover path.
    imgPath = ProviderManager.getDMSSPlayCompatibleProvider().getCoverPath(
        deviceEntity.toDevice().ip,
        channelId.toInt(),
        true,
        PlayHelper.isSupportedDeviceType(deviceEntity.toDevice()),
        deviceEntity.toDevice().port
    )
    event.doOnResult.invoke(mapOf("result" to imgPath))
}
