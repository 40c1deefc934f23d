/*
 * Drives the phone onto a device's soft-AP hotspot and then either reports the device as ready or
 * runs its password and DHCP setup. startListening and initHelper prepare the listener, context
 * and activity-result helper. startSearchHotWifi, also reached through checkAndStartSearch and
 * retryConnectDevice, runs one search job at a time: it connects on the main thread, polls the
 * SSID until it matches, and then either emits on deviceInitedState or calls handleArcDevice,
 * which ends with a code on statusState. The searching and isConnected flags, retryCount and the
 * shared device model from AddDeviceFlowProvider carry state between calls, and onCleared cancels
 * the job.
 */
package com.ralrevel.add_device.ui.ap

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.sdk.DeviceConfigException
import com.ralrevel.add_device.sdk.config.SoftApDeviceConfig
import com.ralrevel.add_device.sdk.nearby.NearbySdkProvider
import com.ralrevel.add_device.trace.AddResultTrace
import com.ralrevel.add_device.ui.base.BaseAddViewModel
import com.ralrevel.add_device.ui.pwd.SmbInputInitializePasswordActivity
import com.ralrevel.add_device.ui.pwd.SmbValidateDevicePasswordActivity
import com.ralrevel.add_device.utils.CoroutineActivityResultHelper
import com.ralrevel.add_device.utils.AddDeviceUtil
import com.ralrevel.add_device.utils.DeviceLog
import com.ralrevel.add_device.utils.ResultCallback
import com.ralrevel.add_device.utils.WifiConnectionHelper
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import logging.LogTag
import com.ralrevel.add_device.ext.showErrorToast
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Also registers as a WifiConnectionHelper listener, but only while startListening is in effect.
 */
open class SmbConnectWifiViewModel() : BaseAddViewModel(), WifiConnectionHelper.WifiEventListener {
    companion object

    /**
     * Keeps startListening and stopListening idempotent, so repeated lifecycle calls never
     * register or unregister twice.
     */
    private var listening = false

    private var appContext: Context? = null
    private var searchJob: Job? = null
    /**
     * Wi-Fi on/off changes are ignored; only SSID changes are recorded.
     */
    override fun onWifiStateChanged(state: Boolean?) {

    }

    private var connectedSsid: String? = null
    override fun onSsidChanged(ssid: String?) {
        connectedSsid = ssid
    }

    //region 成员变量
    var searchFailed = false
    /**
     * Set only from checkWifiConnection's result. Once true, startSearchHotWifi returns early and
     * onCleared skips clearWifi; checkAndStartSearch resets it before searching again.
     */
    var isConnected = false

    /**
     * Read by retryConnectDevice outside the synchronized startSearchHotWifi and written from
     * inside the search coroutine, so writes must be visible across threads.
     */
    @Volatile
    var searching = false
    /**
     * Counts failed connection attempts and is posted with postValue, which works from any thread;
     * for example, a third failed search posts 3.
     */
    var retryCount = 0
    val retryCountLive = MutableLiveData<Int>()
    val retryCountData: LiveData<Int> = retryCountLive

    /**
     * Like the other flows here, this has no replay or buffer: emit suspends until every current
     * collector has taken the value, and a value emitted with no collector is dropped.
     */
    private val deviceInitedEvents = MutableSharedFlow<Boolean>()
    val deviceInitedState: SharedFlow<Boolean> = deviceInitedEvents

    /**
     * Codes emitted by handleArcDevice: 0 after setup succeeds, 1 when initDevice fails, 2 when
     * the password is rejected, 3 when the device reports it is locked.
     */
    private val statusEvents = MutableSharedFlow<Int>()
    val statusState: SharedFlow<Int> = statusEvents

    /**
     * Receives true only when the post-connect step throws a DeviceConfigException with errorCode
     * 1.
     */
    private val connectFailedEvents = MutableSharedFlow<Boolean>()
    val connectFailedState: SharedFlow<Boolean> = connectFailedEvents
    /**
     * Needed to launch the password screens for a result; without it handleArcDevice cannot
     * prompt.
     */
    private var helper: CoroutineActivityResultHelper? = null

    // 为true时搜索到设备后走ARC设备处理流程
    var fromArcDhcp = false
    /**
     * Forces the validate-password screen on the first prompt even when a password is already
     * stored; later attempts reuse the stored password unless it is empty.
     */
    private var firstAttempt = true

    /**
     * 注册广播监听
     */
    fun startListening(context: Context) {
        if (!listening) {
            WifiConnectionHelper.registerWifiReceiver(context)
            WifiConnectionHelper.addSsidListener(this)
            listening = true
        }
    }

    fun stopListening(context: Context) {
        if (listening) {
            WifiConnectionHelper.removeSsidListener(this)
            WifiConnectionHelper.unregisterWifiReceiver(context)
            listening = false
        }
    }

