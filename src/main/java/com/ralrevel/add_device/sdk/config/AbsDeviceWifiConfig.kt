/*
 * Provisions a nearby device's Wi-Fi over a LAN client proxy from NearbySdkProvider, using the
 * DeviceModel as shared state. initNetSdkClientProxy must run first so that proxy is set; without
 * it, proxy-based steps yield false or null. checkInitDeviceAndConfig picks the path. Soft-AP-only
 * devices go through initAndSetup (init, DHCP retries, optional cloud access, then Wi-Fi). Other
 * devices send Wi-Fi directly or after a password login. The login handle persists across calls,
 * and errorInfo carries the proxy's last error into listener messages and DeviceConfigException
 * codes.
 */
package com.ralrevel.add_device.sdk.config

import com.company.NetSDK.DEVICE_NET_INFO_EX
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.data.model.DeviceModel
import com.ralrevel.add_device.sdk.DeviceConfigException
import com.ralrevel.add_device.sdk.nearby.NearbySdkProvider
import com.ralrevel.add_device.sdk.nearby.lan.NetSdkClientProxy
import com.ralrevel.add_device.utils.AddDeviceThreadPool
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.add_device.utils.SmbWifiHelper
import com.ralrevel.extensions.getClassSimpleName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Per-device state: proxy is replaced by initNetSdkClientProxy and enableLCDevice, and
 * disconnectProxy resets it without clearing the reference.
 */
