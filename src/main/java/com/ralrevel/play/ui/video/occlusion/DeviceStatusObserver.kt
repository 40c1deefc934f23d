/*
 * A singleton FlowCollector that passes each emitted device status string to handleDeviceStatus,
 * which matches it against the DeviceStatusFlow privacy, offline and presleep constants.
 */
package com.ralrevel.play.ui.video.occlusion

import com.ralrevel.bean.DeviceStatusFlow
import kotlinx.coroutines.flow.FlowCollector

internal object DeviceStatusObserver : FlowCollector<String> {
    override suspend fun emit(value: String) { handleDeviceStatus(value) }
    private fun handleDeviceStatus(value: String) {
        when (value) {
            DeviceStatusFlow.privacyClose, DeviceStatusFlow.privacyOpen, DeviceStatusFlow.offline, DeviceStatusFlow.presleep -> { }
            else -> { }
        }
    }
}