    /**
     * 初始化建立辅助类
     */
    fun initHelper(context: Context, helper: CoroutineActivityResultHelper) {
        // Must run before any path reaches handleArcDevice, which reads both values.
        this.helper = helper
        this.appContext = context
    }

    /**
     * 取消当前设备热点的搜索任务
     */
    suspend fun cancelSearchAndWait() {
        // Unlike cancelSearchJob, suspends until the cancelled job has finished running.
        searchJob?.cancelAndJoin()
    }

    /**
     * 取消当前设备热点的搜索任务
     */
    fun cancelSearchJob() {
        searchJob?.cancel()
    }

    /**
     * Turns the callback-based Wi-Fi query into a suspend call; the SSID is read from the result
     * map's "SSID" entry.
     */
    private suspend fun requestSsid(): String? {
        return suspendCancellableCoroutine { cont ->
            WifiConnectionHelper.queryWifiInfo(object : ResultCallback<Any> {
                override fun onSuccess(result: Any) {
                    @Suppress("UNCHECKED_CAST")
                    val map = result as Map<String, Any>
                    val ssid = map["SSID"] as String?
                    cont.resume(ssid)
                }

                override fun onError(code: String?, message: String?) {
                    // 失败时也恢复，避免悬挂
                    cont.resume(null)
                }
            })
        }
    }

    /**
     * 检查WiFi连接状态
     *
     * @param ssid          要检查的WiFi SSID
     * @param checkInterval 检查间隔（毫秒）
     * @param timeout       超时时间（毫秒）
     * @return 是否连接成功
     */
    private suspend fun checkWifiConnection(
        ssid: String, checkInterval: Long = 1000, timeout: Long = 10000
    ): Boolean {
        // Waits one interval before the first check and then polls until the SSID matches. With
        // the defaults, 1000 ms and 10000 ms, about nine checks run before withTimeout throws and
        // false is returned. While location is not ready, the loop only waits.
        return try {
            withTimeout(timeout) {
                delay(checkInterval)
                while (true) {
                    if (AddDeviceUtil.isLocationReady(AddDeviceContext.instance.app)) {
                        val currentSsid = requestSsid()
                        // 判断当前连接状态
                        if (currentSsid == ssid) {
                            return@withTimeout true
                        }
                    }
                    // 延迟后继续检查
                    delay(checkInterval)
                }
                true
            }
        } catch (e: TimeoutCancellationException) {
            false
        }
    }

    /**
     * Runs the connect call on the main thread and passes an empty string for a null password or
     * serial.
     */
    private suspend fun connectDeviceHotWifiCompat(
        preWifiSsid: String, devPwd: String?, sn: String?
    ): Boolean {
        return withContext(Dispatchers.Main) {
            // 调用
            WifiConnectionHelper.connectDeviceHotWifi(
                AddDeviceContext.instance.app, preWifiSsid, devPwd ?: "", sn ?: ""
            )
        }
    }

