/*
 * Drives a low-latency BLE scan for one activity and queues each new device that advertises
 * manufacturer-specific data under a fixed ID into ScanCache.scanQueue. Before scanning it turns
 * Bluetooth on and asks for the runtime permissions that the API level needs. The companion keeps
 * one manager per activity. registerLaunchers must run before any path that launches the lateinit
 * launchers, and permission grants then lead back to startScan or checkPermissionsAndScan. A
 * 10-second timer posts BLUETOOTH_OPEN_LIMIT_TIMES on EventBus if no device gets queued. release
 * stops the scan, closes each GATT link held in ScanCache.deviceSessions and clears the caches.
 */
package app.bluetooth

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent
import com.mm.android.mobilecommon.utils.LogUtil
import org.greenrobot.eventbus.EventBus
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class BlueScanManager constructor(private val activity: BaseActivity) {
    private var adapter: BluetoothAdapter? = null
    private var scanner: BluetoothLeScanner? = null
    /**
     * Timeout for the current scan. stopScan cancels it, and so does the first queued device, so
     * the limit event fires only for a scan that queued nothing.
     */
    private var scanTimer: Timer? = null
    private var lastDeviceAddress:String? = null
    private var lastScanTime=0L
    /**
     * checkPermissionsAndScan reads this flag to toggle the scan: when it is true the scan stops,
     * and when it is false a scan starts.
     */
    private var scanning = false
    /**
     * startScan resets this flag and handleScanResult sets it. The timeout task reads it from the
     * Timer's own thread.
     */
    private var deviceFound = false


    /**
     * Cancels any earlier timer before scheduling a new one, so repeated starts leave just one
     * pending 10000 ms task. The task runs on the Timer thread and posts the event only if
     * deviceFound is still false.
     */
    private fun startScanTimeout() {
        scanTimer?.cancel()
        scanTimer = Timer()
        scanTimer?.schedule(object :TimerTask() {
            override fun run() {
                if (!deviceFound) {
                    EventBus.getDefault().post(DMSSCommonEvent(DMSSCommonEvent.BLUETOOTH_OPEN_LIMIT_TIMES))
                }
            }
        },10000)
    }

    companion object{
        private  var instance: BlueScanManager? = null

        /**
         * Synchronized on the companion so two callers cannot both see null and build two
         * managers. A call with a different activity stops the old manager's scan and replaces it,
         * so a finished activity is not kept.
         */
        @Synchronized
        fun getOrCreate(activity: BaseActivity):BlueScanManager{
            // Uses an identity check (!==), not the equals override. Example: a first call with
            // activity A builds a manager for A. A later call with B stops A's scan and installs a
            // manager for B, and a repeat call with B returns that same instance.
            if (getInstance() == null || getInstance()?.activity !== activity) {
                getInstance()?.stopScan()
                setInstance(BlueScanManager(activity))
            }
            return getInstance()!!
        }

        fun getInstance(): BlueScanManager? {
            return instance
        }

        /**
         * Sets the instance directly, outside the synchronized getOrCreate. Setting it to null
         * makes the next getOrCreate build a fresh manager.
         */
        fun setInstance(instance: BlueScanManager?) {
            BlueScanManager.instance = instance
        }
    }
    // region 制造商
    private fun getManufacturer(): String {
        // Returns "unknown" when Build.MANUFACTURER is null or empty. Otherwise it lowercases the
        // value with the default locale, so isHuaweiDevice always receives a lowercased string.
        return if (Build.MANUFACTURER.isNullOrEmpty()) {
            "unknown"
        } else {
            Build.MANUFACTURER.lowercase(Locale.getDefault())
        }
    }
    // endregion

    // region 权限和状态
    private fun hasPermission(permission: String): Boolean {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }
    private fun isAndroid12OrLater(): Boolean {
        // True from API 31 (S). From that level on, scanning is gated by BLUETOOTH_SCAN instead of
        // location.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }
    // endregion

    // region 启动器
    lateinit var requestLocation: ActivityResultLauncher<String>
    lateinit var requestBluetoothConnect: ActivityResultLauncher<String>
    lateinit var requestBluetoothScan: ActivityResultLauncher<String>
    lateinit var enableBluetoothLauncher: ActivityResultLauncher<Intent>

    /**
     * Registers all four launchers. AndroidX requires this before the activity reaches STARTED,
     * and the lateinit fields throw if they are read before it runs. The later calls use activity
     * without a cast because Kotlin smart-casts it after the ComponentActivity cast here.
     */
    fun registerLaunchers() {
        requestLocation = (activity as ComponentActivity).registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            onLocationPermissionResult(isGranted)
        }

        requestBluetoothConnect = activity.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            onConnectPermissionResult(isGranted)
        }

        requestBluetoothScan = activity.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            onScanPermissionResult(isGranted)
        }

        enableBluetoothLauncher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onEnableBluetoothResult(result)
        }
    }
    // endregion

    // region 回调
    private fun onLocationPermissionResult(isGranted: Boolean) {
        // A grant goes straight to startScan without rechecking other permissions. A denial only
        // logs.
        if (isGranted) {
            startScan()
        } else {
            LogUtil.d("BLE->V1.99.400","Android12以下，6及以上需要定位权限才能扫描设备")
        }
    }
    private fun onConnectPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            // Once BLUETOOTH_CONNECT is granted, the flow continues to the system request to
            // enable Bluetooth.
            requestEnableBluetooth()
        } else {
            LogUtil.d("BLE->V1.99.400","Android12中未获取此权限，则无法打开蓝牙。")
        }
    }
    private fun onScanPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            startScan()
        } else {
            LogUtil.d("BLE->V1.99.400","Android12中未获取此权限，则无法扫描蓝牙。")
        }
    }
    private fun onEnableBluetoothResult(result: ActivityResult) {
        // Only RESULT_OK is handled, so a cancelled dialog passes silently. The adapter and
        // scanner are fetched here because they are still null when initBluetooth found Bluetooth
        // off.
        if (result.resultCode == Activity.RESULT_OK) {
            if (isBluetoothEnabled()) {
                LogUtil.d("BLE->V1.99.400","蓝牙已打开")
                adapter = (activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
                scanner = adapter?.bluetoothLeScanner
                checkPermissionsAndScan()
            }else{
                LogUtil.d("BLE->V1.99.400","蓝牙未打开")
            }
        }
    }
    // endregion


    // region 检查状态
    private fun isBluetoothEnabled(): Boolean {
        // 检查设备是否支持蓝牙
        val bluetoothManager = activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // A device without a Bluetooth adapter returns false, so it is handled like one with
        // Bluetooth turned off.
        val bluetoothAdapter = bluetoothManager.adapter
        if (bluetoothAdapter == null) {
            return false
        } else {
            return bluetoothAdapter.isEnabled
        }
    }
    // endregion

    // region 检查Android12权限
    private fun checkPermissionsAndScan() {
        if (isAndroid12OrLater()) {
            // Example: on API 31+, a device where isHuaweiDevice is true needs both BLUETOOTH_SCAN
            // and ACCESS_FINE_LOCATION, and any other device needs only BLUETOOTH_SCAN.
            val missingPermissions = if (isHuaweiDevice()) {
                // 华为设备需要位置权限
                !hasPermission( Manifest.permission.BLUETOOTH_SCAN) ||
                        !hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            } else {
                !hasPermission( Manifest.permission.BLUETOOTH_SCAN)
            }

            // When the permissions are present, each call toggles the scan instead of always
            // starting it.
            if (missingPermissions) {
                requestBluetoothScan.launch(Manifest.permission.BLUETOOTH_SCAN)
            } else if (scanning) {
                stopScan()
            } else {
                startScan()
            }
        } else {
            // Android 12 以下检查位置权限
            if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Below API 31, fine location is the only permission checked, and its result goes
                // to onLocationPermissionResult.
                requestLocation.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            } else if (scanning) {
                stopScan()
            } else {
                startScan()
            }
        }
    }
    // endregion

    // region 扫描与停止
    @SuppressLint("MissingPermission")
    fun startScan() {
        // The null filter list lets every advertisement reach scanCallback, which does the
        // filtering. deviceFound is reset before the timeout starts, so the new timer judges only
        // this scan.
        if (!scanning && scanner != null) {
            LogUtil.d("BLE->V1.99.400"+" , Thread = ${Thread.currentThread().name}","开始启动蓝牙扫描 ")
            deviceFound = false
            scanner!!.startScan(null,ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build(),scanCallback)
            startScanTimeout()
        }
        scanning = true
    }

    @SuppressLint("MissingPermission")
    fun stopScan() {
        // The timeout is cancelled even when no scan is running, so no limit event can follow a
        // stop.
        scanTimer?.cancel()
        scanTimer = null
        // The platform stopScan needs the same callback object that was passed to startScan, which
        // is why scanCallback is a single field.
        if (scanning && scanner!=null) {
            scanner!!.stopScan(scanCallback)
            LogUtil.d("BLE->V1.99.400"+" , Thread = ${Thread.currentThread().name}","停止蓝牙扫描")
        }
        scanning = false
    }
    // endregion

    // region 发现设备
    @Synchronized
    fun handleScanResult(result: ScanResult) {
        val alreadyInQueue = ScanCache.scanQueue.any {
            it.device.toString() == result.device.toString()
        }
        if (alreadyInQueue) {
            return
        }
        if(ScanCache.scanResults.containsKey(result.device.toString())){
            return
        }
        if(ScanCache.pendingScanResults.containsKey(result.device.toString())){
            return
        }
        if(result.device.toString()==lastDeviceAddress ){
            val currentTime=System.currentTimeMillis()
            if(currentTime - lastScanTime < 1500){
                lastScanTime= currentTime
            }
        }

        // Every result that passes the three cache checks becomes lastDeviceAddress.
        lastDeviceAddress= result.device.toString()

        LogUtil.d("BLE->V1.99.400" + "  ,Thread = ${Thread.currentThread().name}","startScan scanResultQueue add = ${result.device} , " +
                "ASCBlueCardConstant.scanResultQueue = ${ScanCache.scanQueue.size}")
        ScanCache.scanQueue.add(result)
        LogUtil.d("BLE->V1.99.400" + "  ,Thread = ${Thread.currentThread().name}","startScan scanResultQueue add = ${result.device} , " +
                "ASCBlueCardConstant.scanResultQueue = ${ScanCache.scanQueue.size}")

        // The first queued device marks the scan as successful and cancels the timeout, while the
        // scan itself keeps running.
        deviceFound = true
        scanTimer?.cancel()
    }
    /**
     * Only results whose scan record carries manufacturer-specific data under ID 17480 go on to
     * handleScanResult. All other results are dropped here.
     */
    private val scanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            if (result != null && result?.scanRecord != null) {
                // 只处理带有该厂商数据的广播
                val manufacturerData= result?.scanRecord?.getManufacturerSpecificData(17480)

                if(manufacturerData != null){
                   handleScanResult(result)
                }
            }
        }
    }
    // endregion
    fun release() {
        // Runs stopScan first so the timer and platform scan end before disconnectAll closes GATT
        // links and empties the queue. Only after that are scanResults and deviceSessions cleared.
        // BlueCardDispatcher.stopCardSession calls this before clearing its controller.
        stopScan()
        disconnectAll()
        ScanCache.scanResults.clear()
        ScanCache.deviceSessions.clear()
    }
    fun disconnectAll() {
        // Clears the queue, then disconnects and closes the gatt of each deviceSessions entry. The
        // entries stay in the map until release clears it.
        val result = ScanCache.scanQueue
        result.clear()
        ScanCache.let { session ->
            session.deviceSessions.entries.forEach { entry ->
                entry.value.gatt?.disconnect()
                entry.value.gatt?.close()
            }
        }
        scanning = false
        LogUtil.d("BLE->V1.99.400" + " , Thread = ${Thread.currentThread().name}","断开蓝牙连接 ")
    }

    // region 检查状态
    fun isHuaweiDevice(): Boolean {
        // Any substring match counts, and the string comes from getManufacturer.
        val manufacturer = getManufacturer()
        return manufacturer.contains("HUAWEI")
                || manufacturer.contains("oce")
                || manufacturer.contains("huawei")
                || manufacturer.contains("honor")
    }
    // endregion

    // region 请求启用蓝牙
    fun initBluetooth() {
        // When Bluetooth is on, the adapter and scanner are fetched before the permission check so
        // that startScan has a scanner. When it is off, API 31+ needs BLUETOOTH_CONNECT before the
        // enable request, and a missing grant goes through onConnectPermissionResult.
        if (isBluetoothEnabled()) {
            adapter = (activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
            scanner = adapter?.bluetoothLeScanner
            checkPermissionsAndScan()
        } else {
            if (isAndroid12OrLater()) {
                if (hasPermission( Manifest.permission.BLUETOOTH_CONNECT)) {
                    requestEnableBluetooth()
                } else {
                    requestBluetoothConnect.launch(Manifest.permission.BLUETOOTH_CONNECT)
                }
            } else {
                requestEnableBluetooth()
            }
        }
    }
     fun requestEnableBluetooth() {
         val enableBluetoothIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        // The result of this request reaches the activity's onActivityResult with request code
        // 2001.
        activity.startActivityForResult(enableBluetoothIntent, 2001)
    }
    // endregion

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BlueScanManager) {
            return false
        }
        // Equality and hashCode both follow the wrapped activity, so two managers built for the
        // same activity are equal.
        return activity == other.activity
    }

    override fun hashCode(): Int {
        return activity.hashCode()
    }

    override fun toString(): String {
        return "ASCBluetoothManager(activity=$activity)"
    }
}
