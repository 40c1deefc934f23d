/*
 * Holds state shared across OSD screens as LiveData fields, plus a plain list of channel devices.
 * The full OSD device list is replaced through initOsdDeviceList, and the two update methods patch
 * entries matched by deviceMac before posting the list again. When the ViewModel is cleared, it
 * starts a separate thread that removes all DMSS devices. Only if setLogoutInOsdEnabled(true) was
 * called beforehand does it also launch a bounded-parallel logout of every OSD login handle,
 * logging a success and failure summary.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.json.OsdLog
import com.mm.android.mobilecommon.cloud.commonmodule.LoginSAASModule
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.home.DevicePreviewItemDTO as DevicePreviewItemDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import osd.OsdDeviceDto
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * OSD 模块跨页面共享的 ViewModel。
 *
 * 持有 OSD 设备列表、选中设备等共享状态。
 * `onCleared()` 时异步登出全部 DMSS 设备，并按需登出全部 OSD 设备。
 */
class OsdSharedViewModel : ViewModel() {

    /**
     * 提示消息。
     */
    val messageLiveData = MutableLiveData<String>()

    /**
     * 设备数量。
     */
    val countLiveData = MutableLiveData<Int>()


    /**
     * 当前选中的设备。
     */
    var selectedDeviceLiveData = MutableLiveData<DevicePreviewItemDto?>()
        /**
         * Only this class can swap the LiveData instance; outside callers can still set or post
         * its value.
         */
        private set


    /**
     * OSD 设备全量列表。
     */
    val osdDeviceListLiveData = MutableLiveData<MutableList<OsdDeviceDto>>()

    /**
     * 页面状态，初始为 0。
     */
    val stateLiveData = MutableLiveData(0)

    /**
     * 按钮是否可用，默认 true。
     */
    val enabledLiveData = MutableLiveData(true)

    /**
     * 通道设备列表，由 setNormalDeviceList 全量设置。
     */
    internal val normalDeviceList = mutableListOf<DevicePreviewItemDto>()

    /**
     * 是否已登出 OSD 设备。
     */
    private var osdLoggedOut = false

    /**
     * 是否在 onCleared 时登出 OSD 设备。
     */
    private var logoutInOsdEnabled = false

    init {
        OsdLog.info(TAG, "constructor init: +++")
    }

    override fun onCleared() {
        OsdLog.info(TAG, "onCleared: +++")
        // Both logouts are only started here, so onCleared returns without waiting for them.
        logoutOnClear()
        super.onCleared()
    }

    /**
     * onCleared 时触发登出：异步登出全部 DMSS 设备，按需异步登出全部 OSD 设备。
     */
    private fun logoutOnClear() {
        logoutAllInDmssAsync()
        if (logoutInOsdEnabled) logoutInOsd()
    }

    /**
     * Each call starts a new unmanaged thread; its result and any exception are not reported back
     * to this class.
     */
    private fun logoutAllInDmssAsync() = Thread { logoutAllInDmss() }.start()

    /**
     * 登出全部 DMSS 设备。
     */
    private fun logoutAllInDmss() {
        OsdLog.info(TAG, "logoutAll: +++. logoutInDMSS")
        LoginSAASModule.instance().delAllDevices()
        OsdLog.info(TAG, "logoutAll: ---. logoutInDMSS")
    }

    /**
     * 异步登出全部 OSD 设备。
     */
    private fun logoutInOsd() {
        // Runs on LogoutScope rather than viewModelScope, because viewModelScope is cancelled when
        // the ViewModel is cleared, which is exactly when this is called.
        LogoutScope.getScope().launch {
            OsdLog.info(TAG, "logoutAll: +++. logoutInOSD")
            // The list is read when the coroutine starts; if it was never set, nothing is logged
            // out and no end log is written.
            val list = osdDeviceListLiveData.value ?: return@launch
            val summary = logoutAllDevicesOfOsd(list)
            OsdLog.info(TAG, "logoutAll: ---: logoutInOSD. 成功 ${summary.success} 个，失败 ${summary.failure} 个")
        }
    }

