/*
 * Returns the device play entities from fetchDevicePlayEntities unchanged.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.DevicePlayEntity

/**
 *
 * 加载初始设备播放实体
 *
 */
suspend fun MultiWindowPreviewViewModel.loadInitialDevicePlayEntities(): List<DevicePlayEntity> {
    return fetchDevicePlayEntities()
}