abstract class AbsDeviceWifiConfig(
    val deviceModel: DeviceModel,
) : DeviceConfig,
    SetupSteps {
    protected var proxy: NetSdkClientProxy? = null
    /**
     * Login handle, where 0 means not logged in; setDeviceWifi logs in only while it is 0, and
     * devicePwdConfirm overwrites it on each release-build call.
     */
    private var handle: Long = 0L
    /**
     * Holds the last enableLCDevice launch so initAndSetup can join it before sending Wi-Fi.
     */
    private var enableJob: Job? = null

    /**
     * Searches by serial only when no LAN info is cached, so repeated calls reuse the earlier
     * result; the !! throws if the search returned null.
     */
    protected open suspend fun initNetSdkClientProxy() {
        if (deviceModel.netDeviceInfo == null) {
            deviceModel.netDeviceInfo = NearbySdkProvider.searchBySn(deviceModel.deviceSerial, true)
        }
        proxy = deviceModel.netDeviceInfo!!.let { NearbySdkProvider.getClientProxy(it) }
    }

    /**
     * Logs in through the app bridge with the cached IP (empty when null) and port; netDeviceInfo
     * must be set or the !! throws, and a returned 0 is read as failure by devicePwdConfirm.
     */
    fun login() =
        AddDeviceContext.Companion.getDeviceAddBridge().loginDevice(
            deviceModel.netDeviceInfo!!.szIP ?: "",
            deviceModel.netDeviceInfo!!.nPort,
            deviceSerial,
            deviceModel.adminPassword,
        )

    /**
     * Compares the proxy's last error code with a fixed code; with no proxy errorCode is -1, so
     * this is false.
     */
    fun isDeviceLocked(): Boolean = errorCode == -0x7fffff98

    /**
     * Sends network status and the MAC (empty when unknown) to the proxy; a null proxy gives null
     * and so false, and any throwable is logged and returns false.
     */
    suspend fun openCloudAccess(): Boolean {
        var mac: String? = null
        return try {
            mac = deviceModel.netDeviceInfo?.szMac
            val networkStatus =
                AddDeviceContext.Companion
                    .getDeviceAddBridge()
                    .getNetworkStatus(AddDeviceContext.Companion.instance.app)
            var ret =
                proxy?.openCloudAccess(
                    networkStatus,
                    mac ?: "",
                    deviceModel.adminPassword,
                )
            AppLogger.logWarn(this.getClassSimpleName(), "openCloudAccess mac:$mac $ret")
            ret == true
        } catch (e: Throwable) {
            AppLogger.logErrorWithStack(
                this@AbsDeviceWifiConfig.getClassSimpleName(),
                "openCloudAccess catch",
                e,
            )
            false
        }
    }

    /**
     * A null proxy returns false at once and an exception leaves ret false, so initAndSetup's
     * retries see both failures alike.
     */
    suspend fun openDeviceDHCP(pwd: String): Boolean {
        var ret = false
        try {
            ret = proxy?.verifyUserCredentials(deviceSerial, pwd) ?: return false
        } catch (e: Throwable) {
            AppLogger.logErrorWithStack(this.getClassSimpleName(), "openDeviceDHCP catch ", e)
        }
        return ret
    }

    /**
     * Last DHCP fallback in initAndSetup, checking admin rather than user credentials.
     */
    private suspend fun openDeviceDHCP2(pwd: String): Boolean {
        var ret = false
        try {
            ret = proxy?.verifyAdminCredentials(deviceSerial, pwd) ?: return false
        } catch (e: Throwable) {
            AppLogger.logErrorWithStack(this.getClassSimpleName(), "openDeviceDHCP2 catch ", e)
        }
        return ret == true
    }

    internal suspend fun disconnectProxy() {
        proxy?.reset()
    }

    protected var listener: DeviceConfig.StatusListener? = null
    /**
     * Logs in only when needLogin is true and no handle exists: release builds use the bridge,
     * debug builds the proxy. With needLogin false, the current handle, possibly 0, is passed on.
     * The configure result goes only to the listener and the log. Every path returns true, even
     * after a caught exception, so callers learn the outcome from onStepStarted.
     */
    protected open suspend fun setDeviceWifi(needLogin: Boolean): Boolean {
        try {
            if (handle == 0L && needLogin) {
                if (!AddDeviceContext.isDebugFlag()) {
                    handle = login()
                } else {
                    proxy?.let {
                        handle = it.login(deviceSerial, deviceModel.adminPassword)
                    }
                }
            }

            val result =
                proxy?.configureDeviceWifi(
                    handle,
                    deviceModel.connectedSsid.orEmpty(),
                    deviceModel.wifiPassword.orEmpty(),
                    deviceSerial,
                    deviceModel.adminPassword,
                    deviceModel.isGeneration(),
                    deviceModel.isVtoFamily(),
                )
            // errorInfo is read before disconnectProxy, right after configureDeviceWifi.
            listener?.onStepStarted(result == true, "setDeviceWifi:$errorInfo")
            // Saved Wi-Fi is cleared and the proxy reset whether configuration succeeded or not.
            SmbWifiHelper.clearWifi(AddDeviceContext.Companion.instance.app)
            if (result == true) {
                AppLogger.logWarn(this.getClassSimpleName(), "setDeviceWifi result:true")
            } else {
                AppLogger.logVerbose(
                    this.getClassSimpleName(),
                    "setDeviceWifi result:$result  error:$errorInfo",
                )
            }

            disconnectProxy()
        } catch (e: Throwable) {
            listener?.onStepStarted(false, "setDeviceWifi e:$errorInfo")
            AppLogger.logErrorWithStack(this.getClassSimpleName(), "setDeviceWifi catch ", e)
        }
        return true
    }

    override suspend fun waitForDevice() {
    }

    override suspend fun connect() {
        // Only stops the nearby search, on the IO dispatcher; no connection is opened here.
        withContext(Dispatchers.IO) {
            NearbySdkProvider.stopSearch()
        }
    }

    override suspend fun checkNetwork() {
    }

    /**
     * A non-empty admin password counts as connected; initAndSetup blanks it on init failure,
     * which turns this false.
     */
    override suspend fun isConnected(): Boolean = deviceModel.adminPassword.isNotEmpty()

    override fun isActive(): Boolean = deviceModel.isSoftApOnly()

    override fun setSetupListener(listener: DeviceConfig.StatusListener?) {
        this.listener = listener
    }

    override fun release() {
    }

    /**
     * Example: a generation device with deviceInitState 1 sets forceFlag and sends Wi-Fi without a
     * new login. A non-soft-AP device whose password check fails throws code 3. Otherwise Wi-Fi is
     * sent, and in release builds it reuses the handle devicePwdConfirm just stored.
     */
    protected suspend fun checkInitDeviceAndConfig(): Boolean {
        AppLogger.logWarn(this.getClassSimpleName(), "checkInitDeviceAndConfig")
        if (deviceModel.isSoftApOnly()) {
            return initAndSetup()
        } else {
            AppLogger.logWarn(this.getClassSimpleName(), "checkInitDeviceAndConfig,not need Device Init and deviceInitState:${deviceModel.deviceInitState}")
            if (deviceModel.isGeneration() && deviceModel.deviceInitState == 1) {
                deviceModel.forceFlag = true
                AppLogger.logWarn(this.getClassSimpleName(), "checkInitDeviceAndConfig,isSupportTCM true")
                return setDeviceWifi(false)
            } else if (!devicePwdConfirm()) {
                AppLogger.logVerbose(this.getClassSimpleName(), "checkInitDeviceAndConfig,devicePwdConfirm false")
                throw DeviceConfigException(3, errorInfo)
            } else {
                AppLogger.logWarn(this.getClassSimpleName(), "checkInitDeviceAndConfig,devicePwdConfirm true")
                return setDeviceWifi(true)
            }
        }
    }

    /**
     * Release builds log in through the bridge and keep the handle; debug builds only check the
     * password over the proxy and leave handle unchanged, so setDeviceWifi(true) then logs in
     * itself.
     */
    open suspend fun devicePwdConfirm(): Boolean {
        var ret = false
        try {
            if (!AddDeviceContext.isDebugFlag()) {
                handle = login()
                AppLogger.logWarn(this.getClassSimpleName(), "devicePwdConfirm handle:$handle ")
                ret = handle != 0L
            } else {
                ret =
                    proxy?.checkDevPassword(
                        deviceSerial,
                        deviceModel.adminPassword,
                    ) == true
            }
        } catch (e: Throwable) {
            AppLogger.logErrorWithStack(this.getClassSimpleName(), "enableLCDevice catch ", e)
        }
        return ret
    }

    /**
     * Runs on AddDeviceThreadPool.scope after a 1 s pause and always re-searches, replacing
     * netDeviceInfo and proxy; a null search result throws inside the try and is only logged, so
     * onConfigSent is skipped.
     */
    fun enableLCDevice() {
        enableJob = AddDeviceThreadPool.scope.launch {
            try {
                delay(1000)
                deviceModel.netDeviceInfo = NearbySdkProvider.searchBySn(deviceModel.deviceSerial, true) // 搜索到设备之后,将设备对象加入到model中
                proxy = deviceModel.netDeviceInfo!!.let { NearbySdkProvider.getClientProxy(it) }

                val result = enableLCDevice(deviceModel.netDeviceInfo!!.deviceNetInfoEx.stuDevInfo, deviceModel.adminPassword)

                listener?.onConfigSent(result, "initAndSetup enableLCDevice  :$result")
                AppLogger.logWarn(this.getClassSimpleName(), "enableLCDevice ip:${deviceModel.netDeviceInfo?.szIP}  = $result")
            } catch (e: Throwable) {
                AppLogger.logErrorWithStack(this.getClassSimpleName(), "enableLCDevice e", e)
            }
        }
    }

    /**
     * Returns true only when the proxy verifies the device; a null proxy or an exception gives
     * false.
     */
    private fun enableLCDevice(
        mDevInfo: DEVICE_NET_INFO_EX,
        pwd: String,
    ): Boolean {
        var isSuccess = false
        try {
            proxy?.let {
                if (it.verifyDevice(mDevInfo, deviceSerial, pwd)) {
                    return true
                }
            }
        } catch (e: Throwable) {
            AppLogger.logErrorWithStack(this.getClassSimpleName(), "enableLCDevice catch ", e)
        }
        return isSuccess
    }

    /**
     * With no proxy, the code is -1 and the message is empty, so errorInfo reads "-1-".
     */
    private val errorCode
        get() = proxy?.lastErrorCode ?: -1

    private val errorMessage
        get() = proxy?.lastErrorMessage ?: ""

    /**
     * Order: init, then up to three DHCP attempts spaced 200 ms apart (two user checks, one admin
     * check), whose result only reaches onApSwitched. Then come debug verification, beta cloud
     * access and Wi-Fi.
     */
    @Throws(DeviceConfigException::class)
    private suspend fun initAndSetup(): Boolean =
        run {
            deviceModel.deviceSerial
            val pwd = deviceModel.adminPassword
            val initDevice = initDevice()
            listener?.onLoginResult(initDevice, "initDevice:$errorInfo")
            AppLogger.logWarn(this.getClassSimpleName(), "initAndSetup initDevice初始化设备$initDevice")
            delay(200)
            var isSuccess = openDeviceDHCP(pwd) // dhcp 1
            if (!isSuccess) {
                delay(200)
                isSuccess = openDeviceDHCP(pwd) // dhcp 2
            }
            if (!isSuccess) {
                delay(200)
                isSuccess = openDeviceDHCP2(pwd)
            }
            listener?.onApSwitched(isSuccess, "dhcp fail lastError:${proxy?.lastErrorCode}")
            AppLogger.logWarn(this.getClassSimpleName(), "initAndSetup openDeviceDHCP success = $isSuccess")
            // Only the initDevice result decides the outcome. On failure the admin password and
            // LAN device are cleared, so the next initNetSdkClientProxy searches again, and code 5
            // is thrown.
            if (initDevice) {
                deviceModel.needInit = false
                // join waits for the launched search, so proxy is replaced before setDeviceWifi
                // uses it.
                if (AddDeviceContext.isDebugFlag()) {
                    enableLCDevice()
                    enableJob?.join()
                }
                if (AddDeviceContext.isBetaFlag()) {
                    delay(500)
                    AppLogger.logWarn(this.getClassSimpleName(), "initAndSetup openCloudAccess  before")

                    val openCloudAccess = openCloudAccess()
                    // The cloud-access result is only reported and logged; it never stops the
                    // Wi-Fi step.
                    listener?.onStepFailed(openCloudAccess, errorInfo)
                    AppLogger.logWarn(this.getClassSimpleName(), "initAndSetup openCloudAccess  = $openCloudAccess")
                }
                val setDeviceWifi = setDeviceWifi(true)
                AppLogger.logWarn(this.getClassSimpleName(), "initAndSetup setDeviceWifi success = $setDeviceWifi")
                disconnectProxy()
                setDeviceWifi
            } else {
                deviceModel.adminPassword = ""
                deviceModel.netDeviceInfo = null
                throw DeviceConfigException(5, errorInfo)
            }
        }

    /**
     * A null proxy or an exception both yield false, which initAndSetup turns into code 5.
     */
    suspend fun initDevice(): Boolean {
        val username = deviceModel.deviceSerial
        val pwd = deviceModel.adminPassword
        return try {
            // The first argument is the login role, while the username passed is the device SN.
            proxy?.initDevice(deviceSerial, username, pwd, deviceModel.account) == true
        } catch (e: Throwable) {
            AppLogger.logErrorWithStack(this@AbsDeviceWifiConfig.getClassSimpleName(), "initAndSetup initDevice初始化设备失败", e)
            false
        }
    }

    /**
     * Formats as code-message; for example, code 7 with message "timeout" gives "7-timeout".
     */
    val errorInfo
        get() = "$errorCode-$errorMessage"

    /**
     * Returns the login role from DeviceModel, which is passed wherever the proxy takes a serial.
     */
    protected val deviceSerial: String
        get() = deviceModel.getLoginRole()
}
