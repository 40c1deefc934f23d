/*
 * Picks a window's split layout from per-device config, classifies window modes, and pushes a new
 * PSK or login password onto a window's camera and its child camera. The update functions look up
 * the Camera by winIndex, change its cameraParam in place, write it back with
 * onlyUpdateCameraInfo, and replay the window only when needPlay is true. Camera types other than
 * the three handled ones are left unchanged.
 */
package app.play

import com.android.dhsdk.play.CellWindowMode
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.camera.RTCamera.DirectRTCamera
import com.android.dhsdk.play.camera.RTCamera.HttpRTCamera
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCamera
import com.android.dhsdk.play.camera.inner.Camera
import com.fendarel.AppRouter
import com.ralrevel.play.PlayType
import com.ralrevel.play.bean.DevicePlayEntity

fun getCellWindowModeForDevice(deviceSn: String): CellWindowMode {
    return if (AppRouter.deviceConfigService().getDeviceTopBottomReverseConfig(deviceSn)) {
        CellWindowMode.ReverseTopBottom
    } else {
        CellWindowMode.TopBottom
    }
}

fun CellWindowMode.isPicInPicMode(): Boolean {
    return this == CellWindowMode.PicInPic || this == CellWindowMode.ReversePicInPic
}

fun CellWindowMode.isTopBottomMode(): Boolean {
    return this == CellWindowMode.TopBottom || this == CellWindowMode.ReverseTopBottom
}

/**
 * HTTP and RTSP cameras always turn encryption on and take their encrypt type from
 * resolveStreamMode for PREVIEW, with a null source type or ability passed as an empty string.
 * Direct cameras turn encryption on only for a non-empty PSK and keep their encrypt type. A null
 * cameraParam skips that camera.
 */
private fun applyPskAndEncryption(camera: Camera, entity: DevicePlayEntity, psk: String) {
    when (camera) {
        is HttpRTCamera -> {
            camera.cameraParam?.apply {
                setPsk(psk)
                setEncrypt(true)
                setEncryptType(
                    PlayManager2.resolveStreamMode(
                        PlayType.PREVIEW,
                        entity.sourceType ?: "",
                        entity.deviceEntity.ability ?: ""
                    )
                )
            }
        }

        is RTSPRTCamera -> {
            camera.cameraParam?.apply {
                setPsk(psk)
                setEncrypt(true)
                setEncryptType(
                    PlayManager2.resolveStreamMode(
                        PlayType.PREVIEW,
                        entity.sourceType ?: "",
                        entity.deviceEntity.ability ?: ""
                    )
                )
            }
        }

        is DirectRTCamera -> {
            camera.cameraParam?.apply {
                setPsk(psk)
                setEncrypt(psk.isNotEmpty())
            }
        }

        else -> {}
    }
}

private fun applyPassword(camera: Camera, pwd: String) {
    when (camera) {
        is HttpRTCamera -> camera.cameraParam?.setPwd(pwd)
        is RTSPRTCamera -> camera.cameraParam?.setPwd(pwd)
        is DirectRTCamera -> camera.cameraParam?.setPwd(pwd)
        else -> {}
    }
}

/**
 * Only HttpRTCamera takes a transport protocol; every other camera type ignores the call.
 */
fun setTransportProtocol(camera: Camera, protocol: Int) {
    when (camera) {
        is HttpRTCamera -> camera.cameraParam?.setTransportProtocol(protocol)
        else -> {}
    }
}

fun updateDevicePsk(
    playManagerProxy: PlayManagerProxy,
    devicePlayEntity: DevicePlayEntity,
    psk: String,
    needPlay: Boolean
) {
    // With no camera in the window, nothing is written or played.
    val mainCamera = playManagerProxy.getCamera(devicePlayEntity.winIndex) ?: return
    applyPskAndEncryption(mainCamera, devicePlayEntity, psk)
    mainCamera.childCamera?.let { child ->
        applyPskAndEncryption(child, devicePlayEntity, psk)
    }
    // The camera is written back before playSingle, so the replay starts after the new settings
    // are stored.
    playManagerProxy.onlyUpdateCameraInfo(devicePlayEntity.winIndex, mainCamera)
    if (needPlay) {
        playManagerProxy.playSingle(devicePlayEntity.winIndex)
    }
}

fun updateDevicePassword(
    playManagerProxy: PlayManagerProxy,
    devicePlayEntity: DevicePlayEntity,
    pwd: String,
    needPlay: Boolean
) {
    // Unlike the PSK update, the password is stored on the entity and through the device service
    // before the camera lookup, so it is saved even when the window has no camera; a null deviceId
    // is sent as an empty string.
    devicePlayEntity.devLoginPassword = pwd
    AppRouter.deviceService().updateDevicePwd(devicePlayEntity.deviceId ?: "", pwd)
    val mainCamera = playManagerProxy.getCamera(devicePlayEntity.winIndex) ?: return
    applyPassword(mainCamera, pwd)
    mainCamera.childCamera?.let { child ->
        applyPassword(child, pwd)
    }
    playManagerProxy.onlyUpdateCameraInfo(devicePlayEntity.winIndex, mainCamera)
    if (needPlay) {
        playManagerProxy.playSingle(devicePlayEntity.winIndex)
    }
}