    /**
     * 在 viewModelScope 中启动协程，并切换到 IO 线程执行 [suspendFun]。
     */
    fun launchWithIO(suspendFun: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch { withContext(Dispatchers.IO, suspendFun) }
    }

    /**
     * 在 viewModelScope 中启动协程执行 [suspendFun]。
     */
    fun launchWithMain(suspendFun: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch { suspendFun() }
    }

    /**
     * 增量更新 OSD 设备（直接修改当前列表）：
     * 按索引比对 deviceMac，不一致时在整个列表中查找相同 deviceMac 的条目并替换。
     */
    fun updateOsdDeviceList(newOsdDeviceDtoMap: MutableMap<Int, OsdDeviceDto>) {
        OsdLog.info(TAG, "updateOsdDeviceList: newOsdDeviceDtoMap=${newOsdDeviceDtoMap.size}, $osdDeviceListLiveData")
        // Keys are indexes into this live list, which is mutated in place and then posted again.
        // An index at or beyond its size throws IndexOutOfBoundsException.
        val list = osdDeviceListLiveData.value ?: return
        newOsdDeviceDtoMap.forEach {
            val index = it.key
            val newItem = it.value
            // Example: for entry {2 -> item with mac B}, if list[2] has mac A, every entry with
            // mac B is replaced; if none has B, the item is dropped.
            if (list[index].deviceMac == newItem.deviceMac) list[index] = newItem
            else list.forEachIndexed { i, e -> if (e.deviceMac == newItem.deviceMac) list[i] = newItem }
        }
        // Posting the same instance still notifies observers, since LiveData does not compare
        // values.
        initOsdDeviceList(list)
    }

    /**
     * 更新单个 OSD 设备（基于当前列表的副本）：
     * 按索引比对 deviceMac，不一致时在整个列表中查找相同 deviceMac 的条目并替换。
     */
    fun updateOsdDeviceDto(i: Int, newItem: OsdDeviceDto) {
        OsdLog.info(TAG, "updateOsdDeviceDtoList: +++. $osdDeviceListLiveData")
        // A copy is edited, so the list observers currently hold stays unchanged until the new one
        // is posted; an out-of-range i throws.
        val list = osdDeviceListLiveData.value?.toMutableList() ?: return
        if (list[i].deviceMac == newItem.deviceMac) list[i] = newItem
        else list.forEachIndexed { i, e -> if (e.deviceMac == newItem.deviceMac) list[i] = newItem }
        initOsdDeviceList(list)
    }

    /**
     * 获取通道设备列表，仅返回不需要登录的设备。
     */
    fun getNormalDeviceList(): List<DevicePreviewItemDto> {
        OsdLog.info(TAG, "getNormalDeviceList: curList.size=${normalDeviceList.size}")
        val retList = mutableListOf<DevicePreviewItemDto>()
        // Keeps only entries with needsLogin false, in a new list, so callers cannot change
        // normalDeviceList through the result.
        normalDeviceList.forEach { if (it.needsLogin.not()) retList.add(it) }
        OsdLog.info(TAG, "getNormalDeviceList: 0.channel=${normalDeviceList.firstOrNull()?.channel}")
        return retList
    }

    /**
     * 全量设置通道设备列表。
     */
    fun setNormalDeviceList(newList: List<DevicePreviewItemDto>) {
        OsdLog.info(TAG, "setNormalDeviceList: newList.size=${newList.size}")
        // Replaces the contents rather than the list object, so references to normalDeviceList
        // stay valid.
        normalDeviceList.clear()
        normalDeviceList.addAll(newList)
        OsdLog.info(TAG, "setNormalDeviceList: 0.channel=${normalDeviceList.firstOrNull()?.channel}")
    }

    /**
     * 设置是否已登出 OSD 设备。
     */
    fun setOsdLoggedOut(loggedOut: Boolean) {
        osdLoggedOut = loggedOut
    }

