/*
 * Receives snapshot pictures for device channels and passes them to the UI. subscribeAll and
 * subscribeDevice start a picture load for each channel on a background thread and record the
 * returned attach handle in attachHandles under the key "sn_channel". The registered observer maps
 * each incoming handle back to its key and writes the picture to a file. Then, on the main thread,
 * it stores the path in the shared view model and calls onThumbnailUpdate. unsubscribeAll raises
 * isUnsubscribed, stops every recorded handle and empties the map; a lock on attachHandles keeps
 * any handle from being recorded after that.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundarySharedViewModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.DevicePreviewItemDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.SnapPicInfoRawDO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

import observer.Observer2
import observer.SnapPicRegistry

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Video Snap图接收订阅管理
 *
 * 职责：
 * - 注册/注销缩略图回调观察者
 * - 发起/停止各通道的抓图订阅
 * - 处理缩略图回调并通知上层更新 UI
 * - 按设备开始/结束订阅
 *
 * @param sharedViewModel Boundary 共享数据，用于存储缩略图资源
 * @param observerId 观察者唯一 ID
 * @param onThumbnailUpdate 缩略图更新回调（用于通知上层刷新界面）
 * @param clearCacheOnUnsubscribe 取消全部订阅时是否清空缩略图缓存
 * @param context 用于保存缩略图文件，为空时不保存
 */

