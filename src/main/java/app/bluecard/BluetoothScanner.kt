/*
 * Drives BLE scanning for one activity. openBluetooth checks the adapter, asks for the enable
 * prompt or a runtime permission when needed, and starts a low-latency scan once allowed. Scan
 * callbacks keep only results with manufacturer data under id 17480. Each device not already
 * queued or held in the cache maps is pushed into BlueCardCache.scanResultQueue. A 10-second timer
 * posts BLUETOOTH_OPEN_LIMIT_TIMES if nothing was added. registerLaunchers must run before any
 * permission path, since those lateinit launchers are launched there and their callbacks continue
 * the flow.
 */
package app.bluecard

import events.EventBus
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
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class BluetoothScanner(private val activity: BaseActivity) {

    private var adapter: BluetoothAdapter? = null
    private var leScanner: BluetoothLeScanner? = null
    /**
     * Set true by every startScan call, even when leScanner was null and no scan began.
     * startScanIfPermitted uses it to toggle between starting and stopping.
     */
    private var scanning: Boolean = false
    /**
     * Cleared at scan start and set by the first queued result. The timeout task reads it to
     * decide whether to post the event.
     */
    private var scanFound: Boolean = false
    lateinit var enableBluetoothLauncher: ActivityResultLauncher<Intent>
    lateinit var requestLocation: ActivityResultLauncher<String>
    lateinit var requestBluetoothConnect: ActivityResultLauncher<String>
    lateinit var requestBluetoothScan: ActivityResultLauncher<String>
    private var timer: Timer? = null
    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            // Results without a scan record, or without manufacturer data under key 17480, are
            // dropped silently.
            if (result?.scanRecord != null && result.scanRecord?.getManufacturerSpecificData(17480) != null) {
                addScanResult(result)

            }

        }

    }

    private var lastScanTime: Long = 0
    private var lastDeviceAddress: String? = null


    /**
     * Synchronized on this scanner so two callbacks cannot both pass the duplicate checks and
     * queue the same device twice.
     */
    @Synchronized
    fun addScanResult(result: ScanResult) {
        result.let {
            // Devices are compared by device.toString(), the device address. A device already
            // waiting in the queue, or present in either cache map, is not queued again.
            for (tempScan in BlueCardCache.scanResultQueue) {
                if (tempScan.device.toString() == it.device.toString()) {
                    return
                }

            }
            if (BlueCardCache.scanResultsByDevice.containsKey(it.device.toString())) {
                return
            }
            if (BlueCardCache.scanResultsByAddress.containsKey(it.device.toString())) {
                return
            }
            if (it.device.toString() == lastDeviceAddress) {
                val currentTime = System.currentTimeMillis()

                if ((currentTime - lastScanTime) < 1500) {
                    lastScanTime = currentTime
                }
            }

            lastDeviceAddress = it.device.toString()
            LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", "startScan scanResultQueue add = ${it.device} , ASCBlueCardConstant.scanResultQueue = ${BlueCardCache.scanResultQueue.size}")
            // Throws IllegalStateException once the queue holds 100 entries. Nothing here catches
            // it.
            BlueCardCache.scanResultQueue.add(it)
            LogUtil.d("BLE->V1.99.400  ,Thread = ${Thread.currentThread().name}", "startScan scanResultQueue add = ${it.device} , ASCBlueCardConstant.scanResultQueue = ${BlueCardCache.scanResultQueue.size}")
            scanFound = true
            // The first queued result cancels the countdown, so the no-result event is not posted
            // for this scan.
            if (timer != null) {
                timer?.cancel()
            }


        }


    }

    /**
     * Cancels any earlier countdown so only one runs. The task cancels its own timer after firing
     * once. Example: a scan starts at t=0 and nothing is queued by t=10 s, so the event is posted
     * through EventBus.
     */
    private fun startScanTimeout() {
        timer?.cancel()
        val scanTimer = Timer()
        timer = scanTimer
        val task = object : TimerTask() {
            override fun run() {
                scanTimer.cancel()
                if (!scanFound) {
                    EventBus.getInstance().post(DMSSCommonEvent(DMSSCommonEvent.BLUETOOTH_OPEN_LIMIT_TIMES))

                }
            }
        }
        timer?.schedule(task, 10000L)


    }


    /**
     * 获取当前设备的手机厂商
     */
    private fun getManufacturer(): String {
        // Lowercased with the default locale. A null or empty value becomes "unknown".
        val manufacturer = Build.MANUFACTURER
        if (manufacturer != null && manufacturer.isNotEmpty()) {
            return manufacturer.lowercase(Locale.getDefault())
        } else return "unknown"
    }

    private fun hasPermission(permission: String): Boolean {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 检查手机系统是否是Android12及以上
     */
    private fun isAndroid12OrAbove(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return true
        }
        return false
    }

    /**
     * 判断蓝牙是否可用
     */
    private fun isBluetoothEnabled(): Boolean {
        val bluetoothManager = activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val activeBtAdapter = bluetoothManager.adapter
        if (activeBtAdapter == null) {
            return false
        }

        return activeBtAdapter.isEnabled
    }


    /**
     * 检查当前手机的是否拥有权限扫描蓝牙
     */
    private fun startScanIfPermitted() {
        // On Android 12 and above, scanning needs BLUETOOTH_SCAN, plus fine location on devices
        // isHuaweiDevice matches. Below 12 it needs fine location alone.
        val permitted = if (isAndroid12OrAbove()) {
            if (isHuaweiDevice()) {
                hasPermission(Manifest.permission.BLUETOOTH_SCAN) && hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            } else {
                hasPermission(Manifest.permission.BLUETOOTH_SCAN)
            }
        } else {
            hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        // With permission granted, a repeated call toggles: a running scan is stopped rather than
        // restarted.
        if (permitted) {
            if (scanning) {
                stopScan()
            } else {
                startScan()
            }
        } else {
            if (isAndroid12OrAbove()) {
                requestBluetoothScan.launch(Manifest.permission.BLUETOOTH_SCAN)
            } else {
                requestLocation.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }

        }
    }


    /**
     * Stops scanning, then disconnects every GATT and empties the queue, the device map and the
     * GATT map. scanResultsByAddress and timestamps keep their contents.
     */
    fun reset() {
        stopScan()
        disconnectAll()
        BlueCardCache.scanResultsByDevice.clear()
        BlueCardCache.gattByDevice.clear()
    }

    /**
     * 断开所有的蓝牙连接
     */
    fun disconnectAll() {
        BlueCardCache.scanResultQueue.clear()
        // Each stored GATT is disconnected and then closed. Entries stay in gattByDevice until
        // reset clears the map.
        BlueCardCache.gattByDevice.forEach {
            it.value.gatt?.let { gatt ->
                gatt.disconnect()
            }
            it.value.gatt?.let { gatt ->
                gatt.close()
            }
        }
        // Only the flag is cleared here. reset calls stopScan before this, so the LE scan callback
        // is unregistered on that path.
        scanning = false
        LogUtil.d("BLE->V1.99.400 , Thread = ${Thread.currentThread().name}", "断开蓝牙连接 ")
    }

    /**
     * 判断是否为华为/荣耀手机
     */
    fun isHuaweiDevice(): Boolean {
        val manufacturer = getManufacturer()
        // Compares against the lowercased string returned by getManufacturer.
        return (manufacturer.contains("HUAWEI")
                || manufacturer.contains("OCE")
                || manufacturer.contains("huawei")
                || manufacturer.contains("honor"))
    }

    /**
     * When Bluetooth is on, adapter and leScanner are fetched first, because startScan does
     * nothing while leScanner is null. When it is off, Android 12 and above needs
     * BLUETOOTH_CONNECT before the enable prompt, and that launcher's callback then shows the
     * prompt.
     */
    fun openBluetooth() {
        if (isBluetoothEnabled()) {

            val bluetoothManager = activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            adapter = bluetoothManager.adapter
            leScanner = adapter?.bluetoothLeScanner
            startScanIfPermitted()
        } else {
            if (isAndroid12OrAbove()) {
                if (hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
                    requestEnableBluetooth()
                } else {
                    requestBluetoothConnect.launch(Manifest.permission.BLUETOOTH_CONNECT)
                }
            } else {
                requestEnableBluetooth()
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun startScan() {
        // The scanning flag keeps the callback from being registered twice.
        if (!this.scanning) {
            if (leScanner != null) {
                LogUtil.d("BLE->V1.99.400 , Thread = ${Thread.currentThread().name}", "开始启动蓝牙扫描 ")
                scanFound = false
                leScanner?.startScan(null, ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), this.scanCallback)
                startScanTimeout()
            }
        }
        // Set even when leScanner is null. A later startScan then does nothing until stopScan or
        // disconnectAll clears the flag.
        this.scanning = true
    }

    @SuppressLint("MissingPermission")
    fun stopScan() {
        // The countdown is cancelled first, so stopping before 10 s suppresses the no-result
        // event.
        timer?.cancel()
        if (this.scanning) {
            leScanner?.let {
                it.stopScan(scanCallback)
                LogUtil.d("BLE->V1.99.400 , Thread = ${Thread.currentThread().name}", "停止蓝牙扫描")
            }

        }
        this.scanning = false
    }


    fun requestEnableBluetooth() {
        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        // Uses the activity's startActivityForResult with request code 2001, so the result goes to
        // the activity's onActivityResult and not to enableBluetoothLauncher.
        activity.startActivityForResult(enableBtIntent, 2001)
    }


    /**
     * The cast throws ClassCastException if the activity is not a ComponentActivity. AndroidX
     * expects these registrations before the activity reaches STARTED.
     */
    fun registerLaunchers() {
        requestLocation = (activity as ComponentActivity).registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {
            onLocationPermissionResult(it)
        }
        requestBluetoothConnect = (activity as ComponentActivity).registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            onConnectPermissionResult(it)
        }
        requestBluetoothScan = (activity as ComponentActivity).registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            onScanPermissionResult(it)
        }
        enableBluetoothLauncher = (activity as ComponentActivity).registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onEnableBluetoothResult(it)
        }
    }

    /**
     * A grant starts the scan directly, without rechecking the scanning flag.
     */
    private fun onLocationPermissionResult(granted: Boolean) {
        if (granted) {
            startScan()
        } else {

            LogUtil.d("BLE->V1.99.400", "Android12以下，6及以上需要定位权限才能扫描设备")
        }
    }

    private fun onConnectPermissionResult(granted: Boolean) {
        if (granted) {
            requestEnableBluetooth()
        } else {
            LogUtil.d("BLE->V1.99.400", "Android12中未获取此权限，则无法打开蓝牙。")
        }
    }

    private fun onScanPermissionResult(granted: Boolean) {
        if (granted) {
            startScan()
        } else {
            LogUtil.d("BLE->V1.99.400", "Android12中未获取此权限，则无法扫描蓝牙。")
        }
    }

    /**
     * After Bluetooth is enabled, adapter and scanner are fetched again and the permission check
     * runs, which may start the scan.
     */
    private fun onEnableBluetoothResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            if (isBluetoothEnabled()) {
                LogUtil.d("BLE->V1.99.400", "蓝牙已打开")
                val bluetoothManager = activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
                adapter = bluetoothManager.adapter
                leScanner = adapter?.bluetoothLeScanner
                startScanIfPermitted()
            } else {
                LogUtil.d("BLE->V1.99.400", "蓝牙未打开")
            }
        }
    }

    /**
     * Two scanners are equal when their activities are equal, matching hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BluetoothScanner) {
            return false
        }
        if (activity != other.activity) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return activity.hashCode()
    }

    override fun toString(): String {
        return "ASCBluetoothManager(activity=$activity)"
    }

    companion object {
        /**
         * One scanner for the process. getOrCreate replaces it when called with a different activity.
         */
        var instance: BluetoothScanner? = null

        @Synchronized
        fun getOrCreate(activity: BaseActivity): BluetoothScanner {
            // Compares by reference: a different activity instance replaces the scanner. The old
            // scanner's scan is stopped but its GATT connections are not closed. The new scanner's
            // launchers stay uninitialized until registerLaunchers is called on it.
            if (instance == null || instance?.activity !== activity) {
                instance?.stopScan()
                instance = BluetoothScanner(activity)
            }
            return instance!!
        }

    }

}