    /**
     * 初始化 OSD 设备列表并通知订阅者。
     */
    fun initOsdDeviceList(osdDeviceDto: MutableList<OsdDeviceDto>, refresh: Boolean = true) {
        OsdLog.info(TAG, "initOsdDeviceList: +++. postValue osdDeviceDtoList")
        // postValue delivers on the main thread later; if several posts happen before delivery,
        // only the last one reaches observers.
        osdDeviceListLiveData.postValue(osdDeviceDto)
    }


    /**
     * 是否已登出 OSD 设备。
     */
    fun isOsdLoggedOut() = osdLoggedOut

    /**
     * 设置 onCleared 时是否登出 OSD 设备。
     */
    fun setLogoutInOsdEnabled(enabled: Boolean) {
        logoutInOsdEnabled = enabled
    }

    companion object {
        private const val TAG = "OsdSharedViewModel"

        /**
         * 去除首尾空白后将字符串解析为 Long，为空或解析失败时返回 null。
         */
        fun parseLong(str: String): Long? {
            val trimmed = str.trim()
            // Examples: " 42 " gives 42; "" or blanks give null without a log line; "4x" is logged
            // and gives null.
            return if (trimmed.isNotEmpty()) {
                trimmed.toLongOrNull() ?: run {
                    OsdLog.info(TAG, "toLong: Failed to parse string to Long: $trimmed")
                    null
                }
            } else null
        }
    }

    /**
     * total always equals success plus failure, because every task returns exactly one Boolean.
     */
    data class LogoutSummary(val total: Int, val success: Int, val failure: Int)

    /**
     * 登出全部 OSD 设备（suspend，支持协程取消）。
     * 使用 coroutineScope { async(Dispatchers.IO) } + Semaphore 控制并发（最多 20 路），
     * awaitAll() 全部完成后汇总成功与失败数量。
     */
    private suspend fun logoutAllDevicesOfOsd(cacheList: List<OsdDeviceDto>): LogoutSummary =
        coroutineScope {
            OsdLog.info(TAG, "logoutAllDevicesOfOSD: +++ total=${cacheList.size}")
            /**
             * At most 20 logout calls run at once; the remaining tasks suspend until a permit is
             * freed.
             */
            val semaphore = Semaphore(20)
            val taskList = cacheList.mapIndexed { index, deviceDto ->
                async(Dispatchers.IO) {
                    semaphore.withPermit {
                        // An unparseable handle counts as a failure, and logout is not called for
                        // it.
                        deviceDto.loginHandle.toLongOrNull()?.run {
                            // The call's success flag is the task result; a thrown exception
                            // becomes false through getOrDefault.
                            runCatching { NetSdkApiModule.logout(this).success }
                                .onSuccess { OsdLog.debug(TAG, "logoutAllDevicesOfOSD[$index]: ${deviceDto.deviceName}, ${deviceDto.loginHandle}, $it") }
                                .onFailure { e ->
                                    if (e is CancellationException) throw e
                                    // Cancellation is rethrown just above, so a cancelled scope
                                    // stops the work instead of being counted as a failure.
                                    OsdLog.error(TAG, "logoutAllDevicesOfOSD[$index]: ${deviceDto.loginHandle} ${e.message}")
                                }.getOrDefault(false)
                        } ?: run {
                            OsdLog.error(TAG, "logoutAllDevicesOfOSD[$index]: invalid handle ${deviceDto.loginHandle}")
                            false
                        }
                    }
                }
            }
            /**
             * If any task throws, awaitAll fails, the sibling tasks are cancelled, and the
             * exception leaves coroutineScope with no summary.
             */
            val results = taskList.awaitAll()
            /**
             * Example: results [true, false, true] give 2 successes and 1 failure.
             */
            val (successList, failureList) = results.partition { it }
            OsdLog.info(
                TAG,
                "logoutAllDevicesOfOSD: ---. total=${cacheList.size}, success=${successList.size}, failure=${failureList.size}"
            )
            LogoutSummary(cacheList.size, successList.size, failureList.size)
        }
}
