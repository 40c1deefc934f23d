/*
 * Configures a device's Wi-Fi over Bluetooth as a concrete AbsDeviceWifiConfig. prepare picks the
 * target device and stores it in bluetoothDevice, either from BluetoothHelper's cached devices
 * keyed by apSsid or by scanning for one whose longValue appears in the model's serial. checkReady
 * then connects to that device and calls setDeviceWifi, which sends the admin password and Wi-Fi
 * credentials and turns the helper's callbacks into a Boolean or a DeviceConfigException. prepare
 * must therefore run before checkReady, and release tears down the scan, the connection and the
 * helper's device cache.
 */
package com.ralrevel.add_device.sdk.config

import android.annotation.SuppressLint
import protocol.ConfigCallback
import protocol.ScanListener
import com.elvetor.bluetoothhelper.DHBluetoothDevice
import com.elvetor.bluetoothhelper.BluetoothHelper
import com.elvetor.chb.bluetoothhelper.DHBluetoothException
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.data.model.DeviceModel
import com.ralrevel.add_device.sdk.DeviceConfigException
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.extensions.getClassSimpleName
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class BluetoothDeviceConfig(deviceModel: DeviceModel) : AbsDeviceWifiConfig(deviceModel) {

    /**
     * The target chosen by prepare; it is null until then, and checkReady and setDeviceWifi read
     * it with !!.
     */
    private var bluetoothDevice: DHBluetoothDevice? = null

    @SuppressLint("MissingPermission")
    private suspend fun connectDevice(smbBluetoothDevice: DHBluetoothDevice): Boolean {
        AppLogger.logWarn(this.getClassSimpleName(), "connect")
        // Records on the model, before connecting, whether the scanned device has a secureCode.
        deviceModel.supportSc = isSupportSC(smbBluetoothDevice)
        // Suspends until ConnectStateListener sees a connected state, which gives true, or a
        // disconnect, which surfaces as DeviceConfigException BLE_CONNECT_FAILED rather than as
        // false.
        return suspendCancellableCoroutine { cont ->
            BluetoothHelper.getInstance().connect(AddDeviceContext.instance.app, smbBluetoothDevice, ConnectStateListener(cont))
        }
    }

    @SuppressLint("MissingPermission")
    private suspend fun findDevice(): DHBluetoothDevice {
        AppLogger.logWarn(this.getClassSimpleName(), "to findDevice")
        // The helper is set up, with LogCallback forwarding its logs, only when it holds no cached
        // devices.
        if (BluetoothHelper.getInstance().devices == null || BluetoothHelper.getInstance().devices.isEmpty()) {
            BluetoothHelper.getInstance().setUp(AddDeviceContext.instance.app, LogCallback())
        }
        // Stopping any running scan and clearing the cache first keeps an earlier scan's results
        // from being matched.
        BluetoothHelper.getInstance().stopScan()
        BluetoothHelper.getInstance().clearDevices()
        return suspendCancellableCoroutine { cont ->
            BluetoothHelper.getInstance().startScan(object : ScanListener {
                override fun onScanFailed(errorCode: Int) {
                    // The completion guards prevent a second resume when callbacks arrive after a
                    // result or a cancellation, since a CancellableContinuation rejects a second
                    // resume with IllegalStateException.
                    if (!cont.isCancelled && !cont.isCompleted) cont.resumeWithException(DeviceConfigException(DeviceConfigException.SEARCH_FAIL, "findDevice:$errorCode"))
                }

                override fun onDeviceFound(device: DHBluetoothDevice) {
                    // Devices without a longValue are skipped. A match only needs the serial to
                    // contain that value, e.g. serial "ABC12345" accepts longValue "12345".
                    if (deviceModel.deviceSerial.contains(device.longValue ?: return)) {
                        // Scanning stops at the first match, and the guard below drops any result
                        // that still arrives later.
                        BluetoothHelper.getInstance().stopScan()
                        if (!cont.isCancelled && !cont.isCompleted) cont.resume(device)
                    }
                }
            })
        }

    }

    private fun isDeviceInited(): Boolean {
        return bluetoothDevice?.isInit == true
    }

    /**
     * A null secureCode and an empty one both count as unsupported.
     */
    private fun isSupportSC(scanResult: DHBluetoothDevice): Boolean {
        return !scanResult.secureCode.isNullOrEmpty()
    }

    /**
     * Connects to the device chosen by prepare, then configures Wi-Fi; connection failures arrive
     * as exceptions from connectDevice.
     */
    override suspend fun checkReady(): Boolean {
        // 连接
        if (!connectDevice(bluetoothDevice!!)) {
            return false
        }
        return setDeviceWifi(false)
    }

    override suspend fun prepare() {
        // apSsid is the key into the helper's cached device map; a missing entry, or an empty
        // apSsid, falls back to a fresh scan.
        bluetoothDevice = if (!deviceModel.apSsid.isNullOrEmpty()) {
            val smbBluetoothDevice = BluetoothHelper.getInstance().devices[deviceModel.apSsid]
            smbBluetoothDevice ?: findDevice()
        } else {
            AppLogger.logWarn(this.getClassSimpleName(), "innerConfigWifi smbBluetoothDevice is null and startScan")
            findDevice()
        }
        bluetoothDevice?.also {
            // A device that reports its full serial text overwrites deviceModel.deviceSerial;
            // otherwise the serial used for matching is kept.
            it.serialNumberText?.also {
                deviceModel.deviceSerial = it
            }
            AppLogger.logWarn(
                this.getClassSimpleName(),
                "innerConfigWifi targetBtDevice bluetoothSn:" + it.longValue + " isWholeSN:" + (it.serialNumberText != null) + " isInit:" + it.isInit + " sid:" + it.serialNumberText
            )
        }
    }

    override suspend fun setDeviceWifi(needLogin: Boolean): Boolean {
        AppLogger.logWarn(
            this.getClassSimpleName(), "setDeviceWifi device is inited:${isDeviceInited()} " +
                    "getDeviceUserName:${deviceSerial} getDeviceUserPwd:*** " +
                    "valueWifi${deviceModel.connectedSsid} valuePassword***"
        )
        // Sends the serial as user name, the admin password and the Wi-Fi credentials, with a
        // missing SSID or Wi-Fi password sent as an empty string; only onComplete resumes this
        // call.
        return suspendCancellableCoroutine { cont ->

            BluetoothHelper.getInstance().configureDevice(
                bluetoothDevice!!, deviceSerial, deviceModel.adminPassword, deviceModel.connectedSsid.orEmpty(), deviceModel.wifiPassword.orEmpty(),
                object : ConfigCallback {
                    override fun onSerialNumber(device: DHBluetoothDevice, sn: String?) {
                        // A non-null serial number reported by the device becomes the model's
                        // login user name.
                        sn?.let { deviceModel.loginUsername = it }
                    }

                    override fun onPublicKeyExchanged(device: DHBluetoothDevice) {
                    }

                    override fun onComplete(
                        device: DHBluetoothDevice,
                        e: DHBluetoothException?
                    ) {
                        // Only the first onComplete is acted on, and release runs inside this
                        // guard, so teardown happens once per call whether the result is success
                        // or failure.
                        if (!cont.isCompleted && !cont.isCancelled) {
                            if (e == null) {
                                cont.resume(true)
                            } else {
                                // Helper errors map to codes: a Wi-Fi password error to
                                // BLE_WIFI_PWD_FAILED, an SSID error to BLE_WIFI_NOT_EXIST, empty
                                // or wrong device credentials to DEVICE_PASSWORD, and anything
                                // else to CONFIG_WIFI_FAIL.
                                when (e.errorCode) {
                                    DHBluetoothException.DHBluetoothExceptionCode.kPostWIFIConfigPasswordError -> {
                                        cont.resumeWithException(
                                            DeviceConfigException(
                                                DeviceConfigException.BLE_WIFI_PWD_FAILED,
                                                "onDeviceConnectWIFI kPostWIFIConfigPasswordError"
                                            )
                                        )
                                    }
                                    DHBluetoothException.DHBluetoothExceptionCode.kPostWIFIConfigSSIDError -> {
                                        cont.resumeWithException(
                                            DeviceConfigException(
                                                DeviceConfigException.BLE_WIFI_NOT_EXIST,
                                                "onDeviceConnectWIFI ${e.errorCode.name}"
                                            )
                                        )
                                    }
                                    DHBluetoothException.DHBluetoothExceptionCode.deviceNameOrPwdIsEmpty,
                                    DHBluetoothException.DHBluetoothExceptionCode.devicePwdError -> {
                                        cont.resumeWithException(
                                            DeviceConfigException(
                                                DeviceConfigException.DEVICE_PASSWORD,
                                                "onDeviceConnectWIFI ${e.errorCode.name}"
                                            )
                                        )
                                    }
                                    else -> {
                                        cont.resumeWithException(
                                            DeviceConfigException(
                                                DeviceConfigException.CONFIG_WIFI_FAIL,
                                                "onDeviceConnectWIFI ${e.errorCode.name}"
                                            )
                                        )
                                    }
                                }
                            }
                            release()
                        }
                    }

                    override fun onTimeSynced(device: DHBluetoothDevice) {
                    }

                    override fun onWifiConfigSent(device: DHBluetoothDevice) {
                    }

                    override fun onSecurityCode(device: DHBluetoothDevice, s: String?) {
                        AppLogger.logInfo(this.getClassSimpleName(), "onGetSC:***")
                        // A non-null security code is trimmed and stored as the device secret. It
                        // also becomes the admin password when none is set, or when the device is
                        // not initialised and the model isSoftAp().
                        s?.trim()?.also {
                            deviceModel.deviceSecret = it
                            if (deviceModel.adminPassword.isEmpty() || (!bluetoothDevice!!.isInit && deviceModel.isSoftAp())) {
                                AppLogger.logInfo(this.getClassSimpleName(), "set sc DeviceUserPwd:***")
                                deviceModel.adminPassword = it
                            }
                        }
                    }
                }
            )

        }
    }

    /**
     * Stops scanning, disconnects the chosen device if prepare set one, and drops the helper's
     * cached devices before the base cleanup runs.
     */
    override fun release() {
        BluetoothHelper.getInstance().stopScan()
        bluetoothDevice?.let { BluetoothHelper.getInstance().disconnect(it) }
        BluetoothHelper.getInstance().clearDevices()
        super.release()
    }

}
