/*
 * Requests a channel's intelligence settings and, optionally, the device's capabilities in
 * parallel, then combines both into one DeviceIntelligenceAndCaps.
 */
package com.ralrevel.device_set.viewModel

import com.ralrevel.device_set.bean.DeviceIntelligenceAndCaps
import device.settings.DeviceSettingsApi
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun fetchIntelligenceAndCaps(
    isQueryCaps: Boolean,
    deviceId: String,
    channelId: String,
    typeList: MutableList< String>
): DeviceIntelligenceAndCaps = coroutineScope {

    val deferredIntelligence = async {
        DeviceSettingsApi.getDeviceIntelligence(deviceId, channelId, typeList)
    }

    // A caps failure is caught and becomes null caps, whereas an intelligence failure is thrown
    // from await and cancels the caps request through coroutineScope.
    val deferredCaps = if (isQueryCaps) {
        async {
            runCatching {
                DeviceSettingsApi.getDeviceIntelligenceCaps(deviceId)
            }
        }
    } else {
        null
    }

    val intelligenceResp = deferredIntelligence.await()
    val capsResp = deferredCaps?.let {
        it.await().getOrNull()
    }

    DeviceIntelligenceAndCaps(
        intelligenceResp,
        capsResp
    )
}
