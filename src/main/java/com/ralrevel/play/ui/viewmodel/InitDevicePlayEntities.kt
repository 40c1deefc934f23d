/*
 * Loads device play entities on a new MultiWindowPreviewViewModel and passes them to callback, or
 * an empty list on any Exception.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.DevicePlayEntity

/**
 * 初始化设备播放实体（协程），失败时回调空列表
 */
suspend fun initDevicePlayEntities(callback: (List<DevicePlayEntity>) -> Unit) {
    try {
        callback.invoke(MultiWindowPreviewViewModel().loadDevicePlayEntities())
    } catch (e: Exception) {
        callback.invoke(emptyList())
    }
}
