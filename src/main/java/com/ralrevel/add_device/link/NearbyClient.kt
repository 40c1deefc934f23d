/*
 * Runs a device setup sequence by delegating to a DeviceConfig built from the add type and device
 * model. initWifiConfig must be called first: realConfig throws on the uninitialized lateinit
 * field, checkNetwork and waitForDevice do nothing until the relay exists, and release,
 * registerListener and connectWifi quietly skip. realConfig prepares the config on the IO
 * dispatcher, fills in the admin password when needed and returns checkReady's result. Listener
 * callbacks pass through a relay that also records inverted flags into the public status fields.
 */
package com.ralrevel.add_device.link

import com.ralrevel.add_device.data.model.DeviceModel
import com.ralrevel.add_device.sdk.config.DeviceConfig
import com.ralrevel.add_device.sdk.config.SetupSteps
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 设备直连抽象：
 * 对外仅透传配网步骤，内部维护与具体设备类型相关的状态。
 */
class NearbyClient(
    private val addType: Int,
    private val deviceModel: DeviceModel,
    private val pwdProvide: AddDeviceDataSource
) : SetupSteps {

    /**
     * Both step calls go through configRelay and are no-ops until initWifiConfig sets it.
     */
    override suspend fun checkNetwork() {
        configRelay?.checkNetwork()
    }

    override suspend fun waitForDevice() {
        configRelay?.waitForDevice()
    }

    private lateinit var deviceWifiConfig: DeviceConfig
    /**
     * Holds the same object as deviceWifiConfig, typed as SetupSteps.
     */
    private var configRelay: SetupSteps? = null

    /**
     * Each status stays null until its relay callback fires.
     */
    var wifiConnected: Boolean? = null
        private set
    var apConnected: Boolean? = null
        private set
    var cloudBound: Boolean? = null
        private set
    var deviceOnline: Boolean? = null
        private set

    fun initWifiConfig() {
        // The !! throws if the factory returns null for this add type and model, and the cast
        // throws if the config does not implement SetupSteps.
        deviceWifiConfig = DeviceConfig.DeviceConfigFactory.create(addType, deviceModel)!!
        configRelay = deviceWifiConfig as SetupSteps
    }

    suspend fun realConfig(): Boolean = withContext(Dispatchers.IO) {
        deviceWifiConfig.prepare()
        // Add type 4 never asks for a password
        if (!deviceWifiConfig.isConnected() && addType != 4) {
            // Active devices take the getSn value as admin password, others the getDevPwd value.
            deviceModel.adminPassword = (
                if (deviceWifiConfig.isActive()) {
                    pwdProvide.getSn()
                } else {
                    pwdProvide.getDevPwd()
                }
            )
        }
        // As the last expression, its Boolean becomes realConfig's result.
        deviceWifiConfig.checkReady()
    }

    /** 释放配网资源 */
    fun release() {
        // The check keeps release from throwing when initWifiConfig never ran.
        if (::deviceWifiConfig.isInitialized) {
            deviceWifiConfig.release()
        }
    }

    /** 注册配网状态监听 */
    fun registerListener(listener: DeviceConfig.StatusListener) {
        if (::deviceWifiConfig.isInitialized) {
            // A listener passed before initWifiConfig is dropped, not stored for later.
            deviceWifiConfig.setSetupListener(ConfigCallbackRelay(listener))
        }
    }

    /** 触发配网连接动作 */
    suspend fun connectWifi() {
        if (::deviceWifiConfig.isInitialized) {
            deviceWifiConfig.connect()
        }
    }

    /**
     * Inner class so it can write the outer status fields after forwarding each callback.
     */
    private inner class ConfigCallbackRelay(
        private val listener: DeviceConfig.StatusListener
    ) : DeviceConfig.StatusListener {

        override fun onStepStarted(flag: Boolean, msg: String) {
            listener.onStepStarted(flag, msg)
            // Stores the inverse of the flag, so onStepStarted(true, msg) sets deviceOnline to
            // false.
            deviceOnline = !flag
        }

        override fun onStepFinished(flag: Boolean, msg: String) {
            listener.onStepFinished(flag, msg)
        }

        override fun onApSwitched(flag: Boolean, msg: String) {
            listener.onApSwitched(flag, msg)
            wifiConnected = !flag
        }

        override fun onConfigSent(flag: Boolean, msg: String) {
            listener.onConfigSent(flag, msg)
            cloudBound = !flag
        }

        override fun onLoginResult(flag: Boolean, msg: String) {
            listener.onLoginResult(flag, msg)
        }

        override fun onStepFailed(flag: Boolean, msg: String) {
            listener.onStepFailed(flag, msg)
            apConnected = !flag
        }
    }
}
