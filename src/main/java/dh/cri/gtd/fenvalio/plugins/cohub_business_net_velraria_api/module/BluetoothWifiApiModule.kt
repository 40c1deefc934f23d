/*
 * Runs Bluetooth LE device operations as blocking calls and manages device scanning. Each public
 * operation looks up a device by MAC in BluetoothDeviceCache, starts a task on a new thread and
 * waits on a one-count CountDownLatch with a timeout. The task connects with itself as the
 * callback. Once connected, it starts one bluetoothHelper operation, writes the outcome into its
 * result and counts the latch down. The shared bluetoothHelper is set up on first access to the
 * object. Scan start and stop are synchronized on the object. Devices found by a scan are passed
 * to BluetoothScanRegistry through the ScanListener callbacks.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothProfile
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

import app.EmbeddedAppHelper
import callback.ActivationInfoCallback
import callback.BluetoothCallback
import callback.CheckPermissionCallback
import callback.ConnectCallback
import callback.FetchScAndAuthCallback
import callback.FetchScCallback
import callback.InitDeviceCallback
import callback.ScanListener
import callback.SoftApCallback

import com.elvetor.chb.bluetoothhelper.BluetoothHelper
import com.elvetor.chb.bluetoothhelper.DHBluetoothDevice
import com.elvetor.chb.bluetoothhelper.DHBluetoothException

import device.cache.BluetoothDeviceCache
import observer.BluetoothScanRegistry

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth.CheckBleDevicePermissionResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth.ConfigWifiOfBleDeviceResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth.EnableSoftAPResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth.FetchBleActivationInfoResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth.FetchBleScAndAuthResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth.FetchBleScResDataDTO
import dh.product.gtd.mobilegroup.flutterbase.permission.GTDFlutterPermission

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The object is the ScanListener handed to bluetoothHelper.startScan, so scan callbacks arrive
 * here.
 */
object BluetoothWifiApiModule: ScanListener {

  /**
   * setUp runs on the first access to this object, so EmbeddedAppHelper.getContext() must be usable by
   * then.
   */
  private val bluetoothHelper = BluetoothHelper.getInstance().also {
    it.setUp(EmbeddedAppHelper.getContext())
  }

  /**
   * Base class for the worker tasks. The caller keeps the task to read result after the latch
   * opens. The task owns the latch only so it can count it down.
   */
  abstract class BleTask<T>(private val countDownLatch: CountDownLatch) : Runnable {
    val result = BaseResponseDTO<T>()

    /**
     * Counts down once. With the one-count latches used here, this ends the caller's wait.
     */
    protected fun signalDone() = countDownLatch.countDown()

    /**
     * Marks the result as failed and drains whatever count is left, so the waiter returns even if
     * the latch had more than one count. A latch already at zero is left alone.
     */
    protected fun failAll() {
      result.success = false
      repeat(countDownLatch.count.toInt()) { countDownLatch.countDown() }
    }
  }

  /**
   * Ensures scan permission, then restarts the scan. It has no retry or timeout of its own.
   */
  class StartScanTask(
    private val activity: Activity,
    countDownLatch: CountDownLatch
  ) : BleTask<Unit>(countDownLatch) {

    private fun complete(success: Boolean) {
      result.success = success
      signalDone()
    }

    /**
     * With permission already held, the scan restarts at once. Otherwise the outcome waits for the
     * permission callback, and the latch opens only when complete runs on either branch.
     */
    override fun run() {
      if (hasBlePermission()) {
        unregisterAndRelease()
        complete(true)
      } else {
        requestPermissions(activity) { granted ->
          if (granted) {
            unregisterAndRelease()
            complete(true)
          } else {
            complete(false)
          }
        }
      }
    }
  }

