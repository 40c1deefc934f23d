package com.ralrevel.add_device.ui.search

import androidx.fragment.app.FragmentActivity

import com.ralrevel.add_device.utils.AddDeviceUtil
import com.ralrevel.add_device.utils.PermissionHelper2

/**
 * Requests Bluetooth permissions and then location permissions, and publishes a status code to
 * bluetoothStatusData based on the outcome. When both results equal Denied,
 * runCheckBluetoothAndStart runs and status 2 is set. Otherwise the current grant state is checked
 * again. With every permission held, the search starts only if location services and Bluetooth are
 * both on; if not, the location settings screen opens or Bluetooth enabling is requested. Status 2
 * is set in each of these cases, 0 when only location permission is missing, and 3 when any
 * Bluetooth permission is missing.
 */
private suspend fun SmbSearchMainViewViewModel.checkBluetoothPermission1(context: FragmentActivity) {
    val bluetoothPermissionsResult = AddDeviceUtil.requestPermissions(context, AddDeviceUtil.getBluetoothPermissions())

    val locationPermissionResult = AddDeviceUtil.requestPermissions(context, AddDeviceUtil.getLocationPermissions())
    if (bluetoothPermissionsResult == PermissionHelper2.PermissionResult.Denied
        && locationPermissionResult == PermissionHelper2.PermissionResult.Denied) {
        runCheckBluetoothAndStart(context)
        bluetoothStatusData.setValue(2)
    } else {
        if (AddDeviceUtil.hasAllBluetoothPermissions(context)) {
            if (AddDeviceUtil.hasLocationPermissions(context)) {
                // 启动搜索
                if (!AddDeviceUtil.isLocationEnabled(context)) {
                    // Opening the settings screen does not start a search here, but status 2 is
                    // still set below.
                    AddDeviceUtil.openLocationSettingsSafe(context)
                } else {
                    if (!AddDeviceUtil.isBluetoothEnabled()) {
                        runRequestEnableBluetooth()
                    } else {
                        runStartBluetoothSearch(context)
                    }
                }
                bluetoothStatusData.setValue(2)
            } else {
                // With Bluetooth permission but without location permission, the status becomes 0.
                bluetoothStatusData.setValue(0)
            }
        } else {
            bluetoothStatusData.setValue(3)
        }
    }
}
