/*
 * Switches device audio on or off by passing the device's three audio capability flags to the
 * shared context. Any exception is logged with a tag taken from the calling scope, and the
 * function then returns false.
 */
package com.ralrevel.add_device.data

import logging.LogTag
import com.ralrevel.add_device.data.model.DeviceModel
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.utils.DeviceLog
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.setAudioEnableResult(deviceModel: DeviceModel, open: Boolean): Boolean =
    runCatching {
        val audioEncodeControl = deviceModel.hasAbility("AudioEncodeControl")
        val audioEncodeControlV2 = deviceModel.hasAbility("AudioEncodeControlV2")
        val aecV3 = deviceModel.hasAbility("AECV3")
        // When nothing throws, the value of this call becomes the function's result.
        AddDeviceContext.instance.setAudioEnableFlags(
            deviceModel.deviceSerial,
            audioEncodeControl,
            audioEncodeControlV2,
            aecV3,
            open,
        )
    }.onFailure {
        DeviceLog.logFailure(LogTag.fromScope(this), "setAudioEnable", it)
    }.getOrDefault(false)