class SnapPicSubMgr(
    private val sharedViewModel: BoundarySharedViewModel,
    private val observerId: String,
    private val onThumbnailUpdate: (deviceSn: String, channel: Int, filePath: String) -> Unit,
    private val clearCacheOnUnsubscribe: Boolean,
    private val context: Context?
) {

    companion object {
        private const val TAG = "Boundary.SnapPicSubMgr"
    }

    /**
     * Set by unsubscribeAll and cleared by subscribeAll. It is volatile because background
     * subscribe threads read it between channels.
     */
    @Volatile
    private var isUnsubscribed = false

    /** deviceSn_channel -> attachHandle 映射 */
    private val attachHandles = ConcurrentHashMap<String, Long>()

    /** 回调内需要切回主线程更新 UI */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Callbacks with a zero handle or no picture data are dropped here; handles that are not in
     * attachHandles are dropped later in handleThumbnailUpdate.
     */
    private val thumbnailObserver = object : Observer2<SnapPicInfoRawDO> {
        override fun getObserverId(): String = this@SnapPicSubMgr.observerId

        override fun update(data: SnapPicInfoRawDO) {
            val attachHandle = data.attachHandle
            if (attachHandle == 0L) return
            val picData = data.picData ?: return
            handleThumbnailUpdate(attachHandle, picData)
        }
    }

    /** 处理缩略图回调（回调线程），切回主线程更新 UI */
    private fun handleThumbnailUpdate(attachHandle: Long, picData: ByteArray) {
        // The reverse lookup scans every entry, so its cost grows with the number of attached
        // channels. A handle that was removed before its callback arrived is not found.
        val deviceChannelKey = attachHandles.entries
            .find { it.value == attachHandle }
            ?.key

        if (deviceChannelKey == null) {
            Log.w(TAG, "handleThumbnailUpdate: attachHandle=$attachHandle not found in map")
            return
        }

        // Example: key "ABC123_2" splits into "ABC123" and "2", giving sn ABC123 and channel 2.
        val parts = deviceChannelKey.split("_", limit = 2)
        if (parts.size != 2) return
        val sn = parts[0]
        val ch = parts[1].toIntOrNull() ?: return

        Log.i(TAG, "handleThumbnailUpdate: sn=$sn, ch=$ch, handle=$attachHandle")

        // The file is written on the callback thread and only the UI update goes through handler.
        // An empty path is still posted when saving is skipped or fails.
        val filePath = saveSnapPicToFile(picData, deviceChannelKey)

        handler.post {
            notifyThumbnailUpdate(sn, ch, filePath)
        }
    }

    /** 保存缩略图文件到 videoSnap/snap_{sn}_{ch}_{timestamp}.png */
    private fun saveSnapPicToFile(picData: ByteArray, key: String): String {
        // Without a context nothing is written and the empty string becomes the path.
        val context = this.context ?: return ""
        return try {
            val dir = File(context.filesDir, "videoSnap")
            if (!dir.exists()) dir.mkdirs()
            // The millisecond timestamp in the name keeps successive snapshots of one channel in
            // separate files.
            val time = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date())
            val file = File(dir, "snap_${key}_${time}.png")
            file.outputStream().use { it.write(picData) }
            file.absolutePath
        } catch (e: Exception) {
            Log.e(TAG, "saveSnapPicToFile: failed, ${e.message}", e)
            ""
        }
    }

    /** 通知更新，保存到 ViewModel 并回调上层 */
    private fun notifyThumbnailUpdate(deviceSn: String, channel: Int, filePath: String) {
        // Runs on the main thread. The view model is updated before the callback, so the callback
        // can already read the new path from it.
        sharedViewModel.setChannelThumbnail(deviceSn, channel, filePath)
        onThumbnailUpdate(deviceSn, channel, filePath)
    }

    /** 为指定设备的各通道添加缩略图订阅 */
    private fun subscribeDeviceInternal(previewItem: DevicePreviewItemDto) {
        // A device without a login handle gets no subscriptions at all.
        val loginHandle = previewItem.loginHandle ?: return
        val channelCount = previewItem.deviceChannelCount

        for (ch in 0 until channelCount) {
            // Checked before each channel, so unsubscribeAll stops a running loop once the current
            // channel is done.
            if (isUnsubscribed) {
                Log.i(TAG, "subscribeDeviceInternal: aborted, isUnsubscribed=true, sn=${previewItem.deviceSn}")
                return
            }
            val key = "${previewItem.deviceSn}_$ch"

            // Channels that already have a thumbnail or an attachment are skipped, so repeating a
            // subscribe only attaches the missing channels.
            if (sharedViewModel.getChannelThumbnail(previewItem.deviceSn, ch) != null || attachHandles.containsKey(key)) {
                continue
            }

            try {
                val startResult = NetSdkApiModule.startRealLoadPicture(loginHandle, ch)
                val attachHandle = startResult.data
                // A failed attach moves on to the next channel without retrying. Because no handle
                // is stored, a later subscribe tries that channel again.
                if (!startResult.success || attachHandle == null || attachHandle == 0L) {
                    Log.w(TAG, "subscribeDevice: attach failed, sn=${previewItem.deviceSn}, channel=$ch")
                    continue
                }

                var previous: Long? = null
                // The flag check and the put share the lock that unsubscribeAll holds while
                // setting the flag. Either the handle is in the map before the flag rises, and
                // unsubscribeAll stops it, or it is never stored and is stopped just below.
                val attached = synchronized(attachHandles) {
                    val active = !isUnsubscribed
                    if (active) previous = attachHandles.put(key, attachHandle)
                    active
                }
                if (!attached) {
                    NetSdkApiModule.stopLoadPic(attachHandle)
                    Log.i(TAG, "subscribeDeviceInternal: aborted, isUnsubscribed=true, sn=${previewItem.deviceSn}")
                    return
                }
                // A subscribe running at the same time attached this channel too: its handle is
                // replaced, so it is stopped here.
                previous?.let { NetSdkApiModule.stopLoadPic(it) }
                Log.i(TAG, "subscribeDevice: attached, sn=${previewItem.deviceSn}, channel=$ch, handle=$attachHandle")

                // 尝试主动抓图一次
                val manualResult = NetSdkApiModule.snapManualShot(loginHandle, ch)
                Log.i(TAG, "subscribeDevice: manualSnapPic result=$manualResult, sn=${previewItem.deviceSn}, channel=$ch")
            } catch (e: Exception) {
                Log.e(TAG, "subscribeDevice: error sn=${previewItem.deviceSn}, channel=$ch, ${e.message}", e)
            }
        }
    }

    /** 订阅列表中各设备的缩略图（跳过异常设备） */
    fun subscribeAll(deviceList: List<DevicePreviewItemDto>) {
        // Clears any flag left by an earlier unsubscribeAll. The observer is registered before the
        // thread starts, so callbacks for the new handles have a receiver.
        isUnsubscribed = false
        SnapPicRegistry.addObserver(thumbnailObserver)
        // The snapshot copy means later changes to the caller's list do not affect the running
        // thread.
        val items = deviceList.toList()

        Thread {
            for (item in items) {
                if (isUnsubscribed) {
                    Log.i(TAG, "subscribeAll: aborted, isUnsubscribed=true")
                    return@Thread
                }
                if (item.isLoginRequired) {
                    Log.i(TAG, "subscribeAll: skip error device sn=${item.deviceSn}")
                    continue
                }
                subscribeDeviceInternal(item)
            }
        }.start()
    }

    /** 单独为一台设备启动缩略图订阅 */
    fun subscribeDevice(previewItem: DevicePreviewItemDto) {
        // Does not reset isUnsubscribed or register the observer. After unsubscribeAll it returns
        // at the first channel, and pictures reach the UI only while subscribeAll's observer is
        // registered.
        Thread { subscribeDeviceInternal(previewItem) }.start()
    }

    /** 取消该观察者所有订阅 */
    fun unsubscribeAll() {
        synchronized(attachHandles) { isUnsubscribed = true }
        SnapPicRegistry.removeObserver(thumbnailObserver)
        // With no handles to stop and no cache to clear there is nothing left to do.
        if (attachHandles.isEmpty() && !clearCacheOnUnsubscribe) return
        for ((key, handle) in attachHandles) {
            if (handle != 0L) {
                try {
                    // The serial number is taken only for the log line.
                    val sn = key.substringBeforeLast("_")
                    NetSdkApiModule.stopLoadPic(handle)
                    Log.i(TAG, "unsubscribeAll: detached, sn=$sn, handle=$handle")
                } catch (e: Exception) {
                    Log.e(TAG, "unsubscribeAll: error handle=$handle, ${e.message}", e)
                }
            }
        }
        // No entries can be added once the flag is set, so clearing here drops only handles the
        // loop has already processed, including those whose stop threw.
        attachHandles.clear()
        if (clearCacheOnUnsubscribe) {
            sharedViewModel.clearChannelThumbnails()
        }
    }

    /** 取消该设备所有通道的缩略图订阅 */
    fun unsubscribeDevice(deviceSn: String) {
        // Thumbnails in the view model are kept, so a later subscribe for this device skips
        // channels that already have one.
        val keysToRemove = attachHandles.keys.filter { it.startsWith("${deviceSn}_") }
        for (key in keysToRemove) {
            val handle = attachHandles.remove(key)
            if (handle != null && handle != 0L) {
                try {
                    NetSdkApiModule.stopLoadPic(handle)
                    Log.i(TAG, "unsubscribeDevice: detached, sn=$deviceSn, handle=$handle")
                } catch (e: Exception) {
                    Log.e(TAG, "unsubscribeDevice: error sn=$deviceSn, handle=$handle, ${e.message}", e)
                }
            }
        }
    }

}