  /**
   * Blocks the caller until StartScanTask completes, with no timeout. The result reports only
   * whether permission was held or granted, not whether devices were found. Interruption or any
   * other exception from the wait yields false.
   */
  fun startScan(activity: Activity): Boolean {
    val latch = CountDownLatch(1)
    val task = StartScanTask(activity, latch)
    Thread(task).start()

    return try {
      latch.await()
      task.result.success
    } catch (e: Exception) {
      e.printStackTrace()
      false
    }
  }

  /**
   * Stops scanning and clears the helper's device list under the object lock.
   */
  fun stopScanning() {
    stopScan()
  }

  /**
   * Connects to a device and reads its sc value, with retries. RegisterDeviceTask,
   * FetchScAndAuthTask, FetchActivationInfoTask, EnableSoftApTask and CheckPermissionTask follow
   * the same connect, start-once and retry scheme. Only the helper call and the result fields
   * differ.
   */
  class FetchScTask(
    private val bleDevice: DHBluetoothDevice,
    countDownLatch: CountDownLatch,
    private val maxRetries: Int = 3
  ) : BleTask<FetchBleScResDataDTO>(countDownLatch),
    BluetoothCallback, FetchScCallback {

    /**
     * Number of failed attempts so far. It is never reset, so the limit applies across all
     * reconnects of this task.
     */
    private var retryCount = 0
    /**
     * Set when the fetch has been started on the current connection. It makes a repeated connected
     * callback a no-op. retry clears it so the next connection starts the fetch again.
     */
    private var connecting = false

    init {
      result.data = FetchBleScResDataDTO()
    }

    /**
     * Worked example with the default maxRetries 3: the first failure makes retryCount 1, sleeps 1
     * s and reconnects. The second makes it 2, sleeps 2 s and reconnects. The third makes it 3,
     * which is not below 3, so the result fails with errorCode -1 and the latch opens. That gives
     * at most three connection attempts.
     */
    private fun retry() {
      retryCount++
      if (retryCount < maxRetries) {
        connecting = false
        // Errors from disconnect are swallowed so the reconnect below still happens.
        try {
          bleDevice.disconnect()
        } catch (_: Exception) {
        }
        // Linear backoff. The sleep blocks whichever thread delivered the failing callback.
        Thread.sleep(retryCount * 1000L)
        connect()
      } else {
        result.success = false
        result.errorCode = -1
        signalDone()
      }
    }

    override fun run() = connect()

    private fun connect() {
      bleDevice.connect(EmbeddedAppHelper.getContext(), this)
    }

    override fun onConnectionStateChanged(device: DHBluetoothDevice?, state: Int) {
      // A null device, or any state other than connected, counts as a failed attempt.
      if (device == null || state != BluetoothProfile.STATE_CONNECTED) {
        retry()
        return
      }
      if (connecting) return
      connecting = true
      // The fetch outcome arrives later through onScFetched or onScFetchFailed.
      bluetoothHelper.fetchSc(device, this)
    }

    override fun onServicesDiscovered(device: DHBluetoothDevice?, state: Int) {}

    override fun onNotificationsEnabled(device: DHBluetoothDevice?, state: Int) {}

    override fun onScFetched(device: DHBluetoothDevice?, sc: String?) {
      result.success = true
      result.errorCode = 0
      // A null sc is stored as an empty string while the result still counts as a success.
      result.data?.sc = sc ?: ""
      signalDone()
    }

    override fun onScFetchFailed(device: DHBluetoothDevice?, exception: DHBluetoothException?) {
      retry()
    }
  }

