/*
 * Saves a verified device password to the device service and to the local password cache.
 */
package com.ralrevel.play.ui.video.occlusion

import com.fendarel.RouterProviders
import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.core.play.DevicePwdCache

internal fun handleVerifyPswResult(currentDevicePlayEntity: DevicePlayEntity?) {
    if (currentDevicePlayEntity == null) return
    val deviceId = currentDevicePlayEntity.deviceId.toString()
    // Returns early when there is no password, so neither store is updated.
    val password = currentDevicePlayEntity.verifyPassword?.toString() ?: return
    RouterProviders.factory.deviceService().updateDevicePwd(deviceId, password)
    DevicePwdCache.addPwd(deviceId, password)
}
