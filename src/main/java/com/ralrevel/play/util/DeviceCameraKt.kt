/*
 * Decides a device's window layout and pushes new credentials into the camera objects bound to a
 * play window. A PSK or password update looks up the camera at the entity's window index and edits
 * its parameters and its child camera's parameters through the private appliers, which branch on
 * the concrete camera type. It then hands the camera back to the proxy and, if asked, replays only
 * that window. The password path also stores the new password on the entity and sends it to the
 * device service before it touches the camera.
 */
package com.ralrevel.play.util

import com.android.dhsdk.play.CellWindowMode
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.camera.RTCamera.DirectRTCamera
import com.android.dhsdk.play.camera.RTCamera.HttpRTCamera
import com.android.dhsdk.play.camera.RTCamera.HttpRTCameraParam
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCamera
import com.android.dhsdk.play.camera.inner.Camera
import com.android.dhsdk.play.camera.inner.DirectBaseCameraParam
import com.android.dhsdk.play.camera.inner.RTSPBaseCameraParam
import com.fendarel.RouterProviders
import com.ralrevel.play.PlayType
import com.ralrevel.play.bean.DevicePlayEntity

/**
 * 返回设备播放窗口模式，考虑设备上下互换配置。
 *
 * @param deviceSn 设备序列号
 * @return 对应的画面模式
 */
fun resolveCellWindowMode(deviceSn: String): CellWindowMode {
    // The per-device reverse flag picks one of the two top/bottom layouts only, so this function
    // never returns a picture-in-picture mode.
    return if (RouterProviders.getPlay().getDeviceTopBottomReverseConfig(deviceSn)) {
        CellWindowMode.ReverseTopBottom
    } else {
        CellWindowMode.TopBottom
    }
}

/**
 * 当前窗口模式是否为画中画模式。
 */
fun CellWindowMode.isPicInPic(): Boolean {
    // Each layout is paired with its reversed variant, so callers can test the layout family
    // whether or not the swap is on.
    return this == CellWindowMode.PicInPic || this == CellWindowMode.ReversePicInPic
}

/**
 * 当前窗口模式是否为上下拼接模式。
 */
fun CellWindowMode.isTopBottom(): Boolean {
    return this == CellWindowMode.TopBottom || this == CellWindowMode.ReverseTopBottom
}

/**
 * 更新设备预览参数中的 PSK。
 *
 * @param playManagerProxy 播放代理
 * @param devicePlayEntity 设备播放实体
 * @param psk 设备密钥
 * @param playAfterUpdate 更新后是否立即重新拉流
 */
fun updateDevicePsk(
    playManagerProxy: PlayManagerProxy,
    devicePlayEntity: DevicePlayEntity,
    psk: String,
    playAfterUpdate: Boolean
) {
    // If no camera is bound to the window, the whole update is skipped without notice, including
    // the replay.
    playManagerProxy.getCamera(devicePlayEntity.winIndex)?.let { camera ->
        applyPsk(camera, devicePlayEntity, psk)
        // The child camera gets the same key, so its stream carries the same PSK as the main
        // camera.
        camera.childCamera?.let { childCamera ->
            applyPsk(childCamera, devicePlayEntity, psk)
        }
        // The parameters were edited in place on the camera object, and this call hands that
        // camera back to the proxy for the window. Replaying is left to the flag below.
        playManagerProxy.onlyUpdateCameraInfo(devicePlayEntity.winIndex, camera)
        if (playAfterUpdate) {
            playManagerProxy.playSingle(devicePlayEntity.winIndex)
        }
    }
}

/**
 * 同步更新设备密码并刷新当前窗口相机的密码。
 *
 * @param playManagerProxy 播放器代理
 * @param devicePlayEntity 设备播放实体
 * @param pwd 新密码
 * @param playAfterUpdate 更新后是否立即重播
 */
fun updateDevicePassword(
    playManagerProxy: PlayManagerProxy,
    devicePlayEntity: DevicePlayEntity,
    pwd: String,
    playAfterUpdate: Boolean
) {
    // The entity and the device service are updated even when no camera is bound to the window,
    // unlike the PSK path. A null deviceId is still passed on, as an empty string.
    devicePlayEntity.devLoginPassword = pwd
    RouterProviders.factory.deviceService().updateDevicePwd(devicePlayEntity.deviceId ?: "", pwd)
    playManagerProxy.getCamera(devicePlayEntity.winIndex)?.let { camera ->
        applyPwd(camera, pwd)
        camera.childCamera?.let { childCamera ->
            applyPwd(childCamera, pwd)
        }
        playManagerProxy.onlyUpdateCameraInfo(devicePlayEntity.winIndex, camera)
        if (playAfterUpdate) {
            playManagerProxy.playSingle(devicePlayEntity.winIndex)
        }
    }
}

/**
 * 将新的 PSK 应用到不同类型的相机参数上。
 *
 * @param camera 待更新的相机
 * @param entity 设备播放实体，用于计算加密类型
 * @param psk 新的密钥
 */
private fun applyPsk(camera: Camera, entity: DevicePlayEntity, psk: String) {
    // Camera types other than these three fall through unchanged, and a camera with a null
    // cameraParam is skipped too.
    when (camera) {
        is HttpRTCamera -> {
            camera.cameraParam?.apply {
                this.psk = psk
                encrypt = true
                // HTTP and RTSP cameras always turn encryption on and derive encryptType from the
                // preview play mode for the entity's source type and ability, with nulls passed as
                // empty strings.
                encryptType = SMBPlayUtil.getPlayMode(
                    PlayType.PREVIEW,
                    entity.sourceType ?: "",
                    entity.deviceEntity.ability ?: ""
                )
            }
        }

        is RTSPRTCamera -> {
            camera.cameraParam?.apply {
                this.psk = psk
                encrypt = true
                encryptType = SMBPlayUtil.getPlayMode(
                    PlayType.PREVIEW,
                    entity.sourceType ?: "",
                    entity.deviceEntity.ability ?: ""
                )
            }
        }

        is DirectRTCamera -> {
            camera.cameraParam?.apply {
                this.psk = psk
                // Unlike the other two branches, a direct camera turns encryption on only for a
                // non-empty key, so psk "" leaves encrypt false.
                encrypt = psk.isNotEmpty()
            }
        }
    }
}

/**
 * 将新的密码应用到对应的相机参数上。
 *
 * @param camera 待更新的相机
 * @param pwd 新的密码
 */
private fun applyPwd(camera: Camera, pwd: String) {
    // The dispatch is the same as in applyPsk, but only pwd changes, so the encryption settings
    // stay as they were.
    when (camera) {
        is HttpRTCamera -> {
            camera.cameraParam?.apply {
                this.pwd = pwd
            }
        }

        is RTSPRTCamera -> {
            camera.cameraParam?.apply {
                this.pwd = pwd
            }
        }

        is DirectRTCamera -> {
            camera.cameraParam?.apply {
                this.pwd = pwd
            }
        }
    }
}

/**
 * 应用传输协议配置，仅对 HTTP 相机生效。
 *
 * @param camera 待更新的相机
 * @param transportProtocol 传输协议
 */
fun applyTransportProtocol(camera: Camera, transportProtocol: Int) {
    // RTSP and direct cameras are ignored, and so is an HTTP camera with no parameters.
    when (camera) {
        is HttpRTCamera -> {
            camera.cameraParam?.apply {
                this.transportProtocol = transportProtocol
            }
        }

        else -> {}
    }
}
