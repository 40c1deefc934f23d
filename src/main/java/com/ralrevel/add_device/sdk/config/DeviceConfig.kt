/*
 * Declares the contract for adding a device to the network: a caller checks readiness, prepares,
 * connects and then polls isConnected, while an optional listener receives step callbacks. A
 * nested factory picks the implementation from the add type code.
 */
package com.ralrevel.add_device.sdk.config

import com.ralrevel.add_device.data.model.DeviceModel

interface DeviceConfig {
    suspend fun checkReady(): Boolean
    suspend fun prepare()
    suspend fun connect()
    suspend fun isConnected(): Boolean
    fun setSetupListener(listener: StatusListener?)
    fun release()
    fun isActive(): Boolean

    /**
     * Every callback passes the next flag together with its message text.
     */
    interface StatusListener {
        fun onStepStarted(next:Boolean,message: String)
        fun onStepFinished(next:Boolean,message: String)
        fun onApSwitched(next:Boolean,message: String)
        fun onConfigSent(next:Boolean,message: String)
        fun onLoginResult(next:Boolean,message: String)
        fun onStepFailed(next:Boolean,message: String)
    }

    class DeviceConfigFactory {
        companion object {
            // Maps the add type code to its config implementation
            fun create(addType: Int,deviceModel: DeviceModel):DeviceConfig?{
                // Code 3 and any other unmapped value return null, so callers must handle an
                // unsupported add type.
                return when(addType){
                    0 -> SoftApDeviceConfig(deviceModel)
                    4 -> BluetoothDeviceConfig(deviceModel)
                    2 -> LanDeviceConfig(deviceModel)
                    1 -> PassthroughDeviceConfig(deviceModel)
                    5 -> SkipLoginDeviceConfig(deviceModel)
                    else -> null
                }
            }
        }
    }

}
