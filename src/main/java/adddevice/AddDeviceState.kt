/*
 * Forwards the add-device state and the device type names to DeviceRepository. Each property is a
 * getter, so every read goes back to the repository instead of keeping a copy here.
 */
package adddevice

import app.session.DeviceRepository
import com.mm.android.care.common.entity.cloud.DeviceEnterInfo
import com.mm.android.deviceaddbase.bean.AddDeviceInfo

/** The add-device flow's state and device types as DeviceRepository keeps them. */
val addDeviceInfo: AddDeviceInfo
    get() = DeviceRepository.getAddDeviceInfo()

fun clearAddDeviceInfo() = DeviceRepository.clearAddDeviceInfo()

/**
 * Hands the entry info to DeviceRepository as it is; this file holds no state of its own.
 */
fun setDeviceEnterInfo(deviceEnterInfo: DeviceEnterInfo) = DeviceRepository.setDeviceEnterInfo(deviceEnterInfo)

val WIRELESS_CAMERA: String get() = DeviceRepository.WIRELESS_CAMERA
val NVR_DEVICES: String get() = DeviceRepository.NVR_DEVICES
val DVR_XVR_DEVICES: String get() = DeviceRepository.DVR_XVR_DEVICES
val DOOR_DEVICES: String get() = DeviceRepository.DOOR_DEVICES
val MODEL_ARC3000H: String get() = DeviceRepository.MODEL_ARC3000H