  /**
   * Configures Wi-Fi on a device over a single connection. Unlike the other tasks it has no retry:
   * a null device, any non-connected state or an error ends the wait. It keeps its own reference
   * to the latch besides the one in BleTask.
   */
  class ConfigWifiTask(
    private val ssid: String,
    private val password: String,
    private val devicePassword: String,
    private val bleDevice: DHBluetoothDevice,
    private val countDownLatch: CountDownLatch,
    private val isDeviceInitialized: Boolean
  ) : BleTask<ConfigWifiOfBleDeviceResDataDTO>(countDownLatch),
    BluetoothCallback, ConnectCallback {

    /**
     * Ensures configureWifi is started only once, even if a connected state is reported more than
     * once.
     */
    private var started = false

    init {
      result.data = ConfigWifiOfBleDeviceResDataDTO()
    }

    /**
     * sn and sc are filled in as the helper reports them, so they are already set when onResult
     * opens the latch.
     */
    override fun onSnReceived(device: DHBluetoothDevice?, sn: String?) {
      result.data?.sn = sn ?: ""
    }

    override fun onScReceived(device: DHBluetoothDevice?, sc: String?) {
      result.data?.sc = sc ?: ""
    }

    override fun onFinished(device: DHBluetoothDevice?) {
      // For an already initialized device that reports no permission, the wait ends as a failure.
      // An uninitialized device never fails here. The flag is read before disconnect clears it.
      if (isDeviceInitialized && device != null && !device.permissionGranted) {
        failAll()
      }
      device?.disconnect()
    }

    /**
     * Any state other than connected, including a disconnect after configuration began, fails the
     * whole call at once.
     */
    override fun onConnectionStateChanged(device: DHBluetoothDevice?, state: Int) {
      if (device == null) {
        failAll()
        return
      }
      when (state) {
        BluetoothProfile.STATE_CONNECTED -> {
          if (!started) {
            started = true
            if (isDeviceInitialized) {
              // The device PIN is set only for initialized devices, and before configureWifi so
              // the helper can use it.
              device.pin = devicePassword
            }
            bluetoothHelper.configureWifi(device, ssid, password, this, isDeviceInitialized)
          }
        }
        else -> failAll()
      }
    }

    override fun onServicesDiscovered(device: DHBluetoothDevice?, state: Int) {}

    override fun onNotificationsEnabled(device: DHBluetoothDevice?, state: Int) {}

    override fun run() {
      bleDevice.connect(EmbeddedAppHelper.getContext(), this)
    }

    override fun onWifiConfigPosted(device: DHBluetoothDevice?) {}

    override fun onPublicKeyExchanged(device: DHBluetoothDevice?) {}

    override fun onTimeSynced(device: DHBluetoothDevice?) {}

    override fun onResult(device: DHBluetoothDevice?, exception: DHBluetoothException?) {
      // All error codes are reported the same way below
      when (exception?.errorCode) {
        DHBluetoothException.DHBluetoothExceptionCode.kGetSNError,
        DHBluetoothException.DHBluetoothExceptionCode.kGetSCError,
        DHBluetoothException.DHBluetoothExceptionCode.kPostWIFIConfigActionError -> {}
        else -> {}
      }
      // success is true exactly when no exception was given. errorCode is the enum ordinal, so it
      // depends on the declaration order of DHBluetoothExceptionCode. It stays null when the
      // exception carries no code.
      result.success = exception == null
      if (!result.success) {
        result.errorMsg = exception?.toString() ?: ""
        result.errorCode = exception?.errorCode?.ordinal
      }
      // If failAll already drained the latch, this countDown has no effect and the caller may
      // already have returned.
      signalDone()
    }
  }

