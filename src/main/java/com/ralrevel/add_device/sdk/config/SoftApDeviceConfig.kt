/*
 * SoftAP config: readiness uses the inherited init check, prepare resolves the device's network
 * info and client proxy, and release also stops the nearby search.
 */
package com.ralrevel.add_device.sdk.config

import com.ralrevel.add_device.data.model.DeviceModel
import com.ralrevel.add_device.sdk.nearby.NearbySdkProvider

/**
 * SoftAP
 */
class SoftApDeviceConfig(private val model: DeviceModel): AbsDeviceWifiConfig(model) {

    override suspend fun initNetSdkClientProxy() {
        // Searches by serial only when no info is cached, so a repeated prepare reuses it; the !!
        // below throws if the search leaves it null.
        if (deviceModel.netDeviceInfo == null) {
            deviceModel.netDeviceInfo =
                NearbySdkProvider.searchBySn(
                    deviceModel.deviceSerial, true
                )
        }
        proxy = NearbySdkProvider.getClientProxy(deviceModel.netDeviceInfo!!)
    }

    override suspend fun checkReady(): Boolean {
        return checkInitDeviceAndConfig()
    }

    override suspend fun prepare() {
        initNetSdkClientProxy()
    }

    override fun release() {
        super.release()
        NearbySdkProvider.stopSearch()
    }
}
