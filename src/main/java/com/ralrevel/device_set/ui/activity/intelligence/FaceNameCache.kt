/*
 * Keeps the last known face list for each device and channel, so a typed name can be checked for
 * duplicates without fetching again. cacheFaces must be called first; until then, hasDuplicateName
 * sees an empty list and returns false.
 */
package com.ralrevel.device_set.ui.activity.intelligence

import com.talberel.autonet.smbdevicesetandroid.bean.PicListResp
import java.util.concurrent.ConcurrentHashMap

/**
 * 人脸库名称（人脸名）缓存
 */
object FaceNameCache {
    private val faceListCache = ConcurrentHashMap<String, List<PicListResp.DataBean.ListBean>>()

    /**
     * For example, device "A1" and channel "2" give the key "A1_2".
     */
    private fun cacheKey(deviceId: String, channelNum: String): String = "${deviceId}_$channelNum"

    fun cacheFaces(deviceId: String, channelNum: String, list: List<PicListResp.DataBean.ListBean>?) {
        // Stores a copy of the list, and a null list stores an empty one, so later checks report
        // no duplicates.
        faceListCache[cacheKey(deviceId, channelNum)] = list?.toList() ?: emptyList()
    }

    fun hasDuplicateName(deviceId: String, channelNum: String, inputName: String, excludeFaceId: String?): Boolean {
        val trimmedName = inputName.trim()
        if (trimmedName.isEmpty()) return false
        val data = faceListCache[cacheKey(deviceId, channelNum)] ?: emptyList()
        // The match ignores case and outer spaces, so " Tom " matches "tom". The face whose id
        // equals excludeFaceId is skipped, so an edited face does not clash with its own name. A
        // null or empty exclude id skips nothing.
        return data.any { item ->
            item.name?.trim()?.equals(trimmedName, ignoreCase = true) == true &&
                    !(excludeFaceId?.isNotEmpty() == true && item.id == excludeFaceId)
        }
    }
}
