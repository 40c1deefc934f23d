/*
 * Turns a device's audio recording on or off by passing its serial and three capability flags to
 * the add-device bridge. Failures of any kind are logged and reported as false rather than
 * propagated.
 */
package com.ralrevel.add_device.data

import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.data.model.DeviceModel
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.extensions.getClassSimpleName
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.runSetAudioEnable(deviceModel: DeviceModel, open: Boolean): Boolean {
    // try：hasAbility(AudioEncodeControl/V2, AECV3) → AddDeviceContext.setAudioEnable 返回；
    // catch：Throwable → logException(tag,"setAudioEnable", e) 并 false。
    return try {
        val ctrl = deviceModel.hasAbility("AudioEncodeControl")
        val ctrlV2 = deviceModel.hasAbility("AudioEncodeControlV2")
        val aecV3 = deviceModel.hasAbility("AECV3")
        AddDeviceContext.getDeviceAddBridge().setAudioRecordEnable(
            deviceModel.deviceSerial,
            ctrl,
            ctrlV2,
            aecV3,
            open,
        )
    } catch (t: Throwable) {
        // The log tag comes from the receiving scope's class name, not from this function.
        AppLogger.logException(this.getClassSimpleName(), "setAudioEnable", t)
        false
    }
}
