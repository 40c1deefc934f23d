/*
 * Stores one face list per device and channel: setFaceList fills it and hasMatchingName reads it
 * to find duplicate names.
 */
package com.ralrevel.device_set.ui.activity.intelligence

import com.talberel.autonet.smbdevicesetandroid.bean.PicListResp
import java.util.concurrent.ConcurrentHashMap

/**
 * 按设备和通道缓存的人脸列表
 * 用于人脸名称重复校验
 */
object FaceListCache {
    private val cache = ConcurrentHashMap<String, List<PicListResp.DataBean.ListBean>>()

    private fun buildKey(deviceId: String, channelNum: String): String {
        return "${deviceId}_$channelNum"
    }

    /**
     * 是否与当前列表已有人脸名称重复（忽略 id 为 excludeFaceId 的人脸）
     * @param inputName 输入的名称，比较前会 trim
     * @param excludeFaceId 需要排除的人脸 id，可为 null
     */
    fun hasMatchingName(deviceId: String, channelNum: String, inputName: String, excludeFaceId: String?): Boolean {
        val trimmed = inputName.trim()
        // A blank name never counts as a duplicate, and a key that was never set acts as an empty
        // list.
        if (trimmed.isEmpty()) return false
        val list = cache[buildKey(deviceId, channelNum)] ?: emptyList()
        return list.any { item ->
            val nameMatch = item.name?.trim().equals(trimmed, ignoreCase = true)
            // A null or empty excludeFaceId excludes nothing. Names are compared trimmed and
            // case-insensitively, so " Bob" matches "bob".
            val excluded = excludeFaceId?.isNotEmpty() == true && item.id == excludeFaceId
            nameMatch && !excluded
        }
    }

    fun setFaceList(deviceId: String, channelNum: String, list: List<PicListResp.DataBean.ListBean>?) {
        // Stores a new list, and null becomes empty, so adding to or removing from the caller's
        // list later doesn't change the cache.
        cache[buildKey(deviceId, channelNum)] = list?.toList() ?: emptyList()
    }
}
