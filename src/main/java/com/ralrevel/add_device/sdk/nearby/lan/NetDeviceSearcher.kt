/*
 * Searches the local network for devices through INetSDK in repeated rounds and reports what it
 * finds to a ResultCallback. startSearch resets state and submits a SearcherRunnable. Each round
 * stops the previous SDK search, starts a new one whose callback filters IPv4 replies into
 * deviceMap, and reposts itself on the SearchThread handler until the round limit is reached.
 * Found devices, failures and the final timeout are turned into handler messages, so handleMessage
 * calls the promise on SearchThread and drops messages once isSearching is false. isSearching,
 * searchHandle and promise are shared by the caller, the pool thread, the SDK callback and
 * SearchThread.
 */
package com.ralrevel.add_device.sdk.nearby.lan

import logging.LogTag
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.company.NetSDK.CB_fSearchDevicesCBEx
import com.company.NetSDK.DEVICE_NET_INFO_EX
import com.company.NetSDK.DEVICE_NET_INFO_EX2
import com.company.NetSDK.INetSDK
import com.company.NetSDK.NET_IN_STARTSERACH_DEVICE
import com.company.NetSDK.NET_OUT_STARTSERACH_DEVICE
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.utils.AddDeviceThreadPool
import com.ralrevel.add_device.utils.DeviceLog
import com.ralrevel.add_device.utils.ResultCallback
import com.ralrevel.add_device.utils.WifiConnectionHelper
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Future

/**
 * Runs up to REQUEST_SEARCH_DEVICE_COUNT search rounds 5 s apart. Round one runs on
 * AddDeviceThreadPool; later rounds run on SearchThread.
 */
class NetDeviceSearcher(private val context: Context) {

    /**
     * SDK handle of the running search, where 0 means none; a nonzero handle is stopped before it
     * is replaced or cleared.
     */
    private var searchHandle: Long = 0
    /**
     * stopSearch sets this to null, so messages handled after that reach no callback.
     */
    private var promise: ResultCallback<List<NetDeviceModel>>? = null

    /**
     * Volatile because the pool thread, the SDK callback and SearchThread read it, while
     * startSearch and stopSearch set it under the class lock.
     */
    @Volatile
    private var isSearching: Boolean = false
    private var searchRunnable: SearcherRunnable? = null
    private var searchFuture: Future<*>? = null

    //搜索设备回调的数据
    private val deviceMap = ConcurrentHashMap<String, DEVICE_NET_INFO_EX2>()

    //搜索线程
    private val searchThread = HandlerThread("SearchThread")
    /**
     * Lazy so the looper is read only after init has started searchThread; every message and every
     * round after the first runs on that thread.
     */
    private val handler: Handler by lazy {
        Handler(
            searchThread.looper,
            Handler.Callback { msg: Message -> handleMessage(msg) })
    }

    init {
        searchThread.start()
    }

    //清除待处理的搜索
    private fun clearPendingSearchTasks() {
        logMessage("NetSdkSearcher", "clearPendingSearchTasks")
        // removeCallbacks matches by instance, so this must run while searchRunnable still points
        // at the runnable that reposted itself; otherwise the old loop would run again 5 s later.
        searchRunnable?.let {
            handler.removeCallbacks(it)
        }
        handler.removeMessages(REQUEST_ON_SEARCH_DEVICE_INFO)
        handler.removeMessages(REQUEST_SEARCH_COMPLETED)
        handler.removeMessages(REQUEST_SEARCH_TIMEOUT)
        handler.removeMessages(REQUEST_SEARCH_COMPLETED_BY_ONE)
    }

    /**
     * Copies the map so the list is built from a snapshot while the SDK callback may still write;
     * it reports every stored device, not only the newest.
     */
    private fun deliverResults() {
        val devices = HashMap(deviceMap)
        promise?.onSuccess(devices.values.map { NetDeviceModel(it) })
    }

    /**
     * 打印日志
     */
    private fun logMessage(funName: String, msg: String) {
        DeviceLog.logDebugDetail(LogTag.of(this), funName, msg)
    }

