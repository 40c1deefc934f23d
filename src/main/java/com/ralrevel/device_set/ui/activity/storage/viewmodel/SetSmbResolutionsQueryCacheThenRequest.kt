/*
 * Sends channel resolution modes to the device API. When the call succeeds, it merges a second
 * list into the per-channel resolution cache and reports the result on the main thread. When the
 * call fails, it reports the error on the main thread. The cache lookup step yields null, so the
 * early success callback is skipped and hadCache is false.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

import com.talberel.autonet.smbcommonandroid.bean.SetSmbResolutionsParam
import com.ralrevel.cache.DeviceCacheBusinessType
import com.ralrevel.cache.DeviceCacheHelper
import com.ralrevel.device_set.logic.DeviceSetApi
import com.ralrevel.device_set.ui.activity.storage.VideoResolutionItem
import com.galtedex.core.utils.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 设置通道分辨率：请求成功后更新本地分辨率缓存，并在主线程回调结果
 */
internal suspend inline fun setSmbResolutionsQueryCacheThenRequest(
    channelResolutionList: MutableList<VideoResolutionItem>,
    deviceId: String,
    cacheKey: String,
    channelResolutionList2: MutableList<VideoResolutionItem>,
    skipOnErrorWhenHadCache: Boolean,
    crossinline onError: (Throwable) -> Unit,
    crossinline onResult: (Result<Boolean>) -> Unit
) {
    // 默认的缓存查询不返回数据
    val cache = runCatching<Boolean?> { null }.getOrNull()
    val hadCache = cache != null
    if (cache != null) {
        withContext(Dispatchers.Main) {
            onResult(Result.success(cache))
        }
    }
    // Any exception from building the parameters or from DeviceSetApi.setSmbResolutions is caught
    // into result instead of being thrown, and result is what onResult receives.
    val result = runCatching {
        val channelModes = mutableListOf<SetSmbResolutionsParam.ChannelModesBean>()
        // Each item becomes one ChannelModesBean carrying its mode, type and channelId, and list
        // order is kept.
        channelResolutionList.forEach {
            SetSmbResolutionsParam.ChannelModesBean().apply {
                mode = it.mode
                type = it.type
                channelId = it.channelId
            }.let(channelModes::add)
        }
        SetSmbResolutionsParam().apply {
            this.deviceId = deviceId
            this.channelModes = channelModes
        }.let(DeviceSetApi::setSmbResolutions)
    }
    result.onSuccess {
        // Failures while reading, parsing or writing the cache are caught here, so they never turn
        // a successful request into an error callback.
        runCatching {
            val cached = DeviceCacheHelper.getString(
                cacheKey,
                "",
                false,
                DeviceCacheBusinessType.DEVICE_RESOLUTIONS_INFO.name
            )
            // An empty or unparsable cached string yields null, and then nothing is written, so
            // the cache is only updated when a map already exists.
            val m: MutableMap<Int, MutableList<VideoResolutionItem>>? = if (cached.isNotEmpty()) {
                runCatching<MutableMap<Int, MutableList<VideoResolutionItem>>?> {
                    GsonUtils.fromJson(cached, DeviceResolutionsCacheTypeToken().type)
                }.getOrNull()
            } else {
                null
            }
            m?.run {
                // Each entry replaces that channel's whole list with a one-item list. For example,
                // items for channels 1 and 3 overwrite keys 1 and 3, and other keys stay as they
                // were.
                channelResolutionList2.forEach {
                    put(it.channelId, mutableListOf(it))
                }
                val json = runCatching { GsonUtils.toJson(this) }.getOrNull()
                if (json != null) {
                    DeviceCacheHelper.putString(
                        cacheKey,
                        "",
                        false,
                        DeviceCacheBusinessType.DEVICE_RESOLUTIONS_INFO.name,
                        json
                    )
                }
            }
        }
        // onResult runs only after the cache update attempt has finished.
        withContext(Dispatchers.Main) {
            onResult(result)
        }
    }.onFailure {
        // hadCache is false here, so onError is called on every failure.
        if (!skipOnErrorWhenHadCache || !hadCache) {
            // 默认的错误处理为空
            runCatching { }
            withContext(Dispatchers.Main) {
                onError(it)
            }
        }
    }
}
