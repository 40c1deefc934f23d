/*
 * Runs Bluetooth LE operations on devices found by scanning, and makes each one look like a
 * blocking call that returns a BaseResponseDTO. Every public device operation looks up the device
 * by MAC in BluetoothHelperCache and starts a task on a new thread. It then waits on a one-count
 * CountDownLatch with a timeout. The task connects with connectGatt, issues one request on the
 * shared BluetoothHelper from its connect callback, and fills its own response before counting the
 * latch down. requestScanPermission grants permissions and restarts scanning, so found devices are
 * published through BluetoothDeviceObservable. release stops scanning and drops all connections.
 */
package app.netsdk

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.device.notify.BluetoothDeviceObservable
import app.device.store.BluetoothHelperCache
import com.elvetor.chb.bluetoothhelper.BluetoothHelper
import com.elvetor.chb.bluetoothhelper.BluetoothHelperInfo
import com.elvetor.chb.bluetoothhelper.DHBluetoothException
import core.AppInitializer
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth.CheckBleDevicePermissionResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth.ConfigWifiOfBleDeviceResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth.EnableSoftAPResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth.FetchBleActivationInfoResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth.FetchBleScAndAuthResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth.FetchBleScResDataDTO
import listener.ActivationInfoListener
import listener.AuthListener
import listener.BleManagerListener
import listener.ConfigWifiListener
import listener.ConnectListener
import listener.RegisterListener
import listener.ScAndAuthListener
import listener.ScListener
import listener.SoftApListener
import permission.ActivityResultHandler
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Singleton that is also the scan listener: initHelper passes it to startScan, so scan callbacks
 * arrive in onStateChanged and onDeviceFound below.
 */
object BleManager : BleManagerListener {
    /**
     * One helper instance shared by the scan and by every nested task, which reach it directly
     * because they are nested in this object.
     */
    private val bleHelper = BluetoothHelper.getInstance()

    init {
        // Runs on the first access to BleManager, so AppInitializer must already be able to supply
        // the application context by then.
        bleHelper.init(AppInitializer.getAppContext())
    }

