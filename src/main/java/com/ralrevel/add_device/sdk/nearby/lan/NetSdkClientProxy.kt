/*
 * Wraps a LAN device configurator so that device login, credential checks, Wi-Fi, wired and
 * cellular settings, cloud access and initialization can be called from coroutines. Most
 * configurator calls move onto Dispatchers.IO through withContext. The Wi-Fi and password checks
 * report through callbacks, so two nested listener classes turn them into suspending calls by
 * resuming a cancellable continuation. login caches the handle it gets, and the settings methods
 * take a handle as a parameter, so callers log in first and pass that handle on. Error details
 * come from the configurator's last error code and message.
 */
package com.ralrevel.add_device.sdk.nearby.lan

import com.company.NetSDK.DEVICE_NET_INFO_EX
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.sdk.DeviceConfigException
import com.ralrevel.add_device.sdk.nearby.ARCSIMConfigBean
import com.ralrevel.add_device.sdk.nearby.ARCWiredConfigBean
import com.ralrevel.add_device.utils.PermissionCallback2
import com.ralrevel.add_device.utils.ResultCallback
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class NetSdkClientProxy(val netDeviceModel: NetDeviceModel) {
    /**
     * Built on first access from the application held by AddDeviceContext and the model given to
     * this proxy; every method below shares this one instance.
     */
    private val netSdkClient: LanDeviceConfigurator by lazy {
        LanDeviceConfigurator(
            AddDeviceContext.instance.app,
            netDeviceModel
        )
    }

    /**
     * Read from the configurator on each access, so it reflects whichever configurator call ran
     * last.
     */
    val lastErrorCode get() = netSdkClient.getLastErrorCode()
    val lastErrorMessage get() = netSdkClient.getLastErrorString()

    /**
     * Zero means no successful login yet; login stores the first nonzero handle here and returns
     * it on later calls.
     */
    private var loginHandle = 0L

    /**
     * Each method that uses withContext(Dispatchers.IO) runs the blocking configurator call off
     * the caller's thread and returns its result unchanged.
     */
    suspend fun isSupportModifyCellularByRPC(loginHandle: Long): Boolean {
        return withContext(Dispatchers.IO) {
            netSdkClient.isSupportModifyCellularByRPC(loginHandle)
        }
    }

    /**
     * Unlike most methods here, this one runs on the caller's context and does not switch to IO.
     */
    suspend fun verifyUserCredentials(
        deviceUser: String,
        pwd: String
    ): Boolean {
        return netSdkClient.openDeviceDhcp(deviceUser, pwd)
    }

    suspend fun verifyAdminCredentials(
        deviceUser: String,
        pwd: String
    ): Boolean {
        return netSdkClient.openDeviceDhcpByPassword(deviceUser, pwd)
    }

    suspend fun configureDeviceWifi(
        loginHandle: Long,
        ssid: String,
        wifiPwd: String,
        deviceUser: String,
        devPwd: String,
        isSupportAddBySc: Boolean,
        isVto: Boolean
    ): Boolean {
        // The coroutine stays suspended until WifiConfigListener resumes it with the Boolean
        // result or with an exception.
        return suspendCancellableCoroutine { continuation ->
            netSdkClient.configureWifi(
                loginHandle,
                ssid,
                wifiPwd,
                deviceUser,
                devPwd,
                WifiConfigListener(continuation, this@NetSdkClientProxy),
                isSupportAddBySc,
                isVto
            )
        }
    }

    suspend fun getWiredConfig(loginHandle: Long): ARCWiredConfigBean? {
        return withContext(Dispatchers.IO) {
            netSdkClient.getDhcpConfig(loginHandle)
        }
    }

    /**
     * Not a suspending function, so the configurator call runs synchronously on the calling
     * thread.
     */
    fun verifyDevice(
        devInfo: DEVICE_NET_INFO_EX,
        deviceUser: String,
        pwd: String
    ): Boolean {
        return netSdkClient.setEnableLorreNo(devInfo, deviceUser, pwd)
    }

    suspend fun saveWiredConfig(
        loginHandle: Long,
        arcWiredConfigBean: ARCWiredConfigBean
    ): Boolean {
        return withContext(Dispatchers.IO) {
            netSdkClient.setDhcpConfig(loginHandle, arcWiredConfigBean)
        }
    }

    suspend fun isWiredConnected(loginHandle: Long): Boolean {
        return withContext(Dispatchers.IO) {
            netSdkClient.isWiredConnected(loginHandle)
        }
    }

    suspend fun getCellularConfig(
        isSupportModifyCellularByRPC: Boolean,
        loginHandle: Long
    ): ARCSIMConfigBean? {
        return withContext(Dispatchers.IO) {
            netSdkClient.getCellularConfig(
                isSupportModifyCellularByRPC,
                loginHandle
            )
        }
    }

    /**
     * Example: if the first call gets 12345, that value is cached, and a second call returns 12345
     * without contacting the device. If the device returns 0, nothing is cached and the next call
     * tries again.
     */
    suspend fun login(deviceUser: String, password: String): Long {
        if (loginHandle != 0L) {
            return loginHandle
        }
        return withContext(Dispatchers.IO) {
            loginHandle = netSdkClient.loginWithStoredIp(deviceUser, password)
            return@withContext loginHandle
        }
    }

    suspend fun isCellularConnected(loginHandle: Long): Boolean {
        return withContext(Dispatchers.IO) {
            netSdkClient.isCellularConnected(loginHandle)
        }
    }

    suspend fun checkDevPassword(deviceUser: String, devPassword: String): Boolean {
        return suspendCancellableCoroutine { continuation ->
            netSdkClient.isDevPasswordCorrect(
                deviceUser,
                devPassword,
                PasswordCheckListener(continuation)
            )
        }
    }

    suspend fun isSupportDnsAutoGet(loginHandle: Long): Boolean {
        return withContext(Dispatchers.IO) {
            netSdkClient.isSupportDnsAutoGet(loginHandle)
        }
    }

    suspend fun saveCellularConfig(
        isSupportModifyCellularByRPC: Boolean,
        loginHandle: Long,
        simConfigBean: ARCSIMConfigBean
    ): Boolean {
        return withContext(Dispatchers.IO) {
            netSdkClient.saveCellularConfig(isSupportModifyCellularByRPC, loginHandle, simConfigBean)
        }
    }

    suspend fun reset() {
        netSdkClient.setCurrentTime()
    }

    suspend fun exitApMode(loginHandle: Long): Boolean {
        return withContext(Dispatchers.IO) {
            netSdkClient.exitApMode(loginHandle)
        }
    }

    /**
     * The two boolean flags are always true and the user name is fixed, so callers choose only the
     * video standard, the MAC and the password.
     */
    suspend fun openCloudAccess(emVideoStandard: Int, deviceMac: String, devPwd: String): Boolean {
        return withContext(Dispatchers.IO) {
            netSdkClient.openCloudAccess(
                true,
                true,
                emVideoStandard,
                deviceMac,
                "admin",
                devPwd
            )
        }
    }

    /**
     * contactStr and phone default to null and are passed to the configurator as given.
     */
    suspend fun initDevice(
        deviceUser: String,
        sn: String,
        password: String,
        contactStr: String? = null,
        phone: String? = null
    ): Boolean {
        return withContext(Dispatchers.IO) {
            netSdkClient.initDevice(
                deviceUser,
                sn,
                password,
                contactStr,
                phone,
            )

        }
    }

    suspend fun checkInitPwdSpecification(newPwd: String): Boolean {
        return withContext(Dispatchers.IO) {
            netSdkClient.checkInitPassword(newPwd)
        }
    }

    /**
     * Turns the configurator's password-check callback into the result of checkDevPassword.
     */
    private class PasswordCheckListener(private val continuation: CancellableContinuation<Boolean>) :
        ResultCallback<Boolean> {

        override fun onSuccess(result: Boolean) {
            // The guard keeps a late or repeated callback from resuming a continuation that is
            // already cancelled or completed, which would otherwise throw.
            if (!continuation.isCancelled && !continuation.isCompleted) {
                continuation.resume(result)
            }
        }

        /**
         * Only calls the interface's default implementation, so a timeout does not resume the
         * continuation here.
         */
        override fun timeout() {
            super.timeout()
        }

        override fun onError(deviceUser: String?, devPassword: String?) {
            if (!continuation.isCancelled && !continuation.isCompleted) {
                // Code 3 is used here and code 2 in WifiConfigListener, so callers can tell which
                // of the two callbacks failed.
                continuation.resumeWithException(
                    DeviceConfigException(
                        3,
                        "isDevPasswordCorrect var1:$deviceUser , var2: $devPassword\""
                    )
                )
            }
        }
    }

    /**
     * Keeps the proxy so that the error message can include the configurator's last error code,
     * read at the moment the error arrives.
     */
    private class WifiConfigListener(
        private val continuation: CancellableContinuation<Boolean>,
        private val proxy: NetSdkClientProxy
    ) : PermissionCallback2 {
        override fun onResult(result: Any) {
            if (!continuation.isCancelled && !continuation.isCompleted) {
                // Expects the configurator to deliver a Boolean; any other type makes this cast
                // throw a ClassCastException inside the callback.
                continuation.resume(result as Boolean)
            }
        }

        override fun onError(deviceUser: String, devPwd: String) {
            if (!continuation.isCancelled && !continuation.isCompleted) {
                // The exception ends the suspended configureDeviceWifi call, so the caller
                // receives it where configureDeviceWifi was awaited.
                continuation.resumeWithException(
                    DeviceConfigException(
                        2,
                        "setDeviceWifiConfig var1:$deviceUser  var2: $devPwd\" LastError:${proxy.lastErrorCode}"
                    )
                )
            }
        }
    }
}