  /**
   * Registers or initializes a device through bluetoothHelper.initDevice, using the FetchScTask
   * retry scheme. cellPhone and mail may be null and are passed on unchanged.
   */
  class RegisterDeviceTask(
    private val bleDevice: DHBluetoothDevice,
    private val mac: String,
    private val userName: String,
    private val password: String,
    private val cellPhone: String?,
    private val mail: String?,
    countDownLatch: CountDownLatch,
    private val maxRetries: Int = 3
  ) : BleTask<BaseResponseDataDTO>(countDownLatch),
    BluetoothCallback, InitDeviceCallback {

    private var retryCount = 0
    private var connecting = false

    init {
      result.data = BaseResponseDataDTO()
    }

    private fun retry() {
      retryCount++
      if (retryCount < maxRetries) {
        connecting = false
        try {
          bleDevice.disconnect()
        } catch (_: Exception) {
        }
        Thread.sleep(retryCount * 1000L)
        connect()
      } else {
        result.success = false
        result.errorCode = -1
        signalDone()
      }
    }

    override fun run() = connect()

    private fun connect() {
      bleDevice.connect(EmbeddedAppHelper.getContext(), this)
    }

    override fun onConnectionStateChanged(device: DHBluetoothDevice?, state: Int) {
      if (device == null || state != BluetoothProfile.STATE_CONNECTED) {
        retry()
        return
      }
      if (connecting) return
      connecting = true
      bluetoothHelper.initDevice(device, mac, userName, password, cellPhone, mail, this)
    }

    override fun onServicesDiscovered(device: DHBluetoothDevice?, state: Int) {}

    override fun onNotificationsEnabled(device: DHBluetoothDevice?, state: Int) {}

    /**
     * Success carries no payload beyond the base data object created in init.
     */
    override fun onInitialized(device: DHBluetoothDevice?) {
      result.success = true
      result.errorCode = 0
      signalDone()
    }

    override fun onInitFailed(device: DHBluetoothDevice?, exception: DHBluetoothException?) {
      retry()
    }
  }

  /**
   * Reads sc together with an authentication outcome, using the FetchScTask retry scheme.
   */
  class FetchScAndAuthTask(
    private val bleDevice: DHBluetoothDevice,
    countDownLatch: CountDownLatch,
    private val maxRetries: Int = 3
  ) : BleTask<FetchBleScAndAuthResDataDTO>(countDownLatch),
    BluetoothCallback, FetchScAndAuthCallback {

    private var retryCount = 0
    private var connecting = false

    init {
      result.data = FetchBleScAndAuthResDataDTO()
    }

    private fun retry() {
      retryCount++
      if (retryCount < maxRetries) {
        connecting = false
        try {
          bleDevice.disconnect()
        } catch (_: Exception) {
        }
        Thread.sleep(retryCount * 1000L)
        connect()
      } else {
        result.success = false
        result.errorCode = -1
        signalDone()
      }
    }

    override fun run() = connect()

    private fun connect() {
      bleDevice.connect(EmbeddedAppHelper.getContext(), this)
    }

    override fun onConnectionStateChanged(device: DHBluetoothDevice?, state: Int) {
      if (device == null || state != BluetoothProfile.STATE_CONNECTED) {
        retry()
        return
      }
      if (connecting) return
      connecting = true
      bluetoothHelper.fetchScAndAuth(device, this)
    }

    override fun onServicesDiscovered(device: DHBluetoothDevice?, state: Int) {}

    override fun onNotificationsEnabled(device: DHBluetoothDevice?, state: Int) {}

    override fun onScAndAuthResult(
      device: DHBluetoothDevice?, sc: String?, authenticated: Boolean
    ) {
      // A reported result counts as success even when authenticated is false. The auth outcome is
      // carried only in isAuthSuccess. Only onScAndAuthFailed leads to a retry.
      result.success = true
      result.errorCode = 0
      result.data?.sc = sc ?: ""
      result.data?.isAuthSuccess = authenticated
      signalDone()
    }

    override fun onScAndAuthFailed(device: DHBluetoothDevice?, exception: DHBluetoothException?) {
      retry()
    }
  }

