/*
 * Loads channel groups through a newly created MultiWindowPreviewViewModel and hands the result to
 * callback.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.ChannelSelectGroup
import com.ralrevel.play.bean.DevicePlayEntity

/**
 * 实际加载通道组数据（协程），失败时回调空列表
 * @param callback       接收通道组数据的回调
 * @param deviceEntities 设备播放实体列表
 */
suspend fun getDmssChannelSelectGroup(
    callback: (List<ChannelSelectGroup>) -> Unit,
    deviceEntities: List<DevicePlayEntity>
) {
    try {
        callback.invoke(MultiWindowPreviewViewModel().loadChannelGroups())
    } catch (e: Exception) {
        // Any Exception, whether from loading or from the callback, ends with callback receiving
        // an empty list.
        callback.invoke(emptyList())
    }
}
