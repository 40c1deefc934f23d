package com.fendarel.api

/** The device detection module, found at /device_detection/provider. */
interface IDeviceSetBridge : IBaseProvider {
    /** Leaves the device check for the play page it was opened from. */
    fun openPlayHome()
}