  /**
   * Reads activation info, using the FetchScTask retry scheme.
   */
  class FetchActivationInfoTask(
    private val bleDevice: DHBluetoothDevice,
    countDownLatch: CountDownLatch,
    private val maxRetries: Int = 3
  ) : BleTask<FetchBleActivationInfoResDataDTO>(countDownLatch),
    BluetoothCallback, ActivationInfoCallback {

    private var retryCount = 0
    private var connecting = false

    init {
      result.data = FetchBleActivationInfoResDataDTO()
    }

    private fun retry() {
      retryCount++
      if (retryCount < maxRetries) {
        connecting = false
        try {
          bleDevice.disconnect()
        } catch (_: Exception) {
        }
        Thread.sleep(retryCount * 1000L)
        connect()
      } else {
        result.success = false
        result.errorCode = -1
        signalDone()
      }
    }

    override fun run() = connect()

    private fun connect() {
      bleDevice.connect(EmbeddedAppHelper.getContext(), this)
    }

    override fun onConnectionStateChanged(device: DHBluetoothDevice?, state: Int) {
      if (device == null || state != BluetoothProfile.STATE_CONNECTED) {
        retry()
        return
      }
      if (connecting) return
      connecting = true
      bluetoothHelper.fetchActivationInfo(device, this)
    }

    override fun onServicesDiscovered(device: DHBluetoothDevice?, state: Int) {}

    override fun onNotificationsEnabled(device: DHBluetoothDevice?, state: Int) {}

    override fun onActivationInfo(
      device: DHBluetoothDevice?, sc: String?, supportInit: Boolean?
    ) {
      result.success = true
      result.errorCode = 0
      result.data?.sc = sc ?: ""
      // A null supportInit counts as false.
      result.data?.isSupportInit = supportInit == true
      // isSupportSoftAP is read from the task's own bleDevice rather than the callback's device. A
      // null encrypted flag counts as false.
      result.data?.isSupportSoftAP = bleDevice.encrypted == true
      signalDone()
    }

    override fun onActivationInfoFailed(device: DHBluetoothDevice?, exception: DHBluetoothException?) {
      retry()
    }
  }

  /**
   * Asks the device to enable soft AP with the given credentials, using the FetchScTask retry
   * scheme. Some device error codes end it without retrying.
   */
  class EnableSoftApTask(
    private val bleDevice: DHBluetoothDevice,
    private val userName: String,
    private val password: String,
    countDownLatch: CountDownLatch,
    private val maxRetries: Int = 3
  ) : BleTask<EnableSoftAPResDataDTO>(countDownLatch),
    BluetoothCallback, SoftApCallback {

    private var retryCount = 0
    private var connecting = false

    init {
      result.data = EnableSoftAPResDataDTO()
    }

    private fun retry() {
      retryCount++
      if (retryCount < maxRetries) {
        connecting = false
        try {
          bleDevice.disconnect()
        } catch (_: Exception) {
        }
        Thread.sleep(retryCount * 1000L)
        connect()
      } else {
        result.success = false
        result.errorCode = -1
        signalDone()
      }
    }

    override fun run() = connect()

    private fun connect() {
      bleDevice.connect(EmbeddedAppHelper.getContext(), this)
    }

    override fun onConnectionStateChanged(device: DHBluetoothDevice?, state: Int) {
      if (device == null || state != BluetoothProfile.STATE_CONNECTED) {
        retry()
        return
      }
      if (connecting) return
      connecting = true
      bluetoothHelper.enableSoftAp(device, true, userName, password, this)
    }

    override fun onServicesDiscovered(device: DHBluetoothDevice?, state: Int) {}

    override fun onNotificationsEnabled(device: DHBluetoothDevice?, state: Int) {}

    override fun onSoftApResult(device: DHBluetoothDevice?, ssid: String?) {
      result.success = true
      result.errorCode = 0
      result.data?.ssid = ssid ?: ""
      // The MAC comes from the task's bleDevice, and a null MAC becomes an empty string.
      result.data?.deviceMac = bleDevice.mac ?: ""
      signalDone()
    }

    override fun onSoftApFailed(device: DHBluetoothDevice?, exception: DHBluetoothException?) {
      // The device-side error code decides whether to give up. A missing exception or code becomes
      // -1.
      val code = exception?.deviceErrorCode ?: -1
      when (code) {
        // Device error code 1 ends the call at once with errorCode 1. Every other code, including
        // -1, goes through retry. For example, code 5 leads to a reconnect after a 1 s sleep on
        // the first failure.
        1 -> {
          result.success = false
          result.errorCode = code
          signalDone()
        }
        else -> retry()
      }
    }
  }

