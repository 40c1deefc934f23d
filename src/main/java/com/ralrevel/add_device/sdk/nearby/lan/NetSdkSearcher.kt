/*
 * Runs a repeated LAN device search through the INetSDK native search API and reports what it
 * finds to a single ResultCallback. startSearch resets state and submits a SearchRunnable to
 * AddDeviceThreadPool. Each run opens a native search handle, and later runs are reposted every 5
 * seconds on a private HandlerThread, up to five runs in total. Native callbacks filter devices
 * and store them in the shared devices map, then post messages that the handler turns into promise
 * calls. The volatile searching flag, together with checks that the current searchTask is the same
 * instance, lets stopSearch or a new startSearch silence any run, native callback or queued
 * message from an older search.
 */
package com.ralrevel.add_device.sdk.nearby.lan

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import com.company.NetSDK.CB_fSearchDevicesCBEx
import com.company.NetSDK.DEVICE_NET_INFO_EX2
import com.company.NetSDK.INetSDK
import com.company.NetSDK.NET_IN_STARTSERACH_DEVICE
import com.company.NetSDK.NET_OUT_STARTSERACH_DEVICE
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.utils.AddDeviceThreadPool
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.add_device.utils.ResultCallback
import com.ralrevel.add_device.utils.SmbWifiHelper
import com.ralrevel.extensions.getClassSimpleName
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Future

class NetSdkSearcher(private val context: Context) {

    /**
     * 发现的局域网设备回调
     */
    private var promise: ResultCallback<List<NetDeviceModel>>? = null

    /**
     * 当前的搜索调用句柄
     */
    private var searchHandle: Long = 0

    /**
     * 是否处于搜索状态
     */
    @Volatile
    private var searching = false

    /**
     * Dedicated looper thread, started at construction, that processes result messages and the
     * delayed reposts of SearchRunnable; release quits it, so the instance cannot search again
     * afterwards.
     */
    private val thread = HandlerThread("SearchThread").also { it.start() }

    /**
     * 搜索结果在子线程中回调
     */
    private val handler: Handler by lazy {
        // Every message is dropped once searching is false, so results queued before stopSearch
        // never reach a newer or cleared promise.
        Handler(thread.looper) { msg ->
            if (!searching) {
                return@Handler true
            }
            when (msg.what) {
                //返回一台有效的设备信息
                1 -> promise?.onSuccess(listOf(NetDeviceModel(msg.obj as DEVICE_NET_INFO_EX2)))
                // Posted by the catch block in SearchRunnable.run when any Throwable escapes a
                // run.
                2 -> promise?.onError("", "")
                // Posted after the fifth run, when the search gives up.
                3 -> promise?.timeout()
                //回调当前已发现的全部设备
                4 -> deliverResults()
            }
            return@Handler true
        }
    }

    //搜索任务
    private var searchTask: SearchRunnable? = null
    /**
     * Handle for the first run on the thread pool; runs after it are reposted on the handler
     * instead, which is why both are cleared on restart.
     */
    private var searchFuture: Future<*>? = null

    /**
     * 发现的设备，key：sn 或者 ip，value：当前对应的设备信息
     */
    private val devices = ConcurrentHashMap<String, DEVICE_NET_INFO_EX2>()

    /**
     * 外部发起一次局域网查询
     */
    @Synchronized
    fun startSearch(promise: ResultCallback<List<NetDeviceModel>>, searchByIp: Boolean = false) {
        // Clears old queued work and stops any running search first, then installs the new promise
        // and an empty map before raising searching. searching must be true before submit, because
        // run returns at once when it is false.
        AppLogger.logWarn(getClassSimpleName(),"startSearch mSearchHandle:${this.searchHandle}")
        clearPendingSearchTasks()
        searchFuture?.let {
            it.cancel(true)
            searchFuture = null
        }
        if (searching) {
            //启动一个新的搜索之前需要关闭之前的
            stopSearch()
        }
        this.promise = promise
        this.devices.clear()
        searchTask = SearchRunnable().apply {
            enableIpSearch(searchByIp)
        }
        this.setSearching(true)

        searchFuture = AddDeviceThreadPool.submit(searchTask!!)
    }

    /**
     * 停止局域网查询
     */
    @Synchronized
    fun stopSearch() {
        // searching is lowered first so that native callbacks and handler messages already in
        // flight see it and return early.
        log("stopSearch", "stopSearch")
        this.setSearching(false)
        clearPendingSearchTasks()
        stopNativeSearch()

        this.promise = null
        searchFuture?.cancel(true)
        searchFuture = null
        searchTask = null
    }

