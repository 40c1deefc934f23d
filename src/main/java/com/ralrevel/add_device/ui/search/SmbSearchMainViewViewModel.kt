/*
 * Runs a device search screen that looks for nearby devices over Bluetooth LE and the local
 * network at the same time, and passes each new device to the UI through shared flows and
 * LiveData. init must run first: it holds the activity weakly, registers the Bluetooth-enable
 * launcher and gets the LAN search flow. registerReceivers then listens for Bluetooth,
 * location-mode and Wi-Fi changes, and each change re-runs the setting and permission checks that
 * end by starting a search. Both searches drop repeated keys through deviceMap before emitting to
 * batchResultFlow, and BLE results also feed a debounced queue that fetches a type mapping,
 * renames matching devices and emits them again. When a device is picked, checkBleDevicePre or
 * checkLanDevicePre queries its unbound info and sends it to binding, the add page or a local
 * record.
 */
package com.ralrevel.add_device.ui.search

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talberel.autonet.smbadddeviceandroid.bean.GetSmbBluetoothDeviceMappingResp
import com.talberel.autonet.smbadddeviceandroid.bean.SmbUnBindDeviceDto
import com.talberel.base.business.BusinessException
import com.google.gson.Gson
import com.elvetor.bluetoothhelper.BluetoothHelper
import com.elvetor.bluetoothhelper.DHBluetoothDevice
import com.elvetor.chb.bluetoothhelper.DHBluetoothException
import com.fendarel.AppRouter
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.data.DeviceAddBizRepository
import com.ralrevel.add_device.sdk.nearby.NearbySdkProvider
import com.ralrevel.add_device.trace.AddResultTrace
import com.ralrevel.add_device.trace.DeviceAddReporter
import com.ralrevel.add_device.ui.base.BaseAddViewModel
import com.ralrevel.add_device.utils.AddDeviceUtil
import com.ralrevel.add_device.utils.DeviceLog
import com.ralrevel.add_device.utils.WifiConnectionHelper
import com.ralrevel.bean.DeviceEntity
import com.galtedex.core.base.ActivityStack
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.GsonUtils
import com.galtedex.core.utils.launchRequest
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.data.model.DeviceAddInfo2
import com.ralrevel.add_device.data.model.DeviceModel
import app.device3.HotDevice
import app.device3.SmbBluetoothDeviceModel
import com.ralrevel.add_device.ext.showErrorToast
import logging.logTag
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Loading, toast and coroutine helpers (showLoading, hideLoading, showToast, runOnMainJob,
 * runInBackground) come from BaseAddViewModel. The two started flags below are the only guards
 * against starting a search twice.
 */
class SmbSearchMainViewViewModel : BaseAddViewModel() {

    private val logTag = "SmbSearchMainViewModel"

    /**
     * Receives bare integer codes. The Bluetooth receiver posts 8 on STATE_ON and 9 on STATE_OFF,
     * and the Wi-Fi listener posts 6 or 7 for available or not. The field is public, so other code
     * can also write to it.
     */
    val bluetoothStatusData = MutableLiveData<Int>()
    val bluetoothStatus: LiveData<Int> = bluetoothStatusData

    private val gson = Gson()

    /**
     * Held weakly so the view model does not keep the activity alive. Every callback that needs it
     * returns early once it has been collected. registerReceivers and unregisterReceivers both
     * read it, so they pair up only while it points to the same activity.
     */
    private var activityRef: WeakReference<BaseActivity<*>> = WeakReference(null)

    /**
     * Stays null until init runs, so requestEnableBluetooth does nothing before then.
     */
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Set only when checkWifi had to bind the process to Wi-Fi because the LAN was not reachable.
     * onCleared reads it to undo that binding.
     */
    private var wifiPromptShown = false

    // ──────────────────────────── 搜索状态管理 ────────────────────────────

    private var sessionId: String? = null

    /**
     * Becomes true after a BLE scan starts in the background. It drops to false when Bluetooth
     * turns off, location is off, the scan throws or stopSearchDevice runs.
     */
    private val searchingState = MutableLiveData(false)
    val searching: LiveData<Boolean> = searchingState

    private val lanSearchingData = MutableLiveData(false)
    val lanSearching: LiveData<Boolean> = lanSearchingData

    // ──────────────────────────── 局域网设备搜索 ────────────────────────────

