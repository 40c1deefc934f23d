/*
 * Collects per-channel snapshot pictures from devices and turns each picture into a saved file
 * path, which goes to shared state and to a callback. subscribeAll registers one observer with
 * SnapPicObservable and walks the devices on a background thread. For each channel,
 * subscribeDeviceInternal starts a picture load through DeviceConfigApi, records the returned
 * handle in handles under "sn_ch" and requests a manual shot. When a picture arrives, the observer
 * maps its attachHandle back to that key, writes the bytes to a file and, on the main thread,
 * updates sharedViewModel and calls onThumbnailUpdate. The unsubscribed flag and the lock on
 * handles let unsubscribeAll stop running loops and release handles attached at the same moment.
 * subscribeDevice registers no observer, so its pictures reach this instance only after
 * subscribeAll.
 */
package app.boundary2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.device.notify.Observer2
import app.device.notify.SnapPicObservable
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundarySharedViewModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.DevicePreviewItemDto as DevicePreviewItemDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.SnapPicInfoRawDO
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * 视频通道缩略图/快照图管理器
 * 负责管理视频通道的缩略图订阅、加载和缓存
 *
 * 使用说明：
 * 1. 订阅缩略图：创建实例并调用 subscribeAll(devices)
 * 2. 动态订阅：调用 subscribeDevice(device)
 * 3. 取消订阅：调用 unsubscribeAll() 或 unsubscribeDevice(deviceSn)
 *
 * 功能：
 * - 订阅所有视频设备通道的缩略图
 * - 截图获取最新画面
 * - 缓存缩略图到本地文件
 * - 异步订阅设备
 * 
 * @param sharedViewModel 共享状态 ViewModel
 * @param observerId 观察者 ID（用于区分不同实例）
 * @param onThumbnailUpdate 缩略图更新回调
 * @param context 上下文（用于文件操作）
 */
