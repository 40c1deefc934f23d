/*
 * Loads a channel's OSD settings, first from a cached copy and then from the network. The cache
 * read and the adapter call run on the caller's thread. The callbacks and the cache write are
 * posted to the main dispatcher, so the callback may fire twice: first with cached data, then with
 * fresh data. cacheSuccess links the two paths: after a cache hit, a later failure still reports
 * the error but does not send a failure to the callback.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbdevicesetandroid.bean.QueryDeviceOsdResp
import com.google.gson.reflect.TypeToken
import com.ralrevel.cache.DeviceCacheBusinessType
import com.ralrevel.cache.DeviceCacheHelper
import com.ralrevel.device_set.logic.DeviceSetSmbApiAdapter
import com.galtedex.core.utils.GsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 查询设备 OSD 设置。
 *
 * - 先读缓存命中(命中时在主线程回调 success=true + data);
 * - 再发起网络请求,在主线程回调最终结果;
 * - 任何 [Exception] 均不向上 throw,仅通过回调通知失败;
 * - 最后关闭加载。
 */
fun CoroutineScope.queryDeviceOsdBlock(
    deviceId: String,
    channelId: String,
    model: DeviceSetViewModel,
    callback: (success: Boolean, data: QueryDeviceOsdResp.DataBean?) -> Unit
) {
    var cacheSuccess = false
    try {
        // 先读缓存,命中时立即将数据返回给页面
        val cacheText = DeviceCacheHelper.getString(deviceId, channelId, false, DeviceCacheBusinessType.QUERY_DEVICE_OSD.name)
        // An empty string and JSON that fails to decode both count as a miss, so a bad cache entry
        // never stops the network request.
        val cached = if (cacheText.isEmpty()) null else runCatching {
            GsonUtils.instance.fromJsonType<QueryDeviceOsdResp.DataBean>(
                cacheText,
                object : TypeToken<QueryDeviceOsdResp.DataBean>() {}.type
            )
        }.getOrNull()
        if (cached != null) {
            cacheSuccess = true
            launch(Dispatchers.Main) { callback(true, cached) }
        }
        // channelId 为 "-1" 时按通道 "0" 查询
        val channel = if (channelId == "-1") "0" else channelId
        val bean = DeviceSetSmbApiAdapter.queryDeviceOsd(deviceId, channel)
        launch(Dispatchers.Main) {
            callback(true, bean)
            // 网络成功后写入缓存
            val payload = runCatching { GsonUtils.instance.toJson3(bean) }.getOrNull()
            if (payload != null) {
                // The entry is keyed by the original channelId, so a "-1" request keeps its own
                // entry even though it queried channel "0".
                DeviceCacheHelper.putString(
                    deviceId,
                    channelId,
                    false,
                    DeviceCacheBusinessType.QUERY_DEVICE_OSD.name,
                    payload
                )
            }
        }
    } catch (e: Exception) {
        launch(Dispatchers.Main) {
            // 若未在缓存阶段成功,则回调失败
            if (!cacheSuccess) {
                callback(false, null)
            }
            model.onBusinessError(e)
        }
    }
    // Runs on both success and failure, without waiting for the launched callbacks to finish.
    model.showLoading.postValue(false)
}
