/*
 * Sets up the Bluetooth helper with logging, stops any running scan and clears its device list,
 * then starts a new scan that feeds BleScanListener.
 */
package com.ralrevel.add_device.ui.search

import android.app.Activity

import com.elvetor.bluetoothhelper.BluetoothHelper

private suspend fun SmbSearchMainViewViewModel.startScanBle(activity: Activity) {
    BluetoothHelper.getInstance().setUp(activity, BleLogListener())

    BluetoothHelper.getInstance().stopScan();
    BluetoothHelper.getInstance().clearDevices()

    val bleScanListener = BleScanListener(this)

    BluetoothHelper.getInstance().startScan(bleScanListener)
}
