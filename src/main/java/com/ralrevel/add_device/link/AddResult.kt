package com.ralrevel.add_device.link

/**
 * What [AddStateListener.onResult] reports at the end of an add: success, with the message that
 * the flow gives (as [AddDeviceCallback.onResult] does).
 */
data class AddResult(val isSuccess: Boolean, val message: String = "")
