/*
 * Supplies the startup device list by delegating to loadOnlineDeviceList.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.DevicePlayEntity

suspend fun MultiWindowPreviewViewModel.loadDevicesForInit(): List<DevicePlayEntity> {
    return loadOnlineDeviceList()
}
