/*
 * Readiness comes from the inherited init check, and prepare only builds the client proxy.
 */
package com.ralrevel.add_device.sdk.config

import com.ralrevel.add_device.data.model.DeviceModel

class SkipLoginDeviceConfig(private val model: DeviceModel): AbsDeviceWifiConfig(model) {
    override suspend fun checkReady(): Boolean {
        //todo 检查设置流程是否结束，或者设置过程中流程是否中断
        return checkInitDeviceAndConfig()
    }

    override suspend fun prepare() {
        initNetSdkClientProxy()
    }

    /**
     * Returns true whatever needLogin is, so the Wi-Fi step always counts as done.
     */
    override suspend fun setDeviceWifi(needLogin: Boolean): Boolean {
        return true
    }


}
