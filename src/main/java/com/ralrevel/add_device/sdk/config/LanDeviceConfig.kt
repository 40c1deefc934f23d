/*
 * Configures a device reached over the local network. prepare sets up the network SDK proxy,
 * checkReady delegates to checkInitDeviceAndConfig, and devicePwdConfirm adds post-password steps
 * on top of the base confirmation.
 */
package com.ralrevel.add_device.sdk.config

import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.data.model.DeviceModel
import com.ralrevel.add_device.sdk.nearby.NearbySdkProvider
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.extensions.getClassSimpleName

class LanDeviceConfig(deviceModel: DeviceModel) : AbsDeviceWifiConfig(deviceModel) {

    override suspend fun prepare() {
        initNetSdkClientProxy()
    }

    /**
     * checkReady() does the work through checkInitDeviceAndConfig; setDeviceWifi is a no-op that
     * returns true.
     */
    override suspend fun checkReady(): Boolean = checkInitDeviceAndConfig()

    override suspend fun setDeviceWifi(needLogin: Boolean): Boolean = true

    /**
     * The base result is reported to the listener, but this method returns true in every branch,
     * so a failed DHCP or cloud step does not stop the flow.
     */
    override suspend fun devicePwdConfirm(): Boolean {
        val result = super.devicePwdConfirm()
        listener?.onStepFinished(result, "devicePwdConfirm:$errorInfo")
        // Generation models skip the DHCP, debug and cloud steps entirely.
        if (deviceModel.isGeneration()) {
            return true
        }
        // 设备设置密码之后配置dhcp
        val success = openDeviceDHCP(deviceModel.adminPassword)
        listener?.onApSwitched(success, "devicePwdConfirm dhcp fail lastError:${proxy?.lastErrorCode}")
        AppLogger.logWarn(this.getClassSimpleName(), "devicePwdConfirm openDeviceDHCP success = $success")

        // With the debug flag set, enableLCDevice runs only if the base confirmation succeeded.
        if (AddDeviceContext.isDebugFlag() && result) {
            enableLCDevice()
        }
        if (AddDeviceContext.isBetaFlag()) {
            val isSuc = openCloudAccess()
            AppLogger.logWarn(this.getClassSimpleName(), "devicePwdConfirm openCloudAccess success = $isSuc")
        }
        return true
    }

    /**
     * The base cleanup runs first, then any nearby search is stopped.
     */
    override fun release() {
        super.release()
        NearbySdkProvider.stopSearch()
    }
}
