/*
 * Turns callback-based Bluetooth connection results into a suspending coroutine that yields the
 * device serial number as a String. A connection result of 2 starts a serial-number query. That
 * query's nested callback resumes the same continuation. Any other result resumes the continuation
 * with a kGetSNError exception. A continuation may be resumed only once, so the nested callback
 * checks isCancelled and isCompleted before resuming it.
 */
package com.ralrevel.add_device.ui.search

import callback.ConnectStateCallback
import callback.ExceptionDeviceCallback

import com.elvetor.bluetoothhelper.BluetoothHelper
import com.elvetor.bluetoothhelper.DHBluetoothDevice
import com.elvetor.bluetoothhelper.DHBluetoothException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

internal class BluetoothConnectCallback(private val continuation: CancellableContinuation<String>) : ConnectStateCallback {
    /**
     * Pair and auth status events are ignored, so only onConnectionResult and the serial-number
     * callbacks settle the continuation.
     */
    override fun onPairStatus(device: DHBluetoothDevice?, status: Int) {
    }

    override fun onAuthStatus(device: DHBluetoothDevice?, status: Int) {
    }

    override fun onConnectionResult(device: DHBluetoothDevice, result: Int) {
        if (result == 2) { // 2 时读取设备序列号
            BluetoothHelper.getInstance().querySerialNumber(device, SerialNumberCallback(continuation))
        } else {
            continuation.resumeWithException(
                DHBluetoothException(
                    "蓝牙连接异常",
                    DHBluetoothException.DHBluetoothExceptionCode.kGetSNError
                )
            )
        }
    }

    private class SerialNumberCallback(private val continuation: CancellableContinuation<String>) :
        ExceptionDeviceCallback {
        override fun onSerialNumber(device: DHBluetoothDevice, sn: String?) {
            if (sn != null) {
                // Returning here keeps a late serial number from resuming a continuation that has
                // already been cancelled or completed.
                if (continuation.isCancelled || continuation.isCompleted) return
                continuation.resume(sn)
            }
        }

        override fun onSerialNumberError(device: DHBluetoothDevice?, dhBluetoothException: DHBluetoothException?) {
            if (continuation.isCancelled || continuation.isCompleted) return
            // A null exception is swapped for a generic kGetSNError exception, so the caller still
            // gets a failure.
            if (dhBluetoothException != null) {
                continuation.resumeWithException(dhBluetoothException)
            } else {
                continuation.resumeWithException(
                    DHBluetoothException(
                        "onGetSNError",
                        DHBluetoothException.DHBluetoothExceptionCode.kGetSNError
                    )
                )
            }
        }
    }
}
