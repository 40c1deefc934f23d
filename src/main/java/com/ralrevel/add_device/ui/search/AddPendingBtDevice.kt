/*
 * Appends a scanned Bluetooth device to the view model's pending list.
 */
package com.ralrevel.add_device.ui.search

import com.ralrevel.add_device.data.model.BluetoothDeviceInfo

private suspend fun SmbSearchMainViewViewModel.addPendingBtDevice(device: BluetoothDeviceInfo) {
    pendingBtDevices.add(device)
}
