/*
 * Sets up the shared BluetoothHelper with a ScanCallbackLogger for its log output, prepares it and
 * starts scanning, then attaches a ScanResultHandler bound to this view model to receive results.
 */
package com.ralrevel.add_device.ui.search

import android.app.Activity
import com.elvetor.bluetoothhelper.BluetoothHelper

/** 初始化并启动蓝牙扫描。 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun SmbSearchMainViewViewModel.startBluetoothScan(activity: Activity) {
  BluetoothHelper.getInstance().initialize(activity, ScanCallbackLogger())
  BluetoothHelper.getInstance().prepare()
  BluetoothHelper.getInstance().startScan()
  BluetoothHelper.getInstance().setScanCallback(ScanResultHandler(this))
}