class ThumbnailSubscriber(
    private val sharedViewModel: BoundarySharedViewModel,
    private val observerId: String,
    private val onThumbnailUpdate: (sn: String, ch: Int, thumbnail: String) -> Unit,
    private val clearCacheOnUnsubscribe: Boolean,
    private val context: Context? = null
) {
    // 订阅状态，取消订阅后中止订阅循环
    @Volatile
    private var unsubscribed = false

    /**
     * Bound to the main looper, so the view model update and the callback run on the main thread
     * while file writing stays on the caller's thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 缩略图订阅句柄映射：key = "sn_ch", value = attachHandle
     */
    private val handles = ConcurrentHashMap<String, Long>()

        /**
     * 缩略图订阅观察者
     */
    private val observer = object : Observer2<SnapPicInfoRawDO> {
        // Hands the constructor's observerId to the observable to tell this instance apart from
        // other registered observers.
        override fun getObserverId(): String {
            return this@ThumbnailSubscriber.observerId
        }

        override fun update(data: SnapPicInfoRawDO) {
                val handle = data.attachHandle
                // Handle 0 is never stored, because failed or zero attach results are skipped, so
                // such updates cannot match a channel. Updates without picture data are dropped.
                if(handle == 0L) return
                val bitmap = data.picData ?:return
                handleThumbnailUpdate(handle, bitmap)
        }
    }

    /**
     * 处理缩略图更新
     * 根据 attachHandle 查找对应的 sn + ch，并更新缩略图
     */
    private fun handleThumbnailUpdate(attachHandle: Long, bitmap: ByteArray) {

        // 反向查找 attachHandle 对应的 sn + ch
        val item = handles.entries.find { it.value == attachHandle }
        // The reverse lookup scans every entry. Handles this instance never stored, or already
        // removed by an unsubscribe, are logged and ignored.
        if (item == null) {
            Log.w("Boundary.SnapPicSubMgr", "handleThumbnailUpdate: attachHandle=$attachHandle not found in map")
            return
        }
        // The key is split at its first underscore, so "SN1_2" gives serial "SN1" and channel 2. A
        // channel part that is not a number ends the update.
        val snAndCh = item.key.split("_", limit = 2)  //"${sn}_${channelIndex}"
        if (snAndCh.size != 2) return
        val sn = snAndCh[0]  //deviceSn
        val ch = snAndCh[1].toIntOrNull() ?: return  //channelIndex

        // The file is written on the thread that delivered the update. The path is still posted
        // when it is empty because there is no context or the write failed.
        Log.i("Boundary.SnapPicSubMgr", "handleThumbnailUpdate: sn=$sn, ch=$ch, handle=$attachHandle")
        // 保存图片到文件
        val filePath = saveSnapPicToFile(bitmap, item.key)

        // 在主线程中同步状态和通知
        handler.post {
            // 更新 sharedViewModel 缓存
            sharedViewModel.setChannelThumbnail(sn, ch, filePath)
            onThumbnailUpdate(sn, ch, filePath)
        }
    }

    /**
     * 保存截图到文件
     * @param picBytes 截图数据
     * @param key 通道标识（sn_ch）
     * @return 图片文件路径，失败返回空字符串
     */
    private fun saveSnapPicToFile(picBytes: ByteArray, key: String): String {
        // Without a context nothing is written and the empty path is returned.
        val ctx = context ?: return ""
        return try {
            val dir = File(ctx.filesDir, "videoSnap")
            if (!dir.exists()) dir.mkdirs()

            // Millisecond precision gives repeated shots of one channel distinct names such as
            // snap_SN1_2_<timestamp>.png. Older files are not removed here.
            val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date())
            val fileName = "snap_${key}_$timestamp.png"
            val file = File(dir, fileName)

            FileOutputStream(file).use { it.write(picBytes) }
            file.absolutePath
        } catch (e: Exception) {
            Log.e("Boundary.SnapPicSubMgr", "saveSnapPicToFile: failed, ${e.message}", e)
            ""
        }
    }


    /**
     * 订阅所有设备的缩略图
     * @param devices 设备预览项列表
     */
    fun subscribeAll(devices: List<DevicePreviewItemDTO>) {
        // Cleared first so the instance can subscribe again after unsubscribeAll has set the flag.
        unsubscribed = false
        // 添加订阅缩略图的 Observer
        SnapPicObservable.addObserver(observer)

        // Iterates a copy, so changes to the caller's list after this call do not affect the
        // worker thread.
        val devicesCopy = devices.toList()
        Thread {
            for (device in devicesCopy) {
                // Checked before each device, so unsubscribeAll stops the loop at the next device
                // boundary or inside subscribeDeviceInternal at the next channel.
                if (unsubscribed) {
                    Log.i("Boundary.SnapPicSubMgr", "subscribeAll: aborted, isUnsubscribed=true")
                    return@Thread
                }

                // Devices that need login are skipped, and this loop does not try them again.
                if (device.needsLogin()) {
                    Log.i("Boundary.SnapPicSubMgr", "subscribeAll: skip error device sn=${device.deviceSn}")
                    continue
                }

                subscribeDeviceInternal(device)
            }
        }.start()
    }

    /**
     * 动态订阅单个设备的缩略图
     * 用于设备登录成功后异步订阅
     *
     * @param device 设备预览项
     */
    fun subscribeDevice(device: DevicePreviewItemDTO) {
        // Each call starts its own thread. It does not reset the unsubscribed flag, so after
        // unsubscribeAll it stops at the first channel check.
        Thread { subscribeDeviceInternal(device) }.start()
    }

    /**
     * 动态订阅单个设备的缩略图（内部方法）
     *
     * @param device 设备预览项
     */
    private fun subscribeDeviceInternal(device: DevicePreviewItemDTO) {
        // A device without a login handle gets no subscriptions. The channel count sets how many
        // channels are tried.
        val loginHandle = device.getLoginHandleOptional() ?: return
        val channelCount = device.deviceChannelCount

        for (ch in 0 until channelCount) {
            if (unsubscribed) {
                Log.i("Boundary.SnapPicSubMgr", "subscribeDeviceInternal: aborted, isUnsubscribed=true, sn=${device.deviceSn}")
                return
            }

            val key = "${device.deviceSn}_$ch"
            // Channels that already have a cached thumbnail are skipped. When
            // clearCacheOnUnsubscribe is false, a later subscribe attaches nothing for those
            // channels.
            if(sharedViewModel.getChannelThumbnail(device.deviceSn,ch) !=null)continue

            try {
                val startRealResponse = DeviceConfigApi.instance.startRealLoadPicture(loginHandle, ch)
                // A failed call, a null handle or a handle of 0 skips only this channel; the loop
                // goes on with the next one.
                if (!startRealResponse.success ||startRealResponse.data==null || startRealResponse.data == 0L) {
                    Log.w("Boundary.SnapPicSubMgr", "subscribeDevice: attach failed, sn=${device.deviceSn}, channel=$ch")
                    continue
                }
                val handle = startRealResponse.data ?: 0L
                // 订阅缩略图
                val attached = synchronized(handles) {
                    // The flag is read and the handle stored under the same lock that
                    // unsubscribeAll uses to set the flag. A handle is therefore either in the map
                    // before unsubscribeAll goes over it, or released right here.
                    val active = !unsubscribed
                    if (active) handles[key] = handle
                    active
                }
                if (!attached) {
                    DeviceConfigApi.instance.stopLoadPic(handle)
                    Log.i("Boundary.SnapPicSubMgr", "subscribeDeviceInternal: aborted, isUnsubscribed=true, sn=${device.deviceSn}")
                    return
                }
                Log.i("Boundary.SnapPicSubMgr", "subscribeDevice: attached, sn=${device.deviceSn}, channel=$ch, handle=$handle")

                // 截图
                val snapPic = DeviceConfigApi.instance.snapManualShot(loginHandle, ch)
                // The shot result is only logged. The thumbnail comes from observer updates that
                // carry the handle stored above.
                Log.i("Boundary.SnapPicSubMgr", "subscribeDevice: manualSnapPic result=$snapPic, sn=${device.deviceSn}, channel=$ch")
            } catch (e: Exception) {
                // An exception affects only this channel; the loop goes on with the next one.
                Log.e("Boundary.SnapPicSubMgr", "subscribeDevice: error sn=${device.deviceSn}, channel=$ch, ${e.message}", e)
            }
        }
    }


    /**
     * 取消所有设备的缩略图订阅
     */
    fun unsubscribeAll() {
        // Set under the handles lock so that it pairs with the check-and-store in
        // subscribeDeviceInternal.
        synchronized(handles) { unsubscribed = true }
        SnapPicObservable.removeObserver(observer)

        // With no handles and no cache clearing there is nothing to do. When
        // clearCacheOnUnsubscribe is true, the block runs even with an empty map so that cached
        // thumbnails are cleared.
        if (handles.isNotEmpty() || clearCacheOnUnsubscribe) {
            handles.forEach { (key, handle) ->
                if (handle != 0L) {
                    // A failure to stop one handle is logged and does not stop the others.
                    try {
                        val sn = key.substringBeforeLast("_")
                        DeviceConfigApi.instance.stopLoadPic(handle)
                        Log.i("Boundary.SnapPicSubMgr", "unsubscribeAll: detached, sn=$sn, handle=$handle")
                    } catch (e: Exception) {
                        Log.e("Boundary.SnapPicSubMgr", "unsubscribeAll: error handle=$handle, ${e.message}", e)
                    }
                }
            }
            // The map is cleared after the loop, so every entry is dropped even when stopLoadPic
            // threw.
            handles.clear()
            if(clearCacheOnUnsubscribe)
                sharedViewModel.clearChannelThumbnails()
        }
    }

    /**
     * 取消指定设备的缩略图订阅
     * @param deviceSn 设备唯一标识
     */
    fun unsubscribeDevice(deviceSn: String) {
        // The trailing underscore keeps serial "SN1" from matching keys of "SN10", such as
        // "SN10_0".
        val prefix =  "${deviceSn}_"
        val sns = handles.keys.filter { it.startsWith(prefix) }
        sns.forEach { key ->
            val handle = handles.remove(key)
            // remove returns the handle at most once per key, so a handle removed concurrently is
            // not stopped twice by this method.
            if (handle != null && handle != 0L) {
                try {
                    DeviceConfigApi.instance.stopLoadPic(handle)
                    Log.i("Boundary.SnapPicSubMgr", "unsubscribeDevice: detached, sn=$deviceSn, handle=$handle")
                } catch (e: Exception) {
                    Log.e("Boundary.SnapPicSubMgr", "unsubscribeDevice: error sn=$deviceSn, handle=$handle, ${e.message}", e)
                }
            }
        }
    }

    companion object
}