    private fun handleMessage(msg: Message): Boolean {
        // Messages queued before stopSearch but handled after it are dropped; returning true marks
        // each message as handled.
        if (!isSearching) return true
        when (msg.what) {
            REQUEST_ON_SEARCH_DEVICE_INFO -> promise?.let {
                val deviceNetInfoEx = msg.obj as DEVICE_NET_INFO_EX2
                it.onSuccess(listOf(NetDeviceModel(deviceNetInfoEx)))
            }

            // Sent when a round throws; the error code and message are both empty strings.
            REQUEST_SEARCH_COMPLETED_BY_ONE -> promise?.onError("", "")
            // Sent once, after the last round.
            REQUEST_SEARCH_TIMEOUT -> promise?.timeout()
            REQUEST_SEARCH_COMPLETED -> deliverResults()
        }
        return true
    }

    //循环执行局域网搜索的任务
    inner class SearcherRunnable : Runnable {
        private var ignoreMulticast: Boolean = false // 是否忽略多播设备
        /**
         * Each startSearch creates a new runnable, so the count starts again at 0.
         */
        private var searchCount: Int = 0 //循环查询次数

        fun setIgnoreMulticast(ignoreMulticast: Boolean) {
            this.ignoreMulticast = ignoreMulticast
        }

        override fun run() {
            try {
                if (isSearching) {
                    // Rounds are numbered 1 to REQUEST_SEARCH_DEVICE_COUNT; with 5 rounds 5000 ms
                    // apart, the last one starts about 20 s after the first.
                    searchCount++ //每查询一次 +1
                    if (searchHandle != 0L) {
                        // The previous round's SDK search is stopped first, so only one handle is
                        // live at a time.
                        logMessage(
                            "SearcherRunnable",
                            "mSearchHandle:$searchHandle and StopSearchDevices"
                        )
                        INetSDK.StopSearchDevices(searchHandle)
                        searchHandle = 0L
                    }
                    val inParam = NET_IN_STARTSERACH_DEVICE().apply {
                        //局域网搜索回调函数
                        cbSearchDevices = object : CB_fSearchDevicesCBEx {
                            override fun invoke(handle: Long, info: DEVICE_NET_INFO_EX2) {
                                // Replies that arrive after stopSearch are ignored.
                                if (isSearching) {
                                    val infoEx: DEVICE_NET_INFO_EX = info.stuDevInfo
                                    // Only IPv4 replies are used; all others are dropped.
                                    if (infoEx.iIPVersion == 4) {
                                        val sn: String =
                                            bytesToString(infoEx.szSerialNo)
                                        val ip: String = bytesToString(infoEx.szIP)
                                        val deviceType: String =
                                            bytesToString(infoEx.szDeviceType)
                                        val detailType: String =
                                            bytesToString(infoEx.szDetailType)
                                        val verifyData: String =
                                            bytesToString(infoEx.verifyData)
                                        val bDhcpEn: Boolean = infoEx.bDhcpEn
                                        // Keeps the two low bits of byInitStatus; for example, 6
                                        // (binary 110) gives 2.
                                        val initStatus: Int =
                                            infoEx.byInitStatus and 3
                                        val sid: String = bytesToString(
                                            info.szSID
                                        )

                                        DeviceLog.logDebug(
                                            LogTag.of(this),
                                            ("sn = " + sn + ", ip = " + ip + ", deviceType = "
                                                    + deviceType + ", detailType = " + detailType
                                                    + ", verifyData = " + verifyData + ", bDhcpEn = "
                                                    + bDhcpEn + ", wVideoInputCh = "
                                                    + infoEx.wVideoInputCh + ", wRemoteVideoInputCh = "
                                                    + infoEx.wRemoteVideoInputCh
                                                    + ", byInitStatus = " + infoEx.byInitStatus
                                                    + ", initStatus = " + initStatus + " ,sid=" + sid
                                                    + "}")
                                        )

                                        if (sn.isNotEmpty()) {
                                            if (!deviceMap.containsKey(sn)) { //添加进列表
                                                storeDevice(sn, info, deviceType, verifyData)
                                                return
                                            }
                                            if (ip.isNotEmpty() && ip.split(".").size
                                                == 4
                                            ) { //更新进列表
                                                storeDevice(sn, info, deviceType, verifyData)
                                                return
                                            }
                                        } else if (ip.isNotEmpty() && ip.split(".").size
                                            == 4
                                        ) {
                                            if (ignoreMulticast) {
                                                storeDevice(ip, info, deviceType, verifyData)
                                                return
                                            }
                                            storeDevice(ip, info, deviceType, verifyData)
                                        }

                                    }
                                }
                            }
                        }
                    }
                    //判断是否开启跨网段搜索
                    if (searchCount % 2 == 0) { //每隔一次搜索使用跨网段搜索
                        // On even rounds (2 and 4 of 5), the local Wi-Fi address string is copied
                        // into szLocalIp; a string longer than szLocalIp makes arraycopy throw,
                        // and the catch turns that into an error message.
                        DeviceLog.logDebug(
                            LogTag.of(inParam),
                            "StartSearchDevicesEx with ip searchCount:$searchCount"
                        )
                        val wifiInfo = WifiConnectionHelper.getIpAddress(
                            AddDeviceContext.instance.app
                        )
                        val byIp = wifiInfo.toByteArray()
                        System.arraycopy(byIp, 0, inParam.szLocalIp, 0, byIp.size)
                    }

                    //局域网搜索接口
                    val outParam = NET_OUT_STARTSERACH_DEVICE()
                    // This call can take time, and stopSearch may run while it does.
                    val newHandle = INetSDK.StartSearchDevicesEx(
                        inParam, outParam
                    )
                    // This block shares its lock with the synchronized stopSearch: if stopSearch
                    // already ran, the new handle is stopped here, and if it runs later, it sees
                    // the handle and stops it.
                    synchronized(this@NetDeviceSearcher) {
                        searchHandle = newHandle
                        if (!isSearching) stopSearchDevices()
                    }
                    DeviceLog.logDebug(
                        LogTag.of(this),
                        "StartSearchDevicesEx mSearchHandle:$searchHandle"
                    )
                    // After the last round, the SDK search is stopped and a timeout is reported
                    // instead of reposting.
                    if (searchCount >= REQUEST_SEARCH_DEVICE_COUNT) { //循环次数达到N次
                        stopSearchDevices()
                        if (isSearching) { //正在搜索中的
                            handler.obtainMessage(REQUEST_SEARCH_TIMEOUT, deviceMap)
                                .sendToTarget()
                        }
                    } else { //没有达到N次就延时发送post消息 来实现循环查询
                        if (isSearching) { //正在搜索中的
                            // Reposting this same instance lets clearPendingSearchTasks remove it
                            // by reference.
                            handler.postDelayed(
                                this,
                                REQUEST_SEARCH_DEVICE_INTERVAL.toLong()
                            ) //5秒后 执行一次搜索
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                logMessage("SearcherRunnable", "search fail e:" + e.message)
                // Nothing is reposted after a failure, so the loop ends and the caller gets
                // onError.
                handler.obtainMessage(REQUEST_SEARCH_COMPLETED_BY_ONE).sendToTarget()
            }
        }

        /**
         * A later reply for the same key overwrites the earlier entry, except in the cases below.
         */
        private fun storeDevice(
            key: String,
            value: DEVICE_NET_INFO_EX2,
            deviceType: String,
            verifyData: String,
        ) {
            // 存入Map
            if (!ignoreMulticast && deviceType.isNotEmpty() && deviceType.startsWith("NVR", true)) {
                // Unless multicast is ignored, a device whose type starts with "NVR" in any letter
                // case is stored only when verifyData is exactly "Multicast"; other NVR replies
                // are not stored but still send a result message.
                if ("Multicast" == verifyData) {
                    deviceMap[key] = value
                }
            } else {
                val devInfo = deviceMap[key]
                if (devInfo == null) {
                    deviceMap[key] = value
                } else {
                    // An existing entry whose wVideoInputCh is 2 is kept; any other existing entry
                    // is replaced by the newer reply.
                    if (devInfo.stuDevInfo.wVideoInputCh != 2) {
                        deviceMap[key] = value
                    }
                }
            }
            // This is sent after every call, so the caller gets the full list again even when the
            // map did not change.
            handler.obtainMessage(REQUEST_SEARCH_COMPLETED).sendToTarget()
        }

    }

    private fun stopSearchDevices() {
        // A second call does nothing, since the handle is then 0.
        if (searchHandle != 0L) { //结束上次的搜索
            INetSDK.StopSearchDevices(searchHandle)
            searchHandle = 0L
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        // stopSearch runs first, so the round loop and the SDK search end before the thread quits.
        stopSearch()
        handler.removeCallbacksAndMessages(null)
        // After quitSafely, posts to this looper are no longer run, so this instance cannot search
        // again.
        searchThread.quitSafely()
        deviceMap.clear()
        logMessage("release", "release")
    }

    /**
     * 开始搜索
     */
    @Synchronized
    fun startSearch(promise: ResultCallback<List<NetDeviceModel>>, ignoreMulticast: Boolean = false) {
        DeviceLog.logDebug(LogTag.of(this), "startSearch mSearchHandle:$searchHandle")
        // Queued messages and the previous future (with interruption) are cleared before the
        // callback, map and runnable are replaced.
        clearPendingSearchTasks()
        searchFuture?.cancel(true)
        searchFuture = null
        if (isSearching) {
            stopSearch()
        }
        this.promise = promise
        deviceMap.clear()
        searchRunnable = SearcherRunnable().also {
            it.setIgnoreMulticast(ignoreMulticast)
        }
        // Set before submit so that the first round passes its isSearching check.
        isSearching = true
        searchFuture = AddDeviceThreadPool.submit(searchRunnable!!)
    }

    @Synchronized
    fun stopSearch() {
        logMessage("stopSearch", "stopSearch")
        // Cleared first, so rounds, the SDK callback and handleMessage running on other threads
        // see the stop.
        isSearching = false
        clearPendingSearchTasks()
        stopSearchDevices()
        promise = null //清除监听
        // cancel(true) only reaches round one, while it is still on the pool thread; later rounds
        // on SearchThread are removed by clearPendingSearchTasks.
        searchFuture?.cancel(true)
        searchFuture = null
        searchRunnable = null
    }

    /**
     * The message codes are consecutive, from 1 to 4.
     */
    companion object {
        //搜索设备 设备信息返回
        private const val REQUEST_ON_SEARCH_DEVICE_INFO = 0x01

        //搜索失败
        private const val REQUEST_SEARCH_COMPLETED_BY_ONE = REQUEST_ON_SEARCH_DEVICE_INFO + 1

        //搜索超时
        private const val REQUEST_SEARCH_TIMEOUT = REQUEST_SEARCH_COMPLETED_BY_ONE + 1

        //搜索结果有更新
        private const val REQUEST_SEARCH_COMPLETED = REQUEST_SEARCH_TIMEOUT + 1

        /**
         * 搜索间隔
         */
        private const val REQUEST_SEARCH_DEVICE_INTERVAL = 5000

        /**
         * 搜索次数
         */
        private const val REQUEST_SEARCH_DEVICE_COUNT = 5

        /**
         * 获取字符串
         */
        fun bytesToString(byteArray: ByteArray?): String {
            // A null array throws at !!, and the outer catch returns "".
            try {
                val result = try {
                    String(byteArray!!, Charset.forName("utf-8"))
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                    ""
                }
                // Fixed-size buffers are cut at the first NUL; for example, the bytes for "ABC"
                // followed by zeros give "ABC".
                val index = result.indexOf('\u0000')
                return if (index != -1) result.substring(0, index) else result
            } catch (ignored: Throwable) {
                return ""
            }
        }
    }
}
