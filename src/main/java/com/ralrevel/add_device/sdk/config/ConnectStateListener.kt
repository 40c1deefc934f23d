/*
 * Adapts Bluetooth connection-state callbacks to a suspended connect call, resuming the
 * continuation it is given at most once.
 */
package com.ralrevel.add_device.sdk.config

import android.annotation.SuppressLint
import android.bluetooth.BluetoothProfile
import protocol.DeviceSession
import com.elvetor.bluetoothhelper.DHBluetoothDevice
import com.ralrevel.add_device.sdk.DeviceConfigException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ConnectStateListener(private val cont: CancellableContinuation<Boolean>) : DeviceSession {
    /**
     * Service discovery and MTU changes do not affect the connect result.
     */
    override fun onServicesDiscovered(device: DHBluetoothDevice, state: Int) {
    }

    override fun onMtuChanged(device: DHBluetoothDevice, state: Int) {

    }

    @SuppressLint("MissingPermission")
    override fun onConnectionStateChange(device: DHBluetoothDevice, state: Int) {
        // Only the connected and disconnected states act: connected resumes with true,
        // disconnected throws BLE_CONNECT_FAILED, and any other state leaves the caller suspended.
        // Callbacks that arrive after completion or cancellation are ignored.
        if (!cont.isCompleted && !cont.isCancelled) {
            when (state) {
                BluetoothProfile.STATE_CONNECTED -> {
                    cont.resume(true)
                }
                BluetoothProfile.STATE_DISCONNECTED -> {
                    cont.resumeWithException(
                        DeviceConfigException(
                            DeviceConfigException.BLE_CONNECT_FAILED,
                            "STATE_DISCONNECTED"
                        )
                    )
                }
            }
        }
    }

}