    /**
     * A device that is not initialized gets a password, initDevice, DHCP and optional extras. An
     * initialized device whose stored password confirms skips the prompt. Otherwise the user is
     * asked to validate the password before DHCP is opened. Every path emits one status code,
     * except the early return when helper is null.
     */
    private suspend fun handleArcDevice(inited: Boolean) {
        val absDeviceSetup = SoftApDeviceConfig(AddDeviceFlowProvider.getDeviceModel())
        // prepare runs before any other call on the setup object.
        absDeviceSetup.prepare()
        if (!inited) {
            if (AddDeviceFlowProvider.getDeviceModel().adminPassword.isEmpty()) {
                // With no helper, adminPassword stays empty and initDevice is still attempted with
                // it.
                val currentHelper = helper
                if (currentHelper != null) {
                    AddDeviceFlowProvider.getDeviceModel().adminPassword = (
                        SmbInputInitializePasswordActivity.launch(appContext!!, currentHelper)
                    )
                }
            }
            if (!absDeviceSetup.initDevice()) {
                DeviceLog.logDebug(
                    LogTag.tagOf(this), "arc init fail  = " + absDeviceSetup.errorInfo
                )
                // 初始化错误
                statusEvents.emit(1)
                return
            }
            AddDeviceFlowProvider.getDeviceModel().resetState()
            absDeviceSetup.openDeviceDHCP(AddDeviceFlowProvider.getDeviceModel().deviceIp)
            if (AddDeviceContext.isFeatureC) {
                absDeviceSetup.enableLCDevice()
            }
            // Feature B adds the cloud-access step; its result is only logged, and 0 is emitted
            // either way.
            val isB = AddDeviceContext.isFeatureB;
            if (!isB) {
                // 成功
                statusEvents.emit(0)
                return
            }
            delay(500)
            // 这个可以不影响主流程
            val openCloudAccess = absDeviceSetup.openCloudAccess()
            delay(500)
            DeviceLog.logDebug(LogTag.tagOf(this), "initAndSetup openCloudAccess  = " + openCloudAccess)
            // 成功
            statusEvents.emit(0)
            return
        }
        // True only when a stored password confirms, which lets this call skip the prompt.
        var arc = false
        if (AddDeviceFlowProvider.getDeviceModel().adminPassword.isNotEmpty()) {
            val b = absDeviceSetup.devicePwdConfirm()
            if (b) {
                arc = true
                val c = 50L
                delay(c)
            }
        }

        // Unlike the initialization path, this path does not wait after openCloudAccess.
        if (arc) {
            absDeviceSetup.openDeviceDHCP(AddDeviceFlowProvider.getDeviceModel().deviceIp)
            if (AddDeviceContext.isFeatureC) {
                absDeviceSetup.enableLCDevice()
            }
            val isB = AddDeviceContext.isFeatureB;
            if (!isB) {
                // 成功
                statusEvents.emit(0)
                return
            }
            val delayC = 500L
            delay(delayC)
            val openCloudAccess = absDeviceSetup.openCloudAccess()
            DeviceLog.logDebug(LogTag.tagOf(this), "handleArcDevice openCloudAccess  = " + openCloudAccess)
            // 成功
            statusEvents.emit(0)
            return
        }
        // Returns without emitting any status, so collectors receive nothing for this attempt.
        if (helper == null) {
            return
        }
        if (AddDeviceFlowProvider.getDeviceModel().adminPassword.isNotEmpty()) {
            // The lock check runs only when a password was stored, and it emits 3 before any
            // prompt.
            val loginIsLocked = absDeviceSetup.isDeviceLocked()
            if (loginIsLocked) {
                DeviceLog.logDebug(LogTag.tagOf(this), "handleArcDevice loginIsLocked")
                // 设备忙
                statusEvents.emit(3)
                return
            }
        }
        // For example, the first failed attempt with a stored password prompts; a later attempt
        // with that password still stored skips the prompt and confirms the same password again.
        if (AddDeviceFlowProvider.getDeviceModel().adminPassword.isEmpty() || firstAttempt) {
            val context = appContext
            if (context != null) {
                AddDeviceFlowProvider.getDeviceModel().adminPassword = (
                    SmbValidateDevicePasswordActivity.launchForResult(context, helper!!)
                )
            }
            firstAttempt = false
        }
        // This path never calls enableLCDevice or openCloudAccess, even when feature C or B is on.
        if (!absDeviceSetup.devicePwdConfirm()) {
            // 密码错误
            statusEvents.emit(2)
            return
        }
        // 开启设备DHCP
        absDeviceSetup.openDeviceDHCP(AddDeviceFlowProvider.getDeviceModel().deviceIp)
        // 成功
        statusEvents.emit(0)
    }

    /**
     * 检查是否已连接到设备热点并触发搜索
     */
    suspend fun checkAndStartSearch() {
        // Uses apSsid here, while startSearchHotWifi checks the hotspot by deviceModelCode.
        val connectedToDevHot = WifiConnectionHelper.isConnectedToDevHot(
            AddDeviceContext.instance.app,
            AddDeviceFlowProvider.getDeviceModel().apSsid
        )
        if (connectedToDevHot && null != AddDeviceFlowProvider.getDeviceModel().netDeviceInfo) {
            // 设备是否已初始化
            val hasInited =
                AddDeviceFlowProvider.getDeviceModel().netDeviceInfo!!.deviceIntState != 1 || AddDeviceFlowProvider.getDeviceModel().wifiMode == 2;
            handleArcDevice(hasInited)
        } else {
            // Both flags are cleared so that startSearchHotWifi neither short-circuits nor skips.
            isConnected = false
            searching = false
            startSearchHotWifi()
        }
    }

    /**
     * 当前热点为设备热点且未在搜索时重新开始搜索
     */
    suspend fun retryConnectDevice(ssid: String?) {
        var targetSsid = ssid
        if (targetSsid == null && AddDeviceUtil.isLocationReady(AddDeviceContext.instance.app)) {
            targetSsid = requestSsid()
        }
        // A search starts only when the SSID begins with deviceModelCode and no search or
        // connection is active.
        if (targetSsid != null && targetSsid.startsWith(AddDeviceFlowProvider.getDeviceModel().deviceModelCode) && !searching && !isConnected) {
            startSearchHotWifi()
        }
    }

