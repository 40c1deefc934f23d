/*
 * Forwards the Bluetooth helper's log lines to AppLogger, sending its debug messages as info and
 * its errors as debug, and logging a null tag or text as an empty string.
 */
package com.ralrevel.add_device.sdk.config

import com.elvetor.bluetoothhelper.BluetoothLogger
import com.ralrevel.add_device.utils.AppLogger

class LogCallback : BluetoothLogger {

    override fun logDebug(tag: String?, msg: String?) {
        AppLogger.logInfo(tag?:"", msg?:"")
    }

    override fun logError(tag: String?, msg: String?) {
        AppLogger.logDebug(tag?:"", msg?:"")
    }

}
