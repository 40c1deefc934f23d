/*
 * Appends a single device to the view model's scanResultQueue, with no filtering or conversion.
 */
package com.ralrevel.add_device.ui.search

import app.device3.SmbBluetoothDeviceModel

/** 批量蓝牙查询流单条处理。 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun SmbSearchMainViewViewModel.handleBatchItem(device: SmbBluetoothDeviceModel) {
  scanResultQueue.add(device)
}
