/*
 * Forwards Bluetooth helper log calls to the app logger, turning null tags or messages into empty
 * strings.
 */
package com.ralrevel.add_device.ui.search

import com.elvetor.bluetoothhelper.BluetoothLogger
import com.ralrevel.add_device.utils.AppLogger

/**
 * 蓝牙日志监听器
 */
internal class BleLogListener : BluetoothLogger {
    override fun logError(tag: String?, message: String?) {
        AppLogger.logError(tag ?: "", message ?: "")
    }

    override fun logDebug(tag: String?, message: String?) {
        AppLogger.logDebug(tag ?: "", message ?: "")
    }
}
