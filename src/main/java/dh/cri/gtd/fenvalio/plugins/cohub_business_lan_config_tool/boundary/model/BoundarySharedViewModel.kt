/*
 * Holds the state that the boundary screens share: LiveData for the title bar, the boundary device
 * list and the current index, plus private caches of thumbnail paths and tripwire data keyed by
 * serial and channel. Callers fill the lists through the setters, and updateBoundaryDeviceDto
 * rebuilds the device list and posts it through initBoundaryDeviceList. When the ViewModel is
 * cleared, onCleared starts the DMSS logout on its own thread. If isNeedLogout is set, it also
 * logs out every boundary device concurrently outside viewModelScope. It then deletes the cached
 * thumbnail files on another thread.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mm.android.mobilecommon.cloud.commonmodule.LoginSAASModule
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class BoundarySharedViewModel : ViewModel() {
    companion object {
        private const val TAG = "Boundary.BoundarySharedViewModel"

        /**
         * Trims the input first, so " 42 " gives 42. A blank string returns null without logging.
         * A non-numeric string such as "4x" is logged and also returns null.
         */
        fun toLong(str: String): Long? {
            val trimmed = str.trim()
            if (trimmed.isEmpty()) {
                return null
            }

            val result = trimmed.toLongOrNull()
            if (result == null) {
                Log.i(TAG, "toLong: Failed to parse string to Long: $trimmed")
            }
            return result
        }
    }


    /**
     * Main线程执行耗时操作
     */
    fun launchWithMain(suspendFun: suspend CoroutineScope.() -> Unit) {
        // Runs on viewModelScope's default Main dispatcher, and the block is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch { suspendFun() }
    }

    /**
     * IO线程执行耗时操作
     */
    fun launchWithIO(suspendFun: suspend CoroutineScope.() -> Unit) {
        // The whole block runs on Dispatchers.IO, but it is still tied to viewModelScope and is
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch { withContext(Dispatchers.IO, suspendFun) }
    }

    /**
     * 标题
     */
    val title: MutableLiveData<String?> = MutableLiveData<String?>()

    /**
     * 右边✖️按钮的可见性
     */
    val rightBtnVisible: MutableLiveData<Int> = MutableLiveData<Int>()

    /**
     * 边界是否存在设备
     */
    var hasArcDevice: Boolean = false

    /**
     * 监测 App 退出时，是否需要处理退出设备。
     */
    var isNeedLogout: Boolean = false

    /**
     * 边界临时设备
     */
    var tempDeviceItemDTO: MutableLiveData<DevicePreviewItemDto?> =
        MutableLiveData<DevicePreviewItemDto?>()

    /**
     * 设备刷新事件
     */
    val deviceUpdatedEvent: MutableLiveData<String?> = MutableLiveData<String?>()

    /**
     * 边界的设备
     */
    val boundaryDeviceDtoList: MutableLiveData<List<BoundaryDeviceDto>> =
        MutableLiveData<List<BoundaryDeviceDto>>()

    /**
     * 标题栏可见性
     */
    val titleBarVisible: MutableLiveData<Int> = MutableLiveData(0)

    /**
     * 拦截配置页面返回按钮
     */
    val interceptOnBackPressedOfConfigPage: MutableLiveData<Boolean> = MutableLiveData(true)

    /**
     * 是否等待引导页确认
     */
    var waitingForGuideConfirm: Boolean = false

    /**
     * 普通设备列表
     */
    private val boundaryNormalDeviceList: MutableList<DevicePreviewItemDto?> =
        mutableListOf<DevicePreviewItemDto?>()

    /**
     * 通道缩略图缓存
     */
    private val channelThumbnailCache: MutableMap<String, String> =
        mutableMapOf<String, String>()

    /**
     * 通道绊线数据缓存
     */
    private val channelTripwireDataCache: MutableMap<String, TripwireItemDto?> =
        mutableMapOf<String, TripwireItemDto?>()

    /**
     * 绊线数据是否已加载
     */
    var isTripwireLoaded: Boolean = false

    /**
     * 配置页全屏状态
     */
    var isConfigItemFullScreen = MutableLiveData<Boolean>(false)

    init {
        Log.i(TAG, "constructor init: +++")
    }

    /**
     * 当前设备索引
     */
    val currentDeviceIndex: MutableLiveData<Int> = MutableLiveData<Int>(0)
    val initialDeviceIndex: MutableLiveData<Int> = MutableLiveData(0)
    private val _deviceOnlineStatus = MutableLiveData<Map<String, Boolean>>()
    val deviceOnlineStatus: MutableLiveData<Map<String, Boolean>> = _deviceOnlineStatus

    val normalDeviceList: MutableList<DevicePreviewItemDto?>
        /**
         * 获取普通设备列表
         */
        get() {
            Log.i(TAG, "getNormalDeviceList: size=" + boundaryNormalDeviceList.size)
            // Returns a shallow copy, so adding to or removing from the result does not change the
            // internal list; use setNormalDeviceList to replace it.
            return boundaryNormalDeviceList.toMutableList()
        }

    private fun logoutAll() {
        // 退出登录DMSS的登录设备
        startLogoutInDmss()

        // 退出边界设备
        if (isNeedLogout) {
            logoutInBoundary()
        }
    }


    /**
     * 注销边界内所有设备
     */
    private suspend fun logoutAllDevicesOfBoundary(cacheList: List<BoundaryDeviceDto>): LogoutSummary =
        coroutineScope {
            // coroutineScope suspends until every async child has finished, so the summary counts
            // all devices; a failure in one child's logout call is caught inside it and does not
            // cancel the others.
            Log.i(TAG, "logoutAllDevicesOfBoundary: +++ total=" + cacheList.size)

            // Caps concurrent SDK logout calls at 20; the rest wait for a permit.
            val semaphore = Semaphore(20)

            val results = cacheList.withIndex().map { (index, deviceDto) ->
                async(Dispatchers.IO) {
                    semaphore.withPermit {
                        val loginId =
                            deviceDto.loginHandle.toLongOrNull()
                        if (loginId != null) {
                            val result = runCatching {
                                val wrapper =
                                    NetSdkApiModule.logout(loginId)
                                wrapper.success
                            }
                                .onSuccess {
                                    Log.d(
                                        TAG,
                                        "logoutAllDevicesOfBoundary[$index]: ${deviceDto.deviceName}, ${deviceDto.loginHandle}, $it"
                                    )
                                }
                                .onFailure {
                                    // Rethrown so that coroutine cancellation, which uses this
                                    // exception type on the JVM, is not swallowed as an ordinary
                                    // logout failure.
                                    if (it is CancellationException)
                                        throw it
                                    Log.e(
                                        TAG,
                                        "logoutAllDevicesOfBoundary[$index]: ${deviceDto.loginHandle} ${it.message}"
                                    )
                                }

                            // An exception from the logout call becomes false here, so it counts
                            // as a failure.
                            result.getOrDefault(false)
                        } else {
                            Log.e(
                                TAG,
                                "logoutAllDevicesOfBoundary[$index]: invalid handle ${deviceDto.loginHandle}"
                            )
                            false
                        }
                    }
                }
            }.awaitAll()

            // Splits the Boolean results; for example [true, false, true] gives success 2 and
            // failure 1, and the two counts always add up to cacheList.size.
            val (successes, failures) = results.partition { it }
            val successCount = successes.size
            val failureCount = failures.size

            Log.i(
                TAG,
                "logoutAllDevicesOfBoundary: ---. " +
                        "total=${cacheList.size}, " +
                        "success=$successCount, " +
                        "failure=$failureCount"
            )

            LogoutSummary(cacheList.size, successCount, failureCount)
        }


    private fun logoutInBoundary() {
        // viewModelScope is already cancelled when onCleared runs, so a separate scope is used to
        // let the logout continue after clearing.
        BoundaryLogoutDispatcher.appScope.launch {
            Log.i(TAG, "logoutAll: +++. logoutInBoundary")

            // Reads the current value only; if the list was never set, nothing is logged out and
            // no summary is logged.
            boundaryDeviceDtoList.value?.let {
                val summary = logoutAllDevicesOfBoundary(it)
                Log.i(
                    TAG,
                    "logoutAll: ---: logoutInBoundary. 成功 ${summary.success} 个，失败 ${summary.failure} 个"
                )
            }
        }
    }

    private fun startLogoutInDmss() {
        // A plain thread keeps the delAllDevices call off the calling thread; nothing waits for it
        // to finish.
        Thread {
            Log.i(TAG, "logoutAll: +++. logoutInDMSS")
            LoginSAASModule.instance().delAllDevices()
            Log.i(TAG, "logoutAll: ---. logoutInDMSS")
        }.start()
    }

    fun setChannelThumbnail(deviceSn: String, channelNumber: Int, bitmapPath: String) {
        val key = getChannelKey(deviceSn, channelNumber)
        // Overwrites any earlier path for the same key; the earlier file is not deleted here.
        channelThumbnailCache[key] = bitmapPath
        Log.i(
            TAG,
            "setChannelThumbnail: key=$key, bitmapPath=$bitmapPath channelThumbnailCache size ${channelThumbnailCache.size}"
        )
    }

    fun setChannelTripwireData(deviceSn: String, channelNumber: Int, tripwireItemDTO: TripwireItemDto) {
        val key = getChannelKey(deviceSn, channelNumber)
        channelTripwireDataCache[key] = tripwireItemDTO
    }

    fun setNormalDeviceList(newList: List<DevicePreviewItemDto?>) {
        Log.i(TAG, "setNormalDeviceList: newList.size=" + newList.size)
        // Clearing and then adding copies the elements, so later changes to newList do not affect
        // the stored list.
        boundaryNormalDeviceList.clear()
        boundaryNormalDeviceList.addAll(newList)
    }

    /**
     * 修改边界的设备
     */
    fun updateBoundaryDeviceDto(i: Int, newItem: BoundaryDeviceDto) {
        Log.i(TAG, "updateBoundaryDeviceDtoList: +++. " + boundaryDeviceDtoList)
        // Returns without change if no list has been set; a value still pending from postValue is
        // not visible in .value yet.
        val list = boundaryDeviceDtoList.value ?: return
        val newList: MutableList<BoundaryDeviceDto> = list.toMutableList()

        // i must be a valid index into the current list, or this throws.
        val oldDto = newList[i]
        // If slot i has the same MAC, only that slot is replaced. Otherwise every entry whose MAC
        // matches newItem is replaced. If none match, the list is reposted unchanged.
        if (oldDto.deviceMac == newItem.deviceMac) {
            newList[i] = newItem
        } else {
            for ((index, boundaryDeviceDto) in newList.withIndex()) {
                if (boundaryDeviceDto.deviceMac == newItem.deviceMac) {
                    newList[index] = newItem
                }
            }
        }

        initBoundaryDeviceList(newList)
    }

    /**
     * 初始化边界的设备
     */
    fun initBoundaryDeviceList(
        boundaryDeviceDto: List<BoundaryDeviceDto>,
        justJSON: Boolean = true
    ) {
        Log.i(
            TAG,
            "initBoundaryDeviceList: +++. postValue boundaryDeviceDtoList"
        )
        // postValue can be called from any thread; observers receive the list later on the main
        // thread, and only the last of several quick posts is delivered.
        boundaryDeviceDtoList.postValue(boundaryDeviceDto)
    }

    fun setCurrentDeviceIndex(index: Int) {
        // setValue must be called on the main thread.
        currentDeviceIndex.value = index
    }

    /**
     * 清除所有通道缩略图
     */
    fun clearChannelThumbnails() {
        channelThumbnailCache.clear()
        Log.i(TAG, "clearChannelThumbnails: all cleared")
    }

    /**
     * 获取通道缩略图
     */
    fun getChannelThumbnail(deviceSn: String, channel: Int): String? {
        // Returns null when no path has been stored for this serial and channel.
        return channelThumbnailCache[getChannelKey(deviceSn, channel)]
    }

    /**
     * 获取通道绊线数据
     */
    fun getChannelTripwireData(deviceSn: String, channel: Int): TripwireItemDto? {
        // Returns null both when no data was stored and when null was stored for this key.
        return channelTripwireDataCache[getChannelKey(
            deviceSn,
            channel
        )]
    }

    /**
     * success plus failure always equals total, because each device yields exactly one Boolean.
     */
    data class LogoutSummary(
        val total: Int,
        val success: Int,
        val failure: Int
    )

    private fun getChannelKey(deviceSn: String, channel: Int): String {
        /**
         * Serial "ABC" with channel 3 gives the key "ABC_3".
         */
        return "${deviceSn}_$channel"
    }

    override fun onCleared() {
        Log.i(TAG, "onCleared: +++")

        // Logout starts before the lists are cleared; both logout paths read their data on their
        // own threads or coroutines.
        logoutAll()

        boundaryNormalDeviceList.clear()

        // 删除缩略图文件
        Thread {
            // Deletes each cached thumbnail file; the map itself is left as it is.
            channelThumbnailCache.keys.forEach { key ->
                val bitmapPath = channelThumbnailCache[key]
                bitmapPath?.let { File(it).delete() }
            }
        }.start()

        // Called last, after the logout threads and the deletion thread have been started.
        super.onCleared()
    }
}
