/*
 * Turns each Bluetooth scan result into a device info object, stores it in the view model's cache
 * under its address and emits it from an IO coroutine. A result whose address is already cached is
 * skipped, so a device reported repeatedly during a scan is emitted only once.
 */
package com.ralrevel.add_device.ui.search

import blescan.ScanListener

import com.elvetor.bluetoothhelper.ClipRect
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.data.model.BluetoothDeviceInfo
import com.ralrevel.add_device.utils.AppLogger

/**
 * 蓝牙扫描监听器
 * 负责处理蓝牙设备发现和判断逻辑
 */
internal class BleScanListener(
    private val viewModel: SmbSearchMainViewViewModel
) : ScanListener {

    override fun onScanFailed(code: Int) {
        AppLogger.logDebug(viewModel.TAG, "startBluetoothSearch onScanFailed code:" + code)
    }

    override fun onScanResult(device: ClipRect?) {
        if (device == null) return
        // 检查是否已在缓存中
        if (viewModel.cache.contains(device.address)) return

        // 创建设备信息对象
        val bluetoothDeviceInfo = BluetoothDeviceInfo(device)
        bluetoothDeviceInfo.name = device.name
        bluetoothDeviceInfo.serial = device.serial
        bluetoothDeviceInfo.model = device.model
        bluetoothDeviceInfo.uuid = device.uuid
        bluetoothDeviceInfo.deviceModelName =
            AddDeviceContext.instance.getDeviceAddBridge().getDeviceModelName(device.model ?: "", device.uuid ?: "")
        // The device counts as hidden when its visible text is null or empty.
        bluetoothDeviceInfo.hidden = device.visibleText?.isNullOrEmpty() ?: true

        // 添加到缓存
        viewModel.cache[device.address ?: ""] = bluetoothDeviceInfo
        AppLogger.logInfo(viewModel.TAG, "startBluetoothSearch startScan:$bluetoothDeviceInfo")

        // 发射到流
        viewModel.safeLaunchOnIo {
            // Debug runs emit to deviceFlow, and other runs emit to sharedDeviceFlow.
            if (AddDeviceContext.isDebugFlag()) {
                viewModel.deviceFlow.emit(bluetoothDeviceInfo)
            } else {
                viewModel.sharedDeviceFlow.emit(bluetoothDeviceInfo)
            }
        }
    }
}