    /**
     * 清空所有待处理的搜索任务（Runnable和Handler消息）
     */
    private fun clearPendingSearchTasks() {
        log("NetSdkSearcher", "clearPendingSearchTasks")

        // 移除所有待执行的SearchRunnable
        searchTask?.let {
            // Removes a SearchRunnable that was reposted with postDelayed and has not run yet.
            handler.removeCallbacks(it)
        }

        handler.removeMessages(1) //CALLBACK_SEARCH
        handler.removeMessages(2) //CALLBACK_ERROR
        handler.removeMessages(3) //CALLBACK_TIMEOUT
        handler.removeMessages(4)
    }

    /**
     * 资源释放
     */
    fun release() {
        stopSearch()
        // Clears anything still queued, such as a message already sent but not yet handled, before
        // the looper is shut down.
        handler.removeCallbacksAndMessages(null)
        thread.quitSafely()
        devices.clear()
        log("release", "release")
    }

    private fun log(tag: String, message: String) {
        AppLogger.logWarnPair(getClassSimpleName(), tag, message)
    }

    private fun setSearching(value: Boolean) {
        this.searching = value
    }

    private fun stopNativeSearch() {
        // A handle of 0 means no native search is open, so repeated calls do nothing.
        if (searchHandle != 0L) {
            INetSDK.StopSearchDevices(searchHandle)
            searchHandle = 0
        }
    }

