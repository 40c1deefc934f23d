/*
 * Passthrough config whose readiness check always returns true and whose prepare step does
 * nothing.
 */
package com.ralrevel.add_device.sdk.config

import com.ralrevel.add_device.data.model.DeviceModel

class PassthroughDeviceConfig(private val model: DeviceModel): AbsDeviceWifiConfig(model) {
    // TODO: 网关直连类型，检查设备是否在线、所属网关是否在线
    override suspend fun checkReady():Boolean{
        return true
    }

    override suspend fun prepare() {
    }
}
