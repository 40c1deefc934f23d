/*
 * Sends the entity's device ID and verifyPassword, as strings, to the device service and to
 * DevicePwdsManager.
 */
package com.ralrevel.play.ui.video.occlusion

import com.fendarel.AppRouter
import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.core.play.DevicePwdsManager

fun VideoOcclusionDeviceStatusController.handleVerifyPswResult(currentDevicePlayEntity: DevicePlayEntity?) {
    // Either a null entity or a null device ID or password ends the call before any update.
    val deviceId = currentDevicePlayEntity?.deviceId?.toString() ?: return
    val trim = currentDevicePlayEntity?.verifyPassword?.toString() ?: return
    AppRouter.serviceLocator.deviceService().updateDevicePwd(deviceId, trim)
    DevicePwdsManager.savePwd(deviceId, trim)
}