  /**
   * Checks a device password, using the FetchScTask retry scheme. A failure whose error code has
   * ordinal 1 ends it at once.
   */
  class CheckPermissionTask(
    private val bleDevice: DHBluetoothDevice,
    private val password: String,
    countDownLatch: CountDownLatch,
    private val maxRetries: Int = 3
  ) : BleTask<CheckBleDevicePermissionResDataDTO>(countDownLatch),
    BluetoothCallback, CheckPermissionCallback {

    private var retryCount = 0
    private var connecting = false

    init {
      result.data = CheckBleDevicePermissionResDataDTO()
    }

    private fun retry() {
      retryCount++
      if (retryCount < maxRetries) {
        connecting = false
        try {
          bleDevice.disconnect()
        } catch (_: Exception) {
        }
        Thread.sleep(retryCount * 1000L)
        connect()
      } else {
        result.success = false
        result.errorCode = -1
        signalDone()
      }
    }

    override fun run() = connect()

    private fun connect() {
      bleDevice.connect(EmbeddedAppHelper.getContext(), this)
    }

    override fun onConnectionStateChanged(device: DHBluetoothDevice?, state: Int) {
      if (device == null || state != BluetoothProfile.STATE_CONNECTED) {
        retry()
        return
      }
      if (connecting) return
      connecting = true
      bluetoothHelper.checkPermission(device, password, this)
    }

    override fun onServicesDiscovered(device: DHBluetoothDevice?, state: Int) {}

    override fun onNotificationsEnabled(device: DHBluetoothDevice?, state: Int) {}

    override fun onPermissionChecked(device: DHBluetoothDevice?) {
      result.success = true
      result.errorCode = 0
      // The check passing is the only path that sets isAuthSuccess to true.
      result.data?.isAuthSuccess = true
      result.data?.deviceMac = bleDevice.mac ?: ""
      signalDone()
    }

    override fun onPermissionCheckFailed(device: DHBluetoothDevice?, exception: DHBluetoothException?) {
      // Unlike EnableSoftApTask, this compares the enum ordinal of errorCode, not deviceErrorCode.
      // Ordinal 1 stops with errorCode 1 and isAuthSuccess false. Any other ordinal, or a null
      // exception, triggers retry.
      when (exception?.errorCode?.ordinal) {
        1 -> {
          result.success = false
          result.errorCode = 1
          result.data?.isAuthSuccess = false
          signalDone()
        }
        else -> retry()
      }
    }
  }

  /**
   * Scan failures are not passed on. startScan's return value reflects only the permission
   * outcome.
   */
  override fun onScanFailed(code: Int) {
  }

  /**
   * Called for each device the running scan reports. Null devices are dropped, and others go to
   * BluetoothScanRegistry.
   */
  override fun onDeviceFound(device: DHBluetoothDevice?) {
    if (device == null) {
      return
    }
    BluetoothScanRegistry.cacheAndNotify(device)
  }

  /**
   * An unknown MAC returns a default BaseResponseDTO at once, without starting a thread. Otherwise
   * the caller blocks for up to 15 s. The retry sleeps, 3 s in total with the default limit, count
   * against that wait.
   */
  fun checkBleDevicePermission(
    deviceMac: String,
    password: String
  ): BaseResponseDTO<CheckBleDevicePermissionResDataDTO> {
    val device = BluetoothDeviceCache.get(deviceMac)
      ?: return BaseResponseDTO()

    val latch = CountDownLatch(1)
    val task = CheckPermissionTask(device, password, latch)
    Thread(task).start()

    return try {
      latch.await(15, TimeUnit.SECONDS)
      // The task thread is not stopped when the wait times out and may still write into its own
      // result, so a separate one is returned. A count still above zero means the task never
      // signalled, and errorCode 10 marks that timeout.
      if (latch.count > 0) BaseResponseDTO(errorCode = 10, data = CheckBleDevicePermissionResDataDTO()) else task.result
    } catch (e: InterruptedException) {
      // Interruption of the waiting thread returns a default response. The task thread keeps
      // running.
      e.printStackTrace()
      BaseResponseDTO()
    }
  }