    /**
     * The lock makes the check and set of searching atomic against concurrent callers; it does not
     * cover the job body, which runs after the method returns.
     */
    @Synchronized
    open fun startSearchHotWifi() {
        // The device id is used as the hotspot SSID, both for connecting and for the SSID check.
        val preWifiSsid = AddDeviceFlowProvider.getDeviceId()
        val apWifiPwd = AddDeviceFlowProvider.getDeviceModel().deviceKey.orEmpty()
        val sn = AddDeviceFlowProvider.getDeviceModel().deviceModelCode
        // 已连接则直接记录结果
        if (this.isConnected) {
            AddResultTrace.getInstance().record(5, "5002", true)
            return
        }
        // 正在搜索中，避免重复点击
        if (this.searching) return
        // 设置搜索状态为true
        this.searching = true
        // 取消之前的搜索任务
        searchJob?.cancel()
        // 开始新的搜索任务
        searchJob = runMainSafeErrorToast {
            DeviceLog.logDebug(LogTag.tagOf(this), "startSearchHotWifi to find device ")
            this.showLoading()
            // When the phone is not on the device hotspot, it reconnects the current SSID and
            // pauses 200 ms before connecting.
            if (!WifiConnectionHelper.isConnectedToDevHot(
                    AddDeviceContext.instance.app, sn
                )
            ) {
                WifiConnectionHelper.reconnectCurrentSsid()
                // 等待200毫秒后再继续
                val delayTime = 200L
                delay(delayTime)
            }

            // If the connect call throws, this stays false and the failure branch below resets
            // searching and counts a retry; a cancellation ends the job instead.
            var booleanValue = false;
            try {
                val connectDeviceHotWifi =
                    connectDeviceHotWifiCompat(preWifiSsid, apWifiPwd, sn)
                booleanValue = connectDeviceHotWifi;

            } catch (throwable: Throwable) {
                // 错误处理
                searching = false
                // On the JVM, coroutine cancellation uses this same exception type, so a cancelled
                // job rethrows after clearing searching rather than leaving it stuck at true.
                if (throwable is CancellationException) throw throwable
            }

            if (booleanValue) {
                // Updated only when the connect call reported success; otherwise it keeps its
                // earlier false value.
                isConnected = checkWifiConnection(preWifiSsid)
                DeviceLog.logDebug(
                    LogTag.tagOf(this), "startSearchHotWifi isConnected:" + isConnected + " ",
                )
            }
            if (!isConnected) {
                AddResultTrace.getInstance().record(5, "5002", false)
                searchFailed = true
                searching = false
                // 连接失败
                retryCount += 1
                retryCountLive.postValue(retryCount)
                this.hideLoading()
                return@runMainSafeErrorToast
            }

            try {
                DeviceLog.logDebug(
                    LogTag.tagOf(this), "startSearchHotWifi find device "
                )
                // 连接成功，继续配网流程
                if (fromArcDhcp) {
                    // The SN search and the whole ARC setup run on the IO dispatcher. Here
                    // hasInited depends only on deviceIntState, not on wifiMode as in
                    // checkAndStartSearch.
                    withContext(Dispatchers.IO) {
                        val startSearchBySn =
                            NearbySdkProvider.searchBySn(sn, true)
                        val hasInited = startSearchBySn.deviceIntState != 1
                        AddDeviceFlowProvider.setNetDeviceModel(startSearchBySn)
                        DeviceLog.logDebug(
                            LogTag.tagOf(this), "startSearchHotWifi find device hasInited:$hasInited"
                        )
                        // Errors from handleArcDevice are handled here, so the outer catch sees
                        // only errors from searchBySn and the flow emission; cancellation is
                        // logged without a toast.
                        try {
                            this@SmbConnectWifiViewModel.handleArcDevice(
                                hasInited
                            )
                            DeviceLog.logDebug(
                                LogTag.tagOf(this), "startSearchHotWifi find device handleArcDevice"
                            )
                        } catch (e: Throwable) {
                            if (e !is CancellationException) {
                                showErrorToast(e)
                            }
                            DeviceLog.logError(
                                LogTag.tagOf(this), "startSearchHotWifi handleArcDevice e", e
                            )
                        }
                    }
                } else {
                    AddResultTrace.getInstance().record(5, "5002", true)
                    DeviceLog.logDebug(
                        LogTag.tagOf(this), "startSearchHotWifi _deviceIsInit"
                    )
                    deviceInitedEvents.emit(true)
                }

            } catch (e: Exception) {
                // Other DeviceConfigException codes and other exceptions emit nothing, and the
                // loading indicator is still hidden below.
                if (e is DeviceConfigException) {
                    if (e.errorCode == 1) {
                        connectFailedEvents.emit(true)
                    }
                }
            }
            this.hideLoading()
        }
    }

    /**
     * clearWifi runs only when no device hotspot connection was confirmed.
     */
    override fun onCleared() {
        searchJob?.cancel()
        if (!this.isConnected) {
            // 清空网络
            val appContext = AddDeviceContext.instance.app
            WifiConnectionHelper.clearWifi(appContext)
        }
        super.onCleared()
    }
}