    private lateinit var netSearchDevicesFlow: Flow<Result<List<DeviceModel>>>
    /**
     * Keeps startLanSearch from collecting the nearby flow twice. Losing Wi-Fi, an exception in
     * the collection or stopSearchDevice clears it, which allows a later restart.
     */
    private var lanSearchStarted = false

    // ──────────────────────────── 蓝牙设备搜索结果流 ────────────────────────────

    private val btDeviceQueue = ConcurrentLinkedQueue<SmbBluetoothDeviceModel>()

    /**
     * 设备搜索结果流
     */
    val scanResultFlow = MutableSharedFlow<SmbBluetoothDeviceModel>()

    /**
     * Keys are BLE addresses for scan hits and device serials for LAN hits. putIfAbsent lets the
     * first sighting of a key win, so each device is emitted once. Only onCleared empties the map,
     * so a search restarted after stopSearchDevice does not emit keys it has already seen.
     */
    val deviceMap = ConcurrentHashMap<String, Any>()

    /**
     * Holds SmbBluetoothDeviceModel and DeviceModel values. With no replay and no buffer, emit
     * suspends until every current collector takes the value, and a value emitted with no
     * collector is lost.
     */
    val batchResultFlow = MutableSharedFlow<Any>()

    /**
     * Holds the mapping list from the first successful btDeviceMapping call. compareAndSet keeps
     * whichever write lands first, and later batches reuse it without fetching again.
     */
    private val cachedBindings = AtomicReference<ArrayList<GetSmbBluetoothDeviceMappingResp.DataBean>?>(null)
    /**
     * Guards startBluetoothSearch against a second scan. Bluetooth turning off, location being
     * off, a scan failure or stopSearchDevice resets it.
     */
    private var bluetoothSearchStarted = false
    private val devicesData = MutableLiveData<List<HotDevice>>()
    val devices: LiveData<List<HotDevice>> = devicesData

    /**
     * Carries the message of a DHBluetoothException raised while preparing a BLE device.
     */
    private val errorMessageData = MutableLiveData<String>()
    val errorMessage: LiveData<String> = errorMessageData

    /**
     * Read-only view of batchResultFlow for observers.
     */
    val batchFlow: SharedFlow<Any> = batchResultFlow

    private var lock = Any()

    // ──────────────────────────── BroadcastReceiver: 蓝牙状态变化 ────────────────────────────

