/*
 * Opens the feedback screen for the serial of the device model that is current in the add-device
 * flow.
 */
package com.ralrevel.add_device.ui.result

import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.flow.AddDeviceFlowProvider

internal object SimActivateFailAction : () -> Unit {
    override fun invoke() {
        AddDeviceContext.getDeviceAddBridge().goFeedback(AddDeviceFlowProvider.getDeviceModel().deviceSerial)
    }
}
