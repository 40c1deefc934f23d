/*
 * Turns a scanned QR string into a DeviceModel and returns the Boolean from the add-state
 * controller's checkDevice. If the serial number is missing or shorter than 8 characters, it shows
 * a toast and returns false instead.
 */
package com.ralrevel.add_device.scan.custom

import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.data.model.DeviceModel
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.scan.DeviceQrCodeInfo
import com.galtedex.core.base.BaseActivity
import kotlinx.coroutines.runBlocking
import panels.PanelController
import panels.ResultHandler

internal class AddDeviceScanResultHandler : ResultHandler {

    override fun handleResult(
        result: String,
        controller: PanelController,
        activity: BaseActivity<*>
    ): Boolean {
        val qrInfo = DeviceQrCodeInfo.parse(result)
        if (qrInfo.serialNumber.isNullOrEmpty()) {
            activity.toast(StringRes2.scan_qr_no_serial)
        } else if (qrInfo.serialNumber!!.length < 8) {
            activity.toast(StringRes2.scan_qr_serial_invalid)
        } else {
            val deviceModel = DeviceModel().apply {
                deviceSerial = qrInfo.serialNumber ?: ""
                deviceLoginCode = qrInfo.sc ?: ""
                // A sessionId that isn't a valid integer leaves wifiChannel null.
                wifiChannel = qrInfo.sessionId?.toIntOrNull()
                deviceCatalog = qrInfo.deviceType ?: ""
                deviceModelCode = qrInfo.deviceType ?: ""
                wifiPassword = qrInfo.sc ?: ""
            }
            // runBlocking holds the calling thread until checkDevice finishes.
            return runBlocking {
                AddDeviceFlowProvider.getAddStateController().checkDevice(activity, deviceModel)
            }
        }
        return false
    }
}