    private val bluetoothStateReceiver = object : BroadcastReceiver() {
        // Broadcasts registered without a handler arrive on the main thread, which is why
        // LiveData.value can be set directly here.
        override fun onReceive(context: Context, intent: Intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED != intent.action) return
            // A missing extra falls back to ERROR, which matches no branch and is ignored.
            val state = intent.getIntExtra(
                BluetoothAdapter.EXTRA_STATE,
                BluetoothAdapter.ERROR,
            )
            when (state) {
                BluetoothAdapter.STATE_ON -> {
                    // After Bluetooth turns on, the chain restarts at checkWifiAndLocation. It
                    // passes through the location, permission and Bluetooth/GPS checks before the
                    // scan can start.
                    bluetoothStatusData.value = 8
                    val bluetoothActivity = activityRef.get() ?: return
                    checkWifiAndLocation(bluetoothActivity)
                }
                BluetoothAdapter.STATE_OFF -> {
                    // Clearing the flag lets the next STATE_ON start a fresh scan instead of being
                    // blocked by the guard in startBluetoothSearch.
                    searchingState.value = false
                    bluetoothSearchStarted = false
                    bluetoothStatusData.value = 9
                }
            }
        }
    }

    // ──────────────────────────── WiFi 状态监听 ────────────────────────────

    private val wifiListener = object : WifiConnectionHelper.WifiEventListener {

        // A null SSID is ignored. Any non-null SSID re-runs the full Wi-Fi check.
        override fun onSsidChanged(ssid: String?) {
            ssid ?: return
            val activity = activityRef.get() ?: return
            checkWifi(activity)
        }

        override fun onWifiStateChanged(available: Boolean?) {
            available ?: return
            // When Wi-Fi is lost, the LAN flags are cleared so that a later reconnect can call
            // startLanSearch again. The running nearby collection is not touched here.
            bluetoothStatusData.value = if (available) 6 else 7
            if (!available) {
                lanSearchingData.value = available
                lanSearchStarted = available
                return
            }
            val activity = activityRef.get() ?: return
            checkWifi(activity)
        }
    }

    private val locationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Turning location on or off re-runs the location check, which either continues toward
            // the scan or resets the scan state and shows the dialog.
            if (intent.action == LocationManager.MODE_CHANGED_ACTION) {
                val activity = activityRef.get() ?: return
                checkWifiAndLocation(activity)
            }
        }
    }

    // ──────────────────────────── 初始化注册 ────────────────────────────

    fun init(activity: BaseActivity<*>) {
        // Each init call creates a new trace token and replaces the weak activity reference.
        sessionId = AddResultTrace.generateToken()
        this.activityRef = WeakReference(activity)
        // registerForActivityResult must be called before the activity reaches STARTED, otherwise
        // AndroidX throws. So init has to run early in the activity's creation.
        activityResultLauncher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK && activityRef.get() != null) {
                // Only RESULT_OK from the enable-Bluetooth prompt continues to the permission
                // check. Declining leaves the search idle until a STATE_ON broadcast arrives.
                onBluetoothEnabled(activity)
            }
        }
        // Only stored here. The flow is collected in startLanSearch, which reads this lateinit
        // property and so depends on init having run.
        netSearchDevicesFlow = NearbySdkProvider.searchDevicesFlow()
    }

    // ──────────────────────────── 广播注册 ────────────────────────────

    fun registerReceivers() {
        // If the activity is already gone, nothing is registered. unregisterReceivers has the same
        // early return.
        val context: Context = activityRef.get() ?: return
        context.registerReceiver(bluetoothStateReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        // 位置信息开关状态广播
        context.registerReceiver(locationReceiver, IntentFilter(LocationManager.MODE_CHANGED_ACTION))
        WifiConnectionHelper.registerWifiReceiver(context)
        WifiConnectionHelper.addSsidListener(wifiListener)
    }

    /**
     * checkBluetoothState runs only when requestPermission reports true for the full Bluetooth
     * permission set.
     */
    private fun checkBluetoothPermission(context: FragmentActivity) {
        runOnMainJob {
            if (AddDeviceUtil.requestPermission(context, AddDeviceUtil.getBluetoothPermissions().toTypedArray())) {
                checkBluetoothState(context)
            }
        }
    }

    /**
     * Checks run in a fixed order: Bluetooth first, then GPS, then the scan, and each missing
     * piece opens its prompt and stops. For example, with Bluetooth on but GPS off, location
     * settings open. Turning location on then fires MODE_CHANGED, which re-enters this chain
     * through checkWifiAndLocation and reaches startBluetoothSearch.
     */
    private fun checkBluetoothState(activity: FragmentActivity) {
        val util = AddDeviceUtil
        val bluetoothEnabled = util.isBluetoothEnabled()
        val gpsEnabled = util.isGpsEnabled(activity)
        if (!bluetoothEnabled) {
            requestEnableBluetooth()
            return
        }
        if (!gpsEnabled) {
            util.openLocationSettingsSafe(activity)
            return
        }
        startBluetoothSearch(activity)
    }

    private fun requestEnableBluetooth() {
        val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        // Does nothing if init has not set up the launcher.
        activityResultLauncher?.launch(intent)
    }

    private fun startBluetoothSearch(activity: FragmentActivity) {
        // Every route into the scan passes this guard, so repeated broadcasts or resumeSearch
        // calls start only one scan.
        if (bluetoothSearchStarted) {
            return
        }
        bluetoothSearchStarted = true
        // The debounced mapping collector starts only when the batch query is not skipped. Without
        // it, scanned devices keep their scanned fields.
        if (!AddDeviceContext.isBatchQuerySkipped()) {
            startBatchRequestFlow()
        }
        DeviceLog.info(logTag, "startBluetoothSearch")
        // This runs off the main thread, hence postValue. On failure the flag is reset so that a
        // later check or broadcast can try again.
        runInBackground {
            try {
                startScanBle(activity)
                searchingState.postValue(true)
            } catch (e: Throwable) {
                bluetoothSearchStarted = false
                searchingState.postValue(false)
                DeviceLog.errorWithCause(logTag, "startBluetoothSearch", e)
            }
        }
    }

    /**
     * startScan calls the lambda once per scan result. A new address gets its own IO coroutine,
     * which suspends on readBleDeviceInfo before the model is built. Emission order therefore
     * follows the order of info replies, not scan order.
     */
    private suspend fun startScanBle(activity: Activity) {
        withContext(Dispatchers.IO) {
            BluetoothHelper.getInstance().startScan(activity) { bluetoothDevice: DHBluetoothDevice ->
                val address = bluetoothDevice.scanResult.device.address
                if (deviceMap.putIfAbsent(address, bluetoothDevice) == null) {
                    viewModelScope.launch(Dispatchers.IO) {
                        val device = SmbBluetoothDeviceModel(bluetoothDevice, readBleDeviceInfo(bluetoothDevice))
                        // batchResultFlow feeds the UI, and scanResultFlow feeds the debounced
                        // queue in startBatchRequestFlow.
                        batchResultFlow.emit(device)
                        scanResultFlow.emit(device)
                    }
                }
            }
        }
    }

    /**
     * Flags are cleared before the searchers stop, so resumeSearch or a later check can start both
     * again. It sets LiveData.value, so it must be called on the main thread.
     */
    fun stopSearchDevice() {
        lanSearchStarted = false
        bluetoothSearchStarted = false
        searchingState.value = false
        lanSearchingData.value = false
        stopLanSearchDevice()
        stopBluetoothSearchDevice()
    }

    /**
     * Stops both searches first, then releases the nearby searcher.
     */
    fun release() {
        stopSearchDevice()
        NearbySdkProvider.releaseSearcher()
    }

    @OptIn(FlowPreview::class)
    private fun startBatchRequestFlow() {
        // Each scanned model is queued as it arrives. debounce(2000) passes a value on only after
        // 2 s with no newer one. For example, devices arriving at 0 s, 0.5 s and 1.2 s produce one
        // queryRealBtType call at about 3.2 s, and that call drains all three.
        viewModelScope.launch(Dispatchers.IO) {
            // 监听devices，2s未收到新设备，说明扫描结束
            scanResultFlow
                .onEach { device -> btDeviceQueue.add(device) }
                .debounce(2000L)
                .collect { queryRealBtType() }
        }
    }

    // ──────────────────────────── 蓝牙设备真实类型查询 ────────────────────────────

    private suspend fun queryRealBtType() {
        // A debounce tick with nothing queued ends here.
        if (btDeviceQueue.isEmpty()) return

        // Drains the queue into a local list. poll returns null once the queue is empty, and those
        // nulls are skipped.
        val bindings = ArrayList<SmbBluetoothDeviceModel>()
        while (!btDeviceQueue.isEmpty()) {
            val model = btDeviceQueue.poll()
            if (model != null) {
                bindings.add(model)
            }
        }
        try {
            // Fetches the mapping only while the cache is empty. If the fetch throws, the catch
            // below leaves the cache null, so the next batch fetches again.
            if (cachedBindings.get() == null) {
                val response = DeviceAddBizRepository.btDeviceMapping("")
                cachedBindings.compareAndSet(null, ArrayList(response))
            }

            // Models are grouped by typeCode, so every scanned device sharing a mapped typeCode is
            // renamed and re-emitted.
            val scanResultMap = bindings.groupBy { it.bluetoothDevice.deviceType }
            val mappings = cachedBindings.get() ?: return
            // A model can be emitted more than once. If two mappings share a deviceType, each
            // matching model is overwritten twice, the last mapping wins, and it is emitted twice.
            // Re-emits go only to batchResultFlow, so they never re-enter the queue.
            for (bean in mappings) {
                for (device in scanResultMap[bean.deviceType].orEmpty()) {
                    device.deviceModel = bean.deviceModelName
                    device.deviceType = bean.deviceType
                    device.deviceModelName = bean.deviceModelName
                    batchResultFlow.emit(device)
                }
            }
        } catch (e: Exception) {
            // Errors are printed and otherwise swallowed. Models drained in this batch are not
            // queued again.
            e.printStackTrace()
        }
    }

    /**
     * Only location is checked here; Wi-Fi is not. With location on, it continues to the Bluetooth
     * permission request. With location off, it resets the scan state and shows the permission
     * dialog.
     */
    private fun checkWifiAndLocation(context: FragmentActivity) {
        val util = AddDeviceUtil
        if (util.isLocationEnabled(context)) {
            checkBluetoothPermission(context)
            return
        }
        searchingState.value = false
        bluetoothSearchStarted = false
        util.showPermissionDialog(context)
    }

    /**
     * Must follow registerReceivers on the same activity, because unregisterReceiver throws for a
     * receiver that was never registered.
     */
    fun unregisterReceivers() {
        val context: Context = activityRef.get() ?: return
        context.unregisterReceiver(bluetoothStateReceiver)
        context.unregisterReceiver(locationReceiver)
        WifiConnectionHelper.removeSsidListener(wifiListener)
        WifiConnectionHelper.unregisterWifiReceiver(context)
    }

    /**
     * awaitWifiConnected may suspend until a connection broadcast arrives. After connecting, the
     * process is bound to Wi-Fi if the LAN is not reachable, and then the Wi-Fi permissions are
     * requested.
     */
    private fun checkWifi(context: FragmentActivity) {
        runOnMainJob {
            if (awaitWifiConnected()) {
                if (!AddDeviceUtil.hasLanAccess()) {
                    WifiConnectionHelper.bindNetwork(context)
                    wifiPromptShown = true
                }
                checkWifiPermission(context)
            }
        }
    }

    /**
     * LAN access is checked again after the permission grant, so the LAN search starts only when
     * both hold.
     */
    private fun checkWifiPermission(context: FragmentActivity) {
        runOnMainJob {
            if (AddDeviceUtil.requestPermission(context, AddDeviceUtil.getWifiPermissions().toTypedArray()) && AddDeviceUtil.hasLanAccess()) {
                startLanSearch()
            }
        }
    }

    /**
     * Shows no prompts. Each search starts only if all of its preconditions already hold, and the
     * started flags make repeated calls no-ops.
     */
    fun resumeSearch(activity: FragmentActivity) {
        val util = AddDeviceUtil
        if (util.hasAllBluetoothPermissions(activity) && util.hasLocationPermissions(activity) &&
            util.isBluetoothEnabled() && util.isGpsEnabled(activity)
        ) {
            startBluetoothSearch(activity)
        }
        if (util.getWifiPermissions().all { util.hasPermission(activity, it) } && util.hasLanAccess()) {
            startLanSearch()
        }
    }

    /**
     * Starts the Wi-Fi path and the location/Bluetooth path independently. The Wi-Fi part runs in
     * a job, while the location check runs immediately.
     */
    fun checkAllPermissions(context: FragmentActivity) {
        checkWifi(context)
        checkWifiAndLocation(context)
    }

    fun checkGpsAndPermission(
        context: FragmentActivity,
        callback: (Boolean) -> Unit,
    ) {
        runOnMainJob {
            // Because of short-circuit evaluation, GPS off gives false without requesting the
            // location permissions.
            callback(AddDeviceUtil.isGpsEnabled(context) && AddDeviceUtil.requestPermission(context, AddDeviceUtil.getLocationPermissions().toTypedArray()))
        }
    }

    /**
     * The loading indicator is shown here. On success it stays up into connectBleDevice, whose
     * connect callback hides it. On error, a DHBluetoothException message goes to errorMessage and
     * any other error is shown as a toast.
     */
    suspend fun checkBleDevicePre(smbBluetoothDevice: SmbBluetoothDeviceModel) {
        val deviceModel = smbBluetoothDevice.toDeviceModel()
        showLoading()
        launchRequest(
            {
                val unBindDevice = DeviceAddBizRepository.queryUnBindDeviceAllInfo(deviceModel)
                connectBleDevice(deviceModel, smbBluetoothDevice, unBindDevice)
            },
            { },
            { },
            { error ->
                DeviceLog.warnWithCause(logTag(), "checkBleDevicePre e", error)
                error.printStackTrace()
                hideLoading()
                if (error is DHBluetoothException) {
                    errorMessageData.postValue(error.message)
                } else {
                    error.showErrorToast()
                }
            }
        )
    }

    suspend fun checkLanDevicePre(deviceModel: DeviceModel) {
        // pairMode is set before the support check, so it stays on the model even when the check
        // returns false.
        deviceModel.pairMode = 2
        if (!isLanDeviceSupportV2(deviceModel)) {
            return
        }
        // addWay and checkDevicePre are reached only when isLanDeviceSupportV2 returns true.
        AddResultTrace.instance().addWay = 3
        checkDevicePre(deviceModel)
    }

    private suspend fun checkDevicePre(deviceModel: DeviceModel) {
        showLoading()
        launchRequest(
            { AddDeviceFlowProvider.getAddStateController().checkDevice(activityRef.get()!!, deviceModel) },
            { },
            { hideLoading() },
            { error ->
                error.showErrorToast()
                hideLoading()
                DeviceLog.warnWithCause(logTag, "checkLanDevicePre e ", error)
            }
        )
    }

    /**
     * Returns needCheck. It returns false for a bound device, an unsupported device or any thrown
     * error, after routing the device where needed. When needCheck is false or oldP2p is true, the
     * device is routed directly below. With both needCheck and oldP2p true, it is routed here and
     * checkDevicePre also runs.
     */
    private suspend fun isLanDeviceSupportV2(deviceModel: DeviceModel): Boolean = withContext(Dispatchers.IO) {
        // The body runs on IO, so the loading calls are posted to the UI thread.
        currentActivity().runOnUiThread { showLoading() }
        try {
            try {
                val unBindDevice = DeviceAddBizRepository.queryUnBindDeviceAllInfo(deviceModel)
                if (unBindDevice != null) {
                    DeviceAddBizRepository.applyUnBindDeviceDto(deviceModel, unBindDevice)
                }
            } catch (e: Exception) {
                // Only a BusinessException counts as a query outcome and is applied to the model.
                // Any other error goes to the outer catch, which shows a toast and returns false.
                if (e !is BusinessException) {
                    throw e
                }
                DeviceAddBizRepository.handleQueryDeviceError(deviceModel, e)
            }
            // Missing net info gives needInit false. Net info with deviceIntState other than 1
            // gives true.
            val needInit = deviceModel.netDeviceInfo != null && deviceModel.netDeviceInfo!!.deviceIntState != 1
            // A bound device goes straight to the bind flow, and the search path stops here.
            if (deviceModel.isBind()) {
                val deviceEntity = DeviceEntity(deviceModel.deviceSerial)
                deviceEntity.bindStatus = 1
                AddDeviceContext.getDeviceAddBridge().startBindDevice(currentActivity(), deviceEntity, deviceModel.boundInfo)
                return@withContext false
            }
            // An unsupported device that needs init opens the add page. Otherwise only a local
            // record is saved.
            if (!deviceModel.support) {
                if (needInit) {
                    AddDeviceContext.getDeviceAddBridge().goAddDevicePage(currentActivity(), buildDeviceInfo(deviceModel))
                } else {
                    saveLanDeviceRecord(deviceModel)
                }
                return@withContext false
            }
            val supportCloud = "exist" == deviceModel.getSafeStatus
            val supportLocal = deviceModel.isSupportQuality
            val statusReady = "1" == deviceModel.supportFlag
            val hasPassword = !deviceModel.adminPassword.isNullOrEmpty()
            val directAdd = deviceModel.oldP2p
            val needCheck = AddDeviceContext.getDeviceAddBridge().isDeviceAddable(
                deviceModel.deviceModelCode,
                deviceModel.deviceType,
                supportLocal,
                supportCloud,
                hasPassword,
                statusReady,
                directAdd,
            )
            // The trace is reset and refilled before reportAddBefore, so the report carries this
            // device's serial, type and model.
            if (!needCheck || deviceModel.oldP2p) {
                AddResultTrace.instance().reset()
                AddResultTrace.instance().addEntry = 1
                AddResultTrace.instance().addWay = 3
                AddResultTrace.instance().sn = deviceModel.deviceSerial
                AddResultTrace.instance().catalog = deviceModel.deviceType
                AddResultTrace.instance().model = deviceModel.deviceModelCode
                DeviceAddReporter.reportAddBefore()
                // For example, needInit false and the device online: only a local record is saved.
                // needInit true: the add page opens whatever the online state.
                if (!needInit && (deviceModel.isConfigured || deviceModel.isOnline())) {
                    saveLanDeviceRecord(deviceModel)
                } else {
                    AddDeviceContext.getDeviceAddBridge().goAddDevicePage(currentActivity(), buildDeviceInfo(deviceModel))
                }
            }
            needCheck
        } catch (e: Throwable) {
            DeviceLog.error("isUnbindDeviceSupportV2", e.toString())
            e.showErrorToast()
            false
        } finally {
            // Runs on every exit, including the early returns, so loading is always hidden.
            currentActivity().runOnUiThread { hideLoading() }
        }
    }

    /**
     * Prepares the BLE connection with the scan result and key, then connects. Connected: the add
     * page opens or the flow finishes. Not connected and no bind needed: a toast shows when
     * bindCode is present. Bind needed: the bind flow starts with the device's sn.
     */
    private fun connectBleDevice(
        deviceModel: DeviceModel,
        smbBluetoothDevice: SmbBluetoothDeviceModel,
        unBindDeviceBean: SmbUnBindDeviceDto?,
    ) {
        showLoading()
        AddDeviceContext.getDeviceAddBridge().prepareBleConnect(
            smbBluetoothDevice.bluetoothDevice.scanResult,
            deviceModel.deviceSerial,
            smbBluetoothDevice.bleKey,
            currentActivity(),
        )
        // A serialization failure is logged, and the connection goes ahead with null unbind info.
        var unBindDeviceStr: String? = null
        if (unBindDeviceBean != null) {
            try {
                unBindDeviceStr = gson.toJson(unBindDeviceBean)
            } catch (e: Exception) {
                DeviceLog.errorWithCause(logTag, "toJson unBindDeviceBean", e)
            }
        }
        AddDeviceContext.getDeviceAddBridge().connectBle(
            deviceModel.deviceSerial,
            unBindDeviceStr
        ) { connectStatus: Boolean, needBind: Boolean, bindParams: String?, bindCode: Int?, isNeedAddDevice: Boolean ->
            hideLoading()
            if (connectStatus) {
                if (isNeedAddDevice) {
                    AddDeviceContext.getDeviceAddBridge().goAddDevicePage(currentActivity(), buildDeviceInfo(deviceModel))
                } else {
                    AddDeviceContext.getDeviceAddBridge().finishAddFlow()
                }
            } else if (!needBind) {
                if (bindCode != null) {
                    showToast(bindCode)
                }
            } else {
                val deviceEntity = DeviceEntity(smbBluetoothDevice.sn)
                deviceEntity.bindStatus = 1
                val paramsStr = if (bindParams.isNullOrEmpty()) "" else bindParams
                AddDeviceContext.getDeviceAddBridge().startBindDevice(currentActivity(), deviceEntity, paramsStr)
            }
        }
    }

    /**
     * Without net info, nothing is saved. A null IP is passed as an empty string.
     */
    private fun saveLanDeviceRecord(deviceModel: DeviceModel) {
        val netDevice = deviceModel.netDeviceInfo
        if (netDevice != null) {
            AddDeviceContext.getDeviceAddBridge().addLocalDeviceRecord(
                GsonUtils.toJson(netDevice.deviceNetInfoEx.stuDevInfo),
                netDevice.szIP ?: ""
            )
        }
    }

    @Synchronized
    private fun startLanSearch() {
        if (lanSearchStarted) {
            return
        }
        DeviceLog.info(logTag, "startLanSearch")
        lanSearchStarted = true
        lanSearchingData.value = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Failed results are ignored, and serials already in deviceMap are skipped. If the
                // flow completes normally, lanSearchStarted stays true; only an exception clears
                // it.
                netSearchDevicesFlow.collect { result ->
                    result.onSuccess { list ->
                        for (device in list) {
                            if (deviceMap.putIfAbsent(device.deviceSerial, device) == null) {
                                batchResultFlow.emit(device)
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                DeviceLog.errorWithCause(logTag, "startLanSearch error ", e)
                lanSearchStarted = false
            }
        }
    }

    /**
     * Stop errors are logged and not rethrown, so stopSearchDevice always goes on to the Bluetooth
     * stop.
     */
    private fun stopLanSearchDevice() {
        DeviceLog.info(logTag, "stopLanSearchDevice")
        try {
            NearbySdkProvider.stopSearch()
        } catch (e: Exception) {
            DeviceLog.warn(logTag, "stopLanSearchDevice error:$e")
        }
    }

    private fun stopBluetoothSearchDevice() {
        try {
            DeviceLog.info(logTag, "stopBluetoothSearchDevice")
            // Stops only a scan that is still running.
            if (BluetoothHelper.getInstance().isScanning()) {
                BluetoothHelper.getInstance().stopScan()
            }
        } catch (e: Exception) {
            DeviceLog.warn(logTag, "stopBluetoothSearchDevice error:$e")
        }
    }

    private fun onBluetoothEnabled(activity: FragmentActivity) {
        // Re-runs the full permission and state chain after the user enables Bluetooth.
        checkBluetoothPermission(activity)
    }

    private fun currentActivity(): BaseActivity<*> {
        // Prefers the top activity from AddDeviceContext. The fallback uses a hard cast, which
        // throws unless the stack's top activity is a BaseActivity.
        return AddDeviceContext.instance.topActivity as? BaseActivity<*>
            ?: ActivityStack.getInstance().topActivity as BaseActivity<*>
    }

    /**
     * Maps a DeviceModel to the add-page info. The model field prefers the net detail type over
     * deviceModelCode. The MAC prefers the net MAC, then bluetoothMac, then deviceMac. For
     * example, with an empty net MAC and a null bluetoothMac, deviceMac is used.
     */
    private fun buildDeviceInfo(deviceModel: DeviceModel): DeviceAddInfo2 {
        val deviceInfo = DeviceAddInfo2()
        deviceInfo.deviceSn = deviceModel.deviceSerial
        deviceInfo.deviceName = deviceModel.deviceName ?: ""
        deviceInfo.password = deviceModel.adminPassword ?: ""
        val netModel = deviceModel.netDeviceInfo?.szDetailType?.toString() ?: ""
        deviceInfo.model = if (netModel.isEmpty()) deviceModel.deviceModelCode else netModel
        var mac = deviceModel.netDeviceInfo?.szMac?.toString() ?: ""
        if (mac.isEmpty()) {
            mac = if (!deviceModel.bluetoothMac.isNullOrEmpty()) {
                deviceModel.bluetoothMac!!
            } else {
                deviceModel.deviceMac ?: ""
            }
        }
        deviceInfo.mac = mac
        deviceInfo.ability = deviceModel.deviceAbilityCode
        deviceInfo.userName = deviceModel.loginUsername ?: ""
        deviceInfo.port = deviceModel.port
        deviceInfo.protocol = deviceModel.deviceProtocol
        deviceInfo.ip = deviceModel.ip ?: ""
        deviceInfo.isHttps = deviceModel.isHttps
        return deviceInfo
    }

    fun isLogin(): Boolean {
        // Login state is delegated to the app's user service.
        return AppRouter.userService().isLogin()
    }

    /** 检查 Wi-Fi 是否已连接可用网络 */
    fun isWifiConnected(context: Context): Boolean {
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val connectionInfo: WifiInfo? = wifiManager.connectionInfo
        // WifiInfo reports networkId -1 when not associated with any network, so that value counts
        // as not connected.
        return connectionInfo != null && connectionInfo.networkId != -1
    }

    /**
     * Returns false only when the activity is gone. Otherwise it suspends until a connection
     * broadcast arrives or the coroutine is cancelled.
     */
    private suspend fun awaitWifiConnected(): Boolean {
        // 先快速检查，避免不必要的广播注册
        if (isWifiConnected(AddDeviceContext.instance.app)) {
            return true
        }
        val activity = activityRef.get()
        if (activity != null) {
            return waitForWifi(activity)
        }
        return false
    }

    // ──────────────────────────── Wi-Fi 连接等待 ────────────────────────────

    /** 等待 WIFI 连接状态变化广播，连上后返回 true */
    private suspend fun waitForWifi(activity: FragmentActivity): Boolean =
        suspendCancellableCoroutine { continuation ->
            val receiver = object : BroadcastReceiver() {
                // The isActive check stops a second connected broadcast from resuming twice. The
                // receiver unregisters itself before resuming.
                override fun onReceive(context: Context, intent: Intent) {
                    val networkInfo = intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
                    if (networkInfo?.isConnected == true && continuation.isActive) {
                        activity.unregisterReceiver(this)
                        continuation.resume(true)
                    }
                }
            }
            val filter = IntentFilter()
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            activity.registerReceiver(receiver, filter)
            // On cancellation the receiver is removed, so an abandoned wait leaves nothing
            // registered.
            continuation.invokeOnCancellation { activity.unregisterReceiver(receiver) }
        }

    /**
     * Suspends until queryDeviceInfo calls back. There is no timeout, so a device that never
     * answers keeps its coroutine suspended and is never emitted.
     */
    private suspend fun readBleDeviceInfo(smbBluetoothDevice: DHBluetoothDevice): String =
        suspendCancellableCoroutine { continuation ->
            BluetoothHelper.getInstance().queryDeviceInfo(
                AddDeviceContext.instance.app,
                smbBluetoothDevice
            ) { info: String ->
                if (continuation.isActive) {
                    // Extra callbacks, or a callback after cancellation, are ignored.
                    continuation.resume(info)
                }
            }
        }

    /**
     * Clears the seen-device map. The Wi-Fi process binding is undone only if checkWifi created it
     * and the activity is still reachable.
     */
    override fun onCleared() {
        deviceMap.clear()
        if (wifiPromptShown) {
            val activity = activityRef.get()
            if (activity != null) {
                WifiConnectionHelper.unbindProcessFromNetwork(activity)
            }
        }
        super.onCleared()
    }

    companion object
}
