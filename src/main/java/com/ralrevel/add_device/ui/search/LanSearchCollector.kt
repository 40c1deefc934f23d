/*
 * Collects LAN search results, caching each new device by serial and emitting it on deviceFlow.
 */
package com.ralrevel.add_device.ui.search

import com.ralrevel.add_device.data.model.DeviceModel
import com.ralrevel.add_device.utils.AppLogger

import kotlinx.coroutines.flow.FlowCollector

private class LanSearchCollector(private val viewModel: SmbSearchMainViewViewModel) : FlowCollector<Result<List<DeviceModel>>> {
    override suspend fun emit(value: Result<List<DeviceModel>>) {
        // A failed result marks the LAN search as stopped and emits nothing.
        if (!value.isSuccess) {
            viewModel.isSearchLanStart = false
            return
        }
        val collection = value.getOrNull() ?: return
        for (deviceModel in collection) {
            val key = deviceModel.deviceSerial

            // Serials already cached are skipped, so a device repeated within one batch or across
            // batches is emitted once.
            if (!viewModel.cache.contains(key)) {
                viewModel.cache[key] = deviceModel
                AppLogger.logInfo(viewModel.TAG, "startLanSearch startSearchDevices:${key} deviceInitState:${deviceModel.initState}")
                viewModel.deviceFlow.emit(deviceModel)
            }
        }
    }
}
