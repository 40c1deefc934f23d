package com.ralrevel.add_device.ui.search

import androidx.fragment.app.FragmentActivity

import com.ralrevel.add_device.utils.AddDeviceUtil
import com.ralrevel.add_device.utils.PermissionHelper2

/**
 * Requests Wi-Fi permissions. When the result equals Denied, it starts a LAN search if Wi-Fi is
 * connected, or else opens Wi-Fi settings, and then sets status 4. Any other result only sets
 * status 5.
 */
suspend fun SmbSearchMainViewViewModel.checkWifiPermission1(context: FragmentActivity) {
    val wifiPermissionsResult =AddDeviceUtil.requestPermissions(
            context,
            AddDeviceUtil.getWifiPermissions()
        )

    if (wifiPermissionsResult == PermissionHelper2.PermissionResult.Denied) {
        val isWifiConnected = AddDeviceUtil.isWifiConnected(context)
        if (isWifiConnected) {
            // WiFi 已连接,启动搜索
            runStartLanSearch()
        } else {
            // WiFi 未连接,引导用户连接 WiFi
            AddDeviceUtil.openWifiSettings(context)
        }
        // Status 4 is set whether the LAN search started or the settings screen opened.
        bluetoothStatusData.setValue(4)
    } else {
        bluetoothStatusData.setValue(5)
    }
}