    private fun isBlePermissionGranted(): Boolean {
        // On API 31 and above only BLUETOOTH_SCAN is checked, on older versions BLUETOOTH and
        // ACCESS_FINE_LOCATION; requestPermissions asks for a wider set.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ContextCompat.checkSelfPermission(
                AppInitializer.getAppContext(),
                Manifest.permission.BLUETOOTH_SCAN
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                AppInitializer.getAppContext(),
                Manifest.permission.BLUETOOTH
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                AppInitializer.getAppContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Stops the scan and disconnects everything before starting a new scan, so a repeated call
     * restarts scanning instead of adding a second one. Locking on the object keeps this from
     * interleaving with releaseHelper.
     */
    private fun initHelper() {
        synchronized(this) {
            val helper = bleHelper
            helper.stopScan()
            helper.disconnectAll()
            helper.startScan(this)
        }
    }

    /**
     * Same teardown as initHelper, without restarting the scan; it runs under the same lock.
     */
    private fun releaseHelper() {
        synchronized(this) {
            val helper = bleHelper
            helper.stopScan()
            helper.disconnectAll()
        }
    }

    /**
     * Scan state changes are ignored.
     */
    override fun onStateChanged(state: Int) {

    }

    /**
     * A null device is dropped; every non-null one is published, so one device seen several times
     * is published each time.
     */
    override fun onDeviceFound(device: BluetoothHelperInfo?) {
        if (device == null) return
        BluetoothDeviceObservable.publish(device)
    }

    /**
     * The permission set depends on the API level, and the API 31+ set is wider than what
     * isBlePermissionGranted checks. The callback gets the single Boolean that
     * ActivityResultHandler reports for the whole request.
     */
    private fun requestPermissions(activity: Activity, callback: (Boolean) -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ActivityResultHandler.request(
                activity, arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ), 10086, callback
            )
        } else {
            ActivityResultHandler.request(
                activity, arrayOf(
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ), 10086, callback
            )
        }
    }

    /**
     * Authenticates to a scanned device with its password and waits up to 15 seconds. If the MAC
     * is not in the cache, a default response comes back at once and no thread starts. Example: if
     * auth succeeds after 3 s, the latch is 0 and the task's filled result is returned; if it is
     * still running at 15 s, the count is 1 and the timeout response is built.
     */
    fun checkDevicePermission(
        deviceMac: String, password: String
    ): BaseResponseDTO<CheckBleDevicePermissionResDataDTO> {
        val device = BluetoothHelperCache.get(deviceMac) ?: return BaseResponseDTO()
        val countDownLatch = CountDownLatch(1)
        val task = CheckPermissionTask(device, password, countDownLatch)
        Thread(task).start()
        try {
            // The Boolean returned by await is ignored; the count check below decides whether the
            // task finished.
            countDownLatch.await(15, TimeUnit.SECONDS)
            val result = task.getResult()
            // The latch still being above zero after await means the timeout elapsed before the
            // task finished; errorCode 10 marks that case. The task thread is not stopped and may
            // still write into its own result object, so a separate one is returned.
            if (countDownLatch.count > 0L) {
                return BaseResponseDTO<CheckBleDevicePermissionResDataDTO>().apply {
                    success = false
                    errorCode = 10
                    data = CheckBleDevicePermissionResDataDTO()
                }
            }
            return result
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        return BaseResponseDTO()
    }

    /**
     * Sends Wi-Fi credentials to the device over BLE and allows 20 seconds. deviceInitialized
     * tells the task whether to set devicePassword on the device first. It is also passed on to
     * the helper's configWifi.
     */
    fun configWifiOfBleDevice(
        ssid: String,
        password: String,
        devicePassword: String,
        deviceMac: String,
        deviceInitialized: Boolean
    ): BaseResponseDTO<ConfigWifiOfBleDeviceResDataDTO> {
        val device = BluetoothHelperCache.get(deviceMac) ?: return BaseResponseDTO()
        val countDownLatch = CountDownLatch(1)
        val task = ConfigWifiTask(ssid, password, devicePassword, device, countDownLatch, deviceInitialized)
        Thread(task).start()
        try {
            countDownLatch.await(20, TimeUnit.SECONDS)
            val result = task.getResult()
            // Same timeout rule as checkDevicePermission: a count above zero means the 20 s ran
            // out.
            if (countDownLatch.count > 0L) {
                return BaseResponseDTO<ConfigWifiOfBleDeviceResDataDTO>().apply {
                    success = false
                    errorCode = 10
                    data = ConfigWifiOfBleDeviceResDataDTO()
                }
            }
            return result
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        return BaseResponseDTO()
    }

    /**
     * Asks the device to turn on its soft AP with the given account, waiting up to 20 seconds. On
     * success the result carries the SSID the device reports.
     */
    fun enableSoftAp(
        deviceMac: String, userName: String, password: String
    ): BaseResponseDTO<EnableSoftAPResDataDTO> {
        val device = BluetoothHelperCache.get(deviceMac) ?: return BaseResponseDTO()
        val countDownLatch = CountDownLatch(1)
        val task = EnableSoftApTask(device, userName, password, countDownLatch)
        Thread(task).start()
        try {
            countDownLatch.await(20, TimeUnit.SECONDS)
            val result = task.getResult()
            if (countDownLatch.count > 0L) {
                return BaseResponseDTO<EnableSoftAPResDataDTO>().apply {
                    success = false
                    errorCode = 10
                    data = EnableSoftAPResDataDTO()
                }
            }
            return result
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        return BaseResponseDTO()
    }

    /**
     * Reads activation data (sc, init and soft-AP support) with a 15 second limit.
     */
    fun fetchActivationInfo(deviceMac: String): BaseResponseDTO<FetchBleActivationInfoResDataDTO> {
        val device = BluetoothHelperCache.get(deviceMac) ?: return BaseResponseDTO()
        val countDownLatch = CountDownLatch(1)
        val task = FetchActivationInfoTask(device, countDownLatch)
        Thread(task).start()
        try {
            countDownLatch.await(15, TimeUnit.SECONDS)
            val result = task.getResult()
            if (countDownLatch.count > 0L) {
                return BaseResponseDTO<FetchBleActivationInfoResDataDTO>().apply {
                    success = false
                    errorCode = 10
                    data = FetchBleActivationInfoResDataDTO()
                }
            }
            return result
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        return BaseResponseDTO()
    }

    /**
     * Reads only the sc value, with a 15 second limit.
     */
    fun fetchBleSc(deviceMac: String): BaseResponseDTO<FetchBleScResDataDTO> {
        val device = BluetoothHelperCache.get(deviceMac) ?: return BaseResponseDTO()
        val countDownLatch = CountDownLatch(1)
        val task = FetchScTask(device, countDownLatch)
        Thread(task).start()
        try {
            countDownLatch.await(15, TimeUnit.SECONDS)
            val result = task.getResult()
            if (countDownLatch.count > 0L) {
                return BaseResponseDTO<FetchBleScResDataDTO>().apply {
                    success = false
                    errorCode = 10
                    data = FetchBleScResDataDTO()
                }
            }
            return result
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        return BaseResponseDTO()
    }

    /**
     * Reads sc together with an auth flag, with a 20 second limit.
     */
    fun fetchScAndAuth(deviceMac: String): BaseResponseDTO<FetchBleScAndAuthResDataDTO> {
        val device = BluetoothHelperCache.get(deviceMac) ?: return BaseResponseDTO()
        val countDownLatch = CountDownLatch(1)
        val task = FetchScAndAuthTask(device, countDownLatch)
        Thread(task).start()
        try {
            countDownLatch.await(20, TimeUnit.SECONDS)
            val result = task.getResult()
            if (countDownLatch.count > 0L) {
                return BaseResponseDTO<FetchBleScAndAuthResDataDTO>().apply {
                    success = false
                    errorCode = 10
                    data = FetchBleScAndAuthResDataDTO()
                }
            }
            return result
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        return BaseResponseDTO()
    }

    /**
     * Registers an account on the device, with a 15 second limit. deviceMac is used both to find
     * the cached device and as the mac argument of registerAccount.
     */
    fun registerDevice(
        deviceMac: String, userName: String, password: String, cellPhone: String?, mail: String?
    ): BaseResponseDTO<BaseResponseDataDTO> {
        val device = BluetoothHelperCache.get(deviceMac) ?: return BaseResponseDTO()
        val countDownLatch = CountDownLatch(1)
        val task = RegisterDeviceTask(
            device, deviceMac, userName, password, cellPhone, mail, countDownLatch
        )
        Thread(task).start()
        try {
            countDownLatch.await(15, TimeUnit.SECONDS)
            val result = task.getResult()
            if (countDownLatch.count > 0L) {
                return BaseResponseDTO<BaseResponseDataDTO>().apply {
                    success = false
                    errorCode = 10
                    data = BaseResponseDataDTO()
                }
            }
            return result
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        return BaseResponseDTO()
    }

    /**
     * Unlike the device operations, this waits with no timeout, so the caller blocks until the
     * task reports either a grant or a refusal. Any exception, interruption included, yields
     * false.
     */
    fun requestScanPermission(activity: Activity): Boolean {
        val countDownLatch = CountDownLatch(1)
        val task = CheckScanPermissionTask(activity, countDownLatch)
        Thread(task).start()
        return try {
            countDownLatch.await()
            task.getResult().success
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Public entry for teardown. Scanning resumes only after a later requestScanPermission, which
     * calls initHelper again.
     */
    fun release() {
        releaseHelper()
    }

    /**
     * Base for all tasks. It owns one response object that the callbacks fill and one latch that
     * the waiting public method blocks on. getResult returns that same live object, not a copy.
     */
    abstract class AsyncBleTask<T>(
        private val latch: CountDownLatch
    ) : Runnable {
        private val result = BaseResponseDTO<T>()

        /**
         * Decrements by one; with the one-count latches created above, this releases the waiter.
         */
        protected fun countDown() {
            latch.countDown()
        }

        fun getResult(): BaseResponseDTO<T> = result

        /**
         * Marks failure, then counts down as many times as the latch currently reads, so the
         * waiter is released whatever count it started with. On a latch already at zero the loop
         * runs no times.
         */
        protected fun failAndCountDown() {
            result.success = false
            val count = latch.count
            for (i in 0L until count) {
                latch.countDown()
            }
        }
    }

    /**
     * Permission and scan start-up; only the success flag of its response is read.
     */
    class CheckScanPermissionTask(
        private val activity: Activity, countDownLatch: CountDownLatch
    ) : AsyncBleTask<Any>(countDownLatch) {

        /**
         * Sets the flag before counting down, so requestScanPermission reads the final value after
         * await returns.
         */
        private fun complete(success: Boolean) {
            getResult().success = success
            countDown()
        }

        /**
         * If permission is already granted, scanning starts and the task completes on this thread.
         * Otherwise it completes inside the permission callback, on whatever thread
         * ActivityResultHandler uses.
         */
        override fun run() {
            if (isBlePermissionGranted()) {
                initHelper()
                complete(true)
            } else {
                requestPermissions(activity) { granted ->
                    if (granted) {
                        initHelper()
                        complete(true)
                    } else {
                        complete(false)
                    }
                }
            }
        }
    }

    /**
     * Connects and runs bleHelper.auth with the password, retrying the connection up to maxRetries
     * attempts in total.
     */
    class CheckPermissionTask(
        private val bleDevice: BluetoothHelperInfo,
        private val password: String,
        countDownLatch: CountDownLatch,
        private val maxRetries: Int = 3
    ) : AsyncBleTask<CheckBleDevicePermissionResDataDTO>(countDownLatch), ConnectListener,
        AuthListener {

        /**
         * retryCount counts failed attempts. connecting makes sure auth is issued once per
         * connection and is reset before each reconnect.
         */
        private var retryCount = 0
        private var connecting = false

        init {
            // The data object must exist before any callback, because the callbacks write into it
            // through safe calls that would otherwise do nothing.
            getResult().data = CheckBleDevicePermissionResDataDTO()
        }

        override fun onConnectStateChanged(device: BluetoothHelperInfo?, state: Int) {}

        override fun onConnectResult(device: BluetoothHelperInfo?, connectResult: Int) {
            // on result 2 the request is sent once per connection, any other result retries
            if (device != null && connectResult == 2) {
                if (!this.connecting) {
                    this.connecting = true
                    bleHelper.auth(
                        device,
                        password,
                        this
                    )
                }
            } else retryOrFail()
        }

        override fun onProgress(device: BluetoothHelperInfo?, progress: Int) {}

        /**
         * An error whose code has ordinal 1 ends the task at once with errorCode 1 and authSuccess
         * false, with no retry. Any other error, including a null error, goes through retryOrFail.
         */
        override fun onAuthError(device: BluetoothHelperInfo?, error: DHBluetoothException?) {
            if (error?.errorCode?.ordinal == 1) {
                getResult().success = false
                getResult().errorCode = 1
                getResult().data?.authSuccess = false
                countDown()
            } else retryOrFail()
        }

        /**
         * Reports success with the device's own MAC, or an empty string if it has none.
         */
        override fun onAuthSuccess(device: BluetoothHelperInfo?) {
            getResult().success = true
            getResult().data?.let {
                it.authSuccess = true
                it.deviceMac = bleDevice.mac ?: ""
            }
            getResult().errorCode = 0
            countDown()
        }

        override fun run() {
            connect()
        }

        /**
         * With maxRetries 3: the first failure makes retryCount 1, waits 1 s and reconnects; the
         * second makes it 2, waits 2 s and reconnects; the third makes it 3 and ends with
         * errorCode -1. That gives at most three attempts and 3 s of sleep within the caller's
         * timeout. Exceptions from disconnect are swallowed so the reconnect still happens. The
         * sleep blocks whichever thread delivered the failing callback.
         */
        private fun retryOrFail() {
            retryCount++
            if (retryCount < maxRetries) {
                connecting = false
                try {
                    bleDevice.disconnect()
                } catch (e: Exception) {}
                Thread.sleep(1000L * retryCount)
                connect()
            } else {
                getResult().success = false
                getResult().errorCode = -1
                countDown()
            }
        }

        /**
         * The task is its own ConnectListener, so each reconnect routes back to onConnectResult.
         */
        private fun connect() {
            bleDevice.connectGatt(AppInitializer.getAppContext(), this)
        }
    }

    /**
     * Wi-Fi configuration task. Unlike the others it has no retry: a null device or any connect
     * result other than 2 fails at once through failAndCountDown.
     */
    class ConfigWifiTask(
        private val ssid: String,
        private val password: String,
        private val devicePassword: String,
        private val bleDevice: BluetoothHelperInfo,
        private val countDownLatch: CountDownLatch,
        private val deviceInitialized: Boolean
    ) :
        AsyncBleTask<ConfigWifiOfBleDeviceResDataDTO>(countDownLatch), ConnectListener,
        ConfigWifiListener {

        /**
         * Set once and never reset, so configWifi is sent at most once for the life of the task,
         * even if the connection reports 2 again.
         */
        private var connectAttempted = false

        init {
            getResult().data = ConfigWifiOfBleDeviceResDataDTO()
        }

        override fun run() {
            bleDevice.connectGatt(AppInitializer.getAppContext(), this)
        }

        override fun onConnectStateChanged(device: BluetoothHelperInfo?, state: Int) {}

        override fun onConnectResult(device: BluetoothHelperInfo?, connectResult: Int) {
            if (device == null) {
                failAndCountDown()
                return
            }
            when (connectResult) {
                2 -> {
                    if (!connectAttempted) {
                        connectAttempted = true
                        if (deviceInitialized) {
                            // The device password is only set for an initialized device; otherwise
                            // configWifi runs with whatever password the device object already
                            // holds.
                            device.password = devicePassword
                        }
                        bleHelper.configWifi(
                            device, ssid, password, this, deviceInitialized
                        )
                    }
                }
                else -> failAndCountDown()
            }
        }

        override fun onProgress(device: BluetoothHelperInfo?, progress: Int) {}

        override fun onReady(device: BluetoothHelperInfo?) {}

        /**
         * Fails only when the device is initialized, the device object is non-null and its
         * wifiConfigured is exactly false. A null device or a null flag leaves the task waiting
         * for onConfigResult or the timeout.
         */
        override fun onDisconnected(device: BluetoothHelperInfo?) {
            device?.disconnect()
            if (deviceInitialized && (device?.wifiConfigured == false) == true) {
                failAndCountDown()
            }
        }

        /**
         * sc and sn are stored as they arrive, with null becoming an empty string. They do not
         * finish the task; only onConfigResult or a failure counts down.
         */
        override fun onSc(device: BluetoothHelperInfo?, sc: String?) {
            getResult().data?.sc = sc ?: ""
        }

        override fun onWritten(device: BluetoothHelperInfo?) {}

        override fun onSn(device: BluetoothHelperInfo?, sn: String?) {
            getResult().data?.sn = sn ?: ""
        }

        override fun onConfigResult(device: BluetoothHelperInfo?, error: DHBluetoothException?) {
            // branches are left empty on purpose
            when (error?.errorCode) {
                DHBluetoothException.DHBluetoothExceptionCode.kGetSNError,
                DHBluetoothException.DHBluetoothExceptionCode.kGetSCError,
                DHBluetoothException.DHBluetoothExceptionCode.kPostWIFIConfigActionError -> {}
                else -> {}
            }
            // Success means no error at all. On failure, errorMsg is the exception's text and
            // errorCode is the ordinal of its code, or null if the exception carries no code. The
            // latch is released in either case.
            getResult().success = error == null
            if (!getResult().success) {
                getResult().errorMsg = error?.toString() ?: ""
                getResult().errorCode = error?.errorCode?.ordinal
            }
            countDown()
        }

        override fun onNotified(device: BluetoothHelperInfo?) {}
    }

    /**
     * Soft-AP task with the same retry scheme as CheckPermissionTask: up to maxRetries
     * connections, with sleeps of 1 s, 2 s and so on between them.
     */
    class EnableSoftApTask(
        private val bleDevice: BluetoothHelperInfo,
        private val userName: String,
        private val password: String,
        countDownLatch: CountDownLatch,
        private val maxRetries: Int = 3
    ) : AsyncBleTask<EnableSoftAPResDataDTO>(countDownLatch), ConnectListener,
        SoftApListener {

        /**
         * Same meaning as in CheckPermissionTask: failed-attempt counter and once-per-connection
         * guard for startSoftAp.
         */
        private var retryCount = 0
        private var connecting = false

        init {
            getResult().data = EnableSoftAPResDataDTO()
        }

        override fun run() {
            connect()
        }

        override fun onConnectStateChanged(device: BluetoothHelperInfo?, state: Int) {}

        override fun onConnectResult(device: BluetoothHelperInfo?, connectResult: Int) {
            if (device != null && connectResult == 2) {
                if (!connecting) {
                    connecting = true
                    bleHelper.startSoftAp(
                        device, true, userName, password, this
                    )
                }
            } else retryOrFail()
        }

        override fun onProgress(device: BluetoothHelperInfo?, progress: Int) {}

        /**
         * Success carries the reported SSID (empty if null) and the MAC of the device the task was
         * created with, not of the callback's device argument.
         */
        override fun onSoftApEnabled(device: BluetoothHelperInfo?, ssid: String?) {
            getResult().success = true
            getResult().data?.ssid = ssid ?: ""
            getResult().data?.deviceMac = bleDevice.mac ?: ""
            getResult().errorCode = 0
            countDown()
        }

        /**
         * This reads deviceErrorCode, not the ordinal that CheckPermissionTask uses. A value of 1
         * ends the task without retry; a null error or code becomes -1 and is retried like any
         * other failure.
         */
        override fun onSoftApError(device: BluetoothHelperInfo?, error: DHBluetoothException?) {
            val errorCode = error?.deviceErrorCode ?: -1
            if (errorCode == 1) {
                getResult().success = false
                getResult().errorCode = errorCode
                countDown()
            } else retryOrFail()
        }

        private fun retryOrFail() {
            retryCount++
            if (retryCount < maxRetries) {
                connecting = false
                try {
                    bleDevice.disconnect()
                } catch (e: Exception) {}
                Thread.sleep(1000L * retryCount)
                connect()
            } else {
                getResult().success = false
                getResult().errorCode = -1
                countDown()
            }
        }

        private fun connect() {
            bleDevice.connectGatt(AppInitializer.getAppContext(), this)
        }
    }

    /**
     * Account registration task; every registration error is retried, so there is no error that
     * ends it early apart from running out of attempts.
     */
    class RegisterDeviceTask(
        private val bleDevice: BluetoothHelperInfo,
        private val mac: String,
        private val userName: String,
        private val password: String,
        private val cellPhone: String?,
        private val mail: String?,
        countDownLatch: CountDownLatch,
        private val maxRetries: Int = 3
    ) : AsyncBleTask<BaseResponseDataDTO>(countDownLatch), ConnectListener,
        RegisterListener {

        /**
         * Failed-attempt counter and once-per-connection guard for registerAccount.
         */
        private var retryCount = 0
        private var connecting = false

        init {
            getResult().data = BaseResponseDataDTO()
        }

        override fun run() {
            connect()
        }

        override fun onConnectStateChanged(device: BluetoothHelperInfo?, state: Int) {}

        override fun onConnectResult(device: BluetoothHelperInfo?, connectResult: Int) {
            if (device != null && connectResult == 2) {
                if (!connecting) {
                    connecting = true
                    bleHelper.registerAccount(
                        device, mac, userName, password, cellPhone, mail, this
                    )
                }
            } else retryOrFail()
        }

        override fun onProgress(device: BluetoothHelperInfo?, progress: Int) {}

        override fun onRegisterError(device: BluetoothHelperInfo?, error: DHBluetoothException?) {
            retryOrFail()
        }

        /**
         * Registration success carries no data beyond the preset empty data object.
         */
        override fun onRegistered(device: BluetoothHelperInfo?) {
            getResult().success = true
            getResult().errorCode = 0
            countDown()
        }

        /**
         * Same backoff as the other retrying tasks; after maxRetries failures the result is
         * errorCode -1.
         */
        private fun retryOrFail() {
            retryCount++
            if (retryCount < maxRetries) {
                connecting = false
                try {
                    bleDevice.disconnect()
                } catch (e: Exception) {}
                Thread.sleep(1000L * retryCount)
                connect()
            } else {
                getResult().success = false
                getResult().errorCode = -1
                countDown()
            }
        }

        private fun connect() {
            bleDevice.connectGatt(AppInitializer.getAppContext(), this)
        }
    }

    /**
     * Reads activation data over a fresh connection, with the shared retry scheme on any connect
     * or read error.
     */
    class FetchActivationInfoTask(
        private val bleDevice: BluetoothHelperInfo,
        countDownLatch: CountDownLatch,
        private val maxRetries: Int = 3
    ) : AsyncBleTask<FetchBleActivationInfoResDataDTO>(countDownLatch),
        ConnectListener, ActivationInfoListener {

        private var retryCount = 0
        private var connecting = false

        init {
            getResult().data = FetchBleActivationInfoResDataDTO()
        }

        override fun run() {
            connect()
        }

        override fun onConnectStateChanged(device: BluetoothHelperInfo?, state: Int) {}

        override fun onConnectResult(device: BluetoothHelperInfo?, connectResult: Int) {
            if (device != null && connectResult == 2) {
                if (!connecting) {
                    connecting = true
                    bleHelper.readActivationInfo(device, this)
                }
            } else retryOrFail()
        }

        override fun onProgress(device: BluetoothHelperInfo?, progress: Int) {}

        override fun onActivationInfoError(device: BluetoothHelperInfo?, error: DHBluetoothException?) {
            retryOrFail()
        }

        /**
         * supportInit is true only when the device reports true, so null counts as false.
         * supportSoftAP is read from the device object at this point rather than from the
         * callback, and null again counts as false.
         */
        override fun onActivationInfo(
            device: BluetoothHelperInfo?, sc: String?, isSupportInit: Boolean?
        ) {
            getResult().success = true
            getResult().errorCode = 0
            getResult().data?.let {
                it.sc = sc ?: ""
                it.supportInit = isSupportInit == true
                it.supportSoftAP = bleDevice.softApSupported == true
            }
            countDown()
        }

        /**
         * Retries or gives up with -1 on the same 1 s, 2 s backoff.
         */
        private fun retryOrFail() {
            retryCount++
            if (retryCount < maxRetries) {
                connecting = false
                try {
                    bleDevice.disconnect()
                } catch (e: Exception) {}
                Thread.sleep(1000L * retryCount)
                connect()
            } else {
                getResult().success = false
                getResult().errorCode = -1
                countDown()
            }
        }

        private fun connect() {
            bleDevice.connectGatt(AppInitializer.getAppContext(), this)
        }
    }

    /**
     * Reads only sc, with the shared retry scheme on connect or read failure.
     */
    class FetchScTask(
        private val bleDevice: BluetoothHelperInfo,
        countDownLatch: CountDownLatch,
        private val maxRetries: Int = 3
    ) : AsyncBleTask<FetchBleScResDataDTO>(countDownLatch),
        ConnectListener, ScListener {

        private var retryCount = 0
        private var connecting = false

        init {
            getResult().data = FetchBleScResDataDTO()
        }

        override fun run() {
            connect()
        }

        override fun onConnectStateChanged(device: BluetoothHelperInfo?, state: Int) {}

        override fun onConnectResult(device: BluetoothHelperInfo?, connectResult: Int) {
            if (device != null && connectResult == 2) {
                if (!connecting) {
                    connecting = true
                    bleHelper.readSc(device, this)
                }
            } else retryOrFail()
        }

        override fun onProgress(device: BluetoothHelperInfo?, progress: Int) {}

        override fun onScError(device: BluetoothHelperInfo?, error: DHBluetoothException?) {
            retryOrFail()
        }

        /**
         * A null sc is stored as an empty string but still counts as success.
         */
        override fun onScReceived(device: BluetoothHelperInfo?, sc: String?) {
            getResult().success = true
            getResult().errorCode = 0
            getResult().data?.sc = sc ?: ""
            countDown()
        }

        /**
         * Retries or gives up with -1 on the same 1 s, 2 s backoff.
         */
        private fun retryOrFail() {
            retryCount++
            if (retryCount < maxRetries) {
                connecting = false
                try {
                    bleDevice.disconnect()
                } catch (e: Exception) {}
                Thread.sleep(1000L * retryCount)
                connect()
            } else {
                getResult().success = false
                getResult().errorCode = -1
                countDown()
            }
        }

        private fun connect() {
            bleDevice.connectGatt(AppInitializer.getAppContext(), this)
        }
    }

    /**
     * Reads sc and an auth flag in one request, with the shared retry scheme.
     */
    class FetchScAndAuthTask(
        private val bleDevice: BluetoothHelperInfo,
        countDownLatch: CountDownLatch,
        private val maxRetries: Int = 3
    ) : AsyncBleTask<FetchBleScAndAuthResDataDTO>(countDownLatch),
        ConnectListener, ScAndAuthListener {

        private var retryCount = 0
        private var connecting = false

        init {
            getResult().data = FetchBleScAndAuthResDataDTO()
        }

        override fun run() {
            connect()
        }

        override fun onConnectStateChanged(device: BluetoothHelperInfo?, state: Int) {}

        override fun onConnectResult(device: BluetoothHelperInfo?, connectResult: Int) {
            if (device != null && connectResult == 2) {
                if (!connecting) {
                    connecting = true
                    bleHelper.readScAndAuth(
                        device, this
                    )
                }
            } else retryOrFail()
        }

        override fun onProgress(device: BluetoothHelperInfo?, progress: Int) {}

        /**
         * The response is marked successful even when isAuthSuccess is false; the auth outcome is
         * only in data.authSuccess, so callers must check both fields.
         */
        override fun onScAndAuth(
            device: BluetoothHelperInfo?, sc: String?, isAuthSuccess: Boolean
        ) {
            getResult().success = true
            getResult().errorCode = 0
            getResult().data?.let {
                it.sc = sc ?: ""
                it.authSuccess = isAuthSuccess
            }
            countDown()
        }

        override fun onScAndAuthError(device: BluetoothHelperInfo?, error: DHBluetoothException?) {
            retryOrFail()
        }

        /**
         * Retries or gives up with -1 on the same 1 s, 2 s backoff.
         */
        private fun retryOrFail() {
            retryCount++
            if (retryCount < maxRetries) {
                connecting = false
                try {
                    bleDevice.disconnect()
                } catch (e: Exception) {}
                Thread.sleep(1000L * retryCount)
                connect()
            } else {
                getResult().success = false
                getResult().errorCode = -1
                countDown()
            }
        }

        private fun connect() {
            bleDevice.connectGatt(AppInitializer.getAppContext(), this)
        }
    }
}