  /**
   * Same lookup, thread and latch pattern as checkBleDevicePermission, with a 20 s wait.
   * ConfigWifiTask does not retry.
   */
  fun configWifiOfBleDevice(
    ssid: String,
    password: String,
    devicePassword: String,
    deviceMac: String,
    isDeviceInitialized: Boolean
  ): BaseResponseDTO<ConfigWifiOfBleDeviceResDataDTO> {
    val device = BluetoothDeviceCache.get(deviceMac)
      ?: return BaseResponseDTO()

    val latch = CountDownLatch(1)
    val task = ConfigWifiTask(ssid, password, devicePassword, device, latch, isDeviceInitialized)
    Thread(task).start()

    return try {
      latch.await(20, TimeUnit.SECONDS)
      // A latch still open after 20 s is reported as errorCode 10 with fresh data, not the task's
      // partly filled result.
      if (latch.count > 0) BaseResponseDTO(errorCode = 10, data = ConfigWifiOfBleDeviceResDataDTO()) else task.result
    } catch (e: InterruptedException) {
      e.printStackTrace()
      BaseResponseDTO()
    }
  }

  /**
   * Same pattern with a 20 s wait. A timeout gives errorCode 10.
   */
  fun enableSoftAp(
    deviceMac: String,
    userName: String,
    password: String
  ): BaseResponseDTO<EnableSoftAPResDataDTO> {
    val device = BluetoothDeviceCache.get(deviceMac)
      ?: return BaseResponseDTO()

    val latch = CountDownLatch(1)
    val task = EnableSoftApTask(device, userName, password, latch)
    Thread(task).start()

    return try {
      latch.await(20, TimeUnit.SECONDS)
      if (latch.count > 0) BaseResponseDTO(errorCode = 10, data = EnableSoftAPResDataDTO()) else task.result
    } catch (e: InterruptedException) {
      e.printStackTrace()
      BaseResponseDTO()
    }
  }

  /**
   * Same pattern with a 15 s wait. A timeout gives errorCode 10.
   */
  fun fetchBleActivationInfo(
    deviceMac: String
  ): BaseResponseDTO<FetchBleActivationInfoResDataDTO> {
    val device = BluetoothDeviceCache.get(deviceMac)
      ?: return BaseResponseDTO()

    val latch = CountDownLatch(1)
    val task = FetchActivationInfoTask(device, latch)
    Thread(task).start()

    return try {
      latch.await(15, TimeUnit.SECONDS)
      if (latch.count > 0) BaseResponseDTO(errorCode = 10, data = FetchBleActivationInfoResDataDTO()) else task.result
    } catch (e: InterruptedException) {
      e.printStackTrace()
      BaseResponseDTO()
    }
  }

  /**
   * Same pattern with a 15 s wait. A timeout gives errorCode 10.
   */
  fun fetchBleScInfo(
    deviceMac: String
  ): BaseResponseDTO<FetchBleScResDataDTO> {
    val device = BluetoothDeviceCache.get(deviceMac)
      ?: return BaseResponseDTO()

    val latch = CountDownLatch(1)
    val task = FetchScTask(device, latch)
    Thread(task).start()

    return try {
      latch.await(15, TimeUnit.SECONDS)
      if (latch.count > 0) BaseResponseDTO(errorCode = 10, data = FetchBleScResDataDTO()) else task.result
    } catch (e: InterruptedException) {
      e.printStackTrace()
      BaseResponseDTO()
    }
  }