    /**
     * 局域网设备搜索任务
     */
    inner class SearchRunnable() : Runnable {

        /**
         * When true, devices without a serial number but with a dotted IP are stored with the IP
         * as key.
         */
        private var ipSearch: Boolean = false

        /**
         * Counts runs of this instance. Even counts (2, 4) bind the search to the phone's local
         * IP, and count 5 ends the search.
         */
        private var searchCount: Int = 0

        fun enableIpSearch(enabled: Boolean) {
            ipSearch = enabled
        }

        /**
         * For an NVR type during a non-IP search, the entry is stored or replaced only when
         * verifyData is "Multicast". For other devices, a new entry replaces the old one unless
         * the stored entry has wVideoInputCh equal to 2. Each call then posts message 4, so the
         * promise receives the whole cumulative list, not just this device.
         */
        private fun recordDevice(key: String, device: DEVICE_NET_INFO_EX2, deviceType: String, verifyData: String) {
            // 统一处理设备的记录
            if (!ipSearch && !TextUtils.isEmpty(deviceType) && deviceType.startsWith(
                    "NVR",
                    true
                )
            ) {
                if ("Multicast" == verifyData) {
                    devices[key] = device
                }
            } else {
                val existing = devices[key]
                if (existing == null || existing.stuDevInfo.wVideoInputCh != 2) {
                    devices[key] = device
                }
            }

            handler.obtainMessage(4).sendToTarget()
        }

        override fun run() {
            try {
                if (!searching) {
                    return
                }
                this.searchCount++
                //每次搜索之前需要关闭之前的句柄
                synchronized(this@NetSdkSearcher) {
                    // The identity check keeps a stale runnable from an earlier search from
                    // closing the handle that a newer search owns.
                    if (this@NetSdkSearcher.searchTask === this && this@NetSdkSearcher.searchHandle != 0L) {
                        this@NetSdkSearcher.log("SearcherRunnable", "mSearchHandle:${this@NetSdkSearcher.searchHandle} and StopSearchDevices")
                        INetSDK.StopSearchDevices(this@NetSdkSearcher.searchHandle)
                        this@NetSdkSearcher.searchHandle = 0
                    }
                }

                //获取搜索句柄
                val callback = NET_IN_STARTSERACH_DEVICE()
                callback.cbSearchDevices = object : CB_fSearchDevicesCBEx {
                    // Called by the native SDK, possibly on its own thread. It runs concurrently
                    // with the handler, which is why devices is a ConcurrentHashMap.
                    override fun invoke(searchHandle: Long, device: DEVICE_NET_INFO_EX2) {
                        if (!searching) {
                            return
                        }
                        //只处理 IPv4 的设备
                        if (device.stuDevInfo.iIPVersion == 4) {
                            val sn = decodeCString(device.stuDevInfo.szSerialNo)
                            val ip = decodeCString(device.stuDevInfo.szIP)
                            val deviceType = decodeCString(device.stuDevInfo.szDeviceType)
                            val detailType = decodeCString(device.stuDevInfo.szDetailType)
                            val verifyData = decodeCString(device.stuDevInfo.verifyData)
                            val bDhcpEn = device.stuDevInfo.bDhcpEn
                            // Keeps bit0-bit1 only, for example 0x07 gives 3. The value is only
                            // logged.
                            val initStatus = device.stuDevInfo.byInitStatus and 3  // 提取 bit0-bit1
                            val sid = decodeCString(device.szSID)
                            AppLogger.logWarn(getClassSimpleName(),"sn = $sn" + ", ip = $ip" + ", deviceType = $deviceType" + ", detailType = $detailType" +
                                         ", verifyData = $verifyData" + ", bDhcpEn = $bDhcpEn" + ", wVideoInputCh = ${device.stuDevInfo.wVideoInputCh}" +
                                         ", wRemoteVideoInputCh = ${device.stuDevInfo.wRemoteVideoInputCh}" + ", byInitStatus = ${device.stuDevInfo.byInitStatus}" +
                                         ", initStatus = $initStatus" + " ,sid=$sid" + "}" )

                            //如果sn不为空，发现sn对应的设备已经存在并且ip为空或格式不正确时丢弃数据
                            if (!TextUtils.isEmpty(sn)) {
                                if (devices.containsKey(sn)) {
                                    if (TextUtils.isEmpty(ip) || ip.split(".").size != 4) {
                                        return
                                    }
                                }
                            } else {
                                //sn为空时
                                if (!TextUtils.isEmpty(ip) && ip.split(".").size == 4) {
                                    //如果是 ip 搜索，则直接将 ip 作为 key
                                    if (ipSearch) {
                                        recordDevice(ip, device,deviceType, verifyData)
                                        return
                                    }
                                } else {
                                    //ip为空或格式不正确时不进行处理
                                    return
                                }
                            }
                            recordDevice(sn, device, deviceType,verifyData)
                        }
                    }
                }
                // Alternating runs let the SDK search bound to the local address as well as
                // unbound. An address string longer than szLocalIp makes arraycopy throw, and the
                // catch block turns that into an error message.
                if (this.searchCount % 2 == 0) {
                    AppLogger.logWarn(callback.getClassSimpleName(),"StartSearchDevicesEx with ip searchCount:${this.searchCount}")
                    val ipBytes = SmbWifiHelper.getIpAddress(AddDeviceContext.instance.app).toByteArray()
                    System.arraycopy(
                        ipBytes, 0, callback.szLocalIp, 0, ipBytes.size
                    )
                }
                synchronized(this@NetSdkSearcher) {
                    // Rechecked under the lock so that a search stopped or replaced during setup
                    // does not open a new native handle.
                    if (!this@NetSdkSearcher.searching || this@NetSdkSearcher.searchTask !== this) {
                        return
                    }
                    this@NetSdkSearcher.searchHandle = INetSDK.StartSearchDevicesEx(
                        callback, NET_OUT_STARTSERACH_DEVICE()
                    )
                }
                AppLogger.logWarn(getClassSimpleName(),"StartSearchDevicesEx mSearchHandle:${this@NetSdkSearcher.searchHandle}")
                // Trace: runs happen at about 0, 5, 10, 15 and 20 seconds. On the fifth run, the
                // handle it just opened is closed and timeout is posted.
                if (this.searchCount >= 5) {
                    //搜索次数达到上限，超时处理
                    synchronized(this@NetSdkSearcher) {
                        if (this@NetSdkSearcher.searchTask === this) {
                            this@NetSdkSearcher.stopNativeSearch()
                        }
                    }
                    if (this@NetSdkSearcher.searching) {
                        this@NetSdkSearcher.handler.obtainMessage(3, this@NetSdkSearcher.devices)
                            .sendToTarget()
                    }
                } else if (this@NetSdkSearcher.searching) {
                    // 再次执行本次查询任务，最多执行 5 次
                    this@NetSdkSearcher.handler.postDelayed(this, 5000L)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                this@NetSdkSearcher.log("SearcherRunnable","search fail e:${e.message}")
                // The message is queued even if searching is already false; the handler then
                // discards it.
                this@NetSdkSearcher.handler.obtainMessage(2).sendToTarget()
            }
        }
    }

    private fun deliverResults() {
        // 创建当前结果的快照
        val resultsSnapshot = HashMap(devices)
        promise?.onSuccess(resultsSnapshot.values.map { NetDeviceModel(it) })
    }

    companion object {
        /**
         * Decodes a fixed-size native char buffer as UTF-8 and cuts it at the first NUL. For
         * example, bytes of "ABC" followed by zeros give "ABC". A null array makes the !! throw,
         * and the outer catch then returns an empty string.
         */
        fun decodeCString(bytes: ByteArray?): String {
            return try {
                // 尝试转换为字符串
                val charset = Charset.forName("utf-8")
                var tempStr = ""
                try {
                    tempStr = String(bytes!!, charset)
                } catch (e: UnsupportedEncodingException) {
                    // 处理异常，返回空字符串
                    e.printStackTrace()
                }
                // 找到第一个 '\0' 的位置
                val terminatorIndex = tempStr.indexOf('\u0000')
                // 如果找到终止符，截取到终止符之前的部分；否则返回整个字符串
                if (terminatorIndex != -1) {
                    tempStr.substring(0, terminatorIndex)
                } else {
                    tempStr
                }
            } catch (e: Throwable) {
                // 如果异常，返回空字符串
                ""
            }
        }
    }
}
