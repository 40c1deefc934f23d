/*
 * Collects a device flow and runs the view model's Bluetooth type query once for each emitted
 * device, without passing the device along.
 */
package com.ralrevel.add_device.ui.search

import com.ralrevel.add_device.data.model.BluetoothDeviceInfo

import kotlinx.coroutines.flow.FlowCollector

private class BatchRequestCollector(private val viewModel: SmbSearchMainViewViewModel) :
    FlowCollector<BluetoothDeviceInfo> {
    override suspend fun emit(value: BluetoothDeviceInfo) {

        viewModel.queryRealBtTypeForModel()
    }
}