  /**
   * Same pattern with a 20 s wait. A timeout gives errorCode 10.
   */
  fun fetchBleScAndAuth(
    deviceMac: String
  ): BaseResponseDTO<FetchBleScAndAuthResDataDTO> {
    val device = BluetoothDeviceCache.get(deviceMac)
      ?: return BaseResponseDTO()

    val latch = CountDownLatch(1)
    val task = FetchScAndAuthTask(device, latch)
    Thread(task).start()

    return try {
      latch.await(20, TimeUnit.SECONDS)
      if (latch.count > 0) BaseResponseDTO(errorCode = 10, data = FetchBleScAndAuthResDataDTO()) else task.result
    } catch (e: InterruptedException) {
      e.printStackTrace()
      BaseResponseDTO()
    }
  }

  /**
   * Same pattern with a 15 s wait. deviceMac is used both for the cache lookup and as the mac
   * passed to initDevice.
   */
  fun registerBleDevice(
    deviceMac: String,
    userName: String,
    password: String,
    cellPhone: String?,
    mail: String?,
  ): BaseResponseDTO<BaseResponseDataDTO> {
    val device = BluetoothDeviceCache.get(deviceMac)
      ?: return BaseResponseDTO()

    val latch = CountDownLatch(1)
    val task = RegisterDeviceTask(device, deviceMac, userName, password, cellPhone, mail, latch)
    Thread(task).start()

    return try {
      latch.await(15, TimeUnit.SECONDS)
      if (latch.count > 0) BaseResponseDTO(errorCode = 10, data = BaseResponseDataDTO()) else task.result
    } catch (e: InterruptedException) {
      e.printStackTrace()
      BaseResponseDTO()
    }
  }

  /**
   * On Android 12 (S) and later only BLUETOOTH_SCAN is checked. Earlier versions check the legacy
   * BLUETOOTH permission and ACCESS_FINE_LOCATION.
   */
  private fun hasBlePermission(): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      ContextCompat.checkSelfPermission(
        EmbeddedAppHelper.getContext(), Manifest.permission.BLUETOOTH_SCAN
      ) == PackageManager.PERMISSION_GRANTED
    } else {
      ContextCompat.checkSelfPermission(
        EmbeddedAppHelper.getContext(), Manifest.permission.BLUETOOTH
      ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
        EmbeddedAppHelper.getContext(), Manifest.permission.ACCESS_FINE_LOCATION
      ) == PackageManager.PERMISSION_GRANTED
    }

  /**
   * Inside run, stopScan, clearDevices and startScan resolve to bluetoothHelper's members, not to
   * this object's functions. The helper's startScan receives this object as its listener. Locking
   * on the object keeps a restart from interleaving with stopScan.
   */
  private fun unregisterAndRelease() = synchronized(this) {
    bluetoothHelper.run {
      stopScan()
      clearDevices()
      startScan(this@BluetoothWifiApiModule)
    }
  }

  /**
   * Stops the helper's scan and clears its devices without restarting. The inner stopScan call is
   * bluetoothHelper's, so this function does not recurse.
   */
  private fun stopScan() = synchronized(this) {
    bluetoothHelper.run {
      stopScan()
      clearDevices()
    }
  }

  /**
   * Requests a wider permission set than hasBlePermission checks, split by the same Android 12
   * boundary. The single Boolean passed to the callback decides StartScanTask's outcome.
   */
  private fun requestPermissions(activity: Activity, callback: (Boolean) -> Unit) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      GTDFlutterPermission.requestPermissions(
        activity,
        arrayOf(
          Manifest.permission.BLUETOOTH_SCAN,
          Manifest.permission.BLUETOOTH_CONNECT,
          Manifest.permission.BLUETOOTH_ADVERTISE,
          Manifest.permission.ACCESS_COARSE_LOCATION,
          Manifest.permission.ACCESS_FINE_LOCATION
        ),
        10086,
        callback
      )
    } else {
      GTDFlutterPermission.requestPermissions(
        activity,
        arrayOf(
          Manifest.permission.BLUETOOTH,
          Manifest.permission.BLUETOOTH_ADMIN,
          Manifest.permission.ACCESS_COARSE_LOCATION,
          Manifest.permission.ACCESS_FINE_LOCATION
        ),
        10086,
        callback
      )
    }
  }

}
