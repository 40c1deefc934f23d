/*
 * Turns each scan result into an SmbBluetoothDeviceModel and records it in the view model's
 * deviceMap under its MAC address. It then emits the model on an IO coroutine, to batchResultFlow
 * when batch querying is enabled and to scanResultFlow otherwise, while scan failures are only
 * logged.
 */
package com.ralrevel.add_device.ui.search

import scan.ScanCallback2
import app.device3.SmbBluetoothDeviceModel
import com.elvetor.bluetoothhelper.ScannedBluetoothDevice
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.utils.DeviceLog

class ScanResultHandler(private val viewModel: SmbSearchMainViewViewModel) : ScanCallback2 {
  override fun onScanFailed(code: Int) {
    DeviceLog.logWarning(viewModel.tag, "startBluetoothSearch onScanFailed code:$code")
  }

  override fun onScanResult(device: ScannedBluetoothDevice?) {
    // Null results and MACs already in deviceMap are dropped, so a repeated advertisement from a
    // known device builds no new model and is not emitted again.
    if (device == null || viewModel.deviceMap.containsKey(device.macAddress)) return
    val model = SmbBluetoothDeviceModel(device, null, null)
    model.sn = device.serialNumber
    model.deviceSid = device.address
    model.deviceType = device.deviceType
    model.deviceModelStr = device.productId
    model.deviceModel = AddDeviceContext.getDeviceAddBridge().getDeviceModelName(device.deviceType ?: "", device.productId ?: "")
    // Set to true only when secureCode is neither null nor empty.
    model.supportScCode = !device.secureCode.isNullOrEmpty()
    viewModel.deviceMap[device.macAddress ?: ""] = model
    DeviceLog.logDebug(viewModel.tag, "startBluetoothSearch startScan:$model")
    viewModel.safeLaunchOnIo {
      // The flag is read when the coroutine runs, not when the result arrived.
      if (AddDeviceContext.isBatchQueryEnabled()) {
        viewModel.batchResultFlow.emit(model)
      } else {
        viewModel.scanResultFlow.emit(model)
      }
    }
  }
}
