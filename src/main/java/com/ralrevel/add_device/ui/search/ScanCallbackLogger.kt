/*
 * Forwards the Bluetooth helper's info and warning messages to DeviceLog, and replaces a null tag
 * or message with an empty string.
 */
package com.ralrevel.add_device.ui.search

import com.elvetor.bluetoothhelper.BluetoothLogCallback
import com.ralrevel.add_device.utils.DeviceLog

class ScanCallbackLogger : BluetoothLogCallback {
  override fun info(tag: String?, message: String?) {
    DeviceLog.logInfo(tag ?: "", message ?: "")
  }

  override fun warning(tag: String?, message: String?) {
    DeviceLog.logWarning(tag ?: "", message ?: "")
  }
}
