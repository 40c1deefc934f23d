/*
 * Requests the Wi-Fi permissions and reports the outcome through btStatusLive.
 */
package com.ralrevel.add_device.ui.search

import androidx.fragment.app.FragmentActivity

import com.ralrevel.add_device.utils.AddDeviceUtil
import com.ralrevel.add_device.utils.BlueCardModifyPresenter

internal suspend fun SmbSearchMainViewViewModel.checkWifiPermission(activity: FragmentActivity) {
    // check permission
    val requestArr = AddDeviceUtil.instance.getWifiPermissions()
    val result = AddDeviceUtil.instance.requestPermissionV2(activity, requestArr)
    // On a Denied result it starts a LAN search if Wi-Fi is on, or asks to enable Wi-Fi otherwise,
    // then sets status 4; any other result sets status 5.
    if (result == BlueCardModifyPresenter.PermissionResult.Denied) {
        if (AddDeviceUtil.instance.isWifiEnabled2(activity)) {
            startLanSearchForModel()
        } else {
            AddDeviceUtil.instance.enableWifi(activity)
        }
        btStatusLive.value = 4
    } else {
        btStatusLive.value = 5
    }

}
