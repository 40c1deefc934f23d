/*
 * Fetches the device's current network through the repository and reports the outcome through
 * exactly one of the two callbacks.
 */
package com.ralrevel.add_device.data

import kotlinx.coroutines.CoroutineScope

// 获取设备网络状态
internal suspend fun CoroutineScope.getCurrentDeviceNetworkAsyncAction(
    sn: String,
    onSuccess: (String) -> Unit,
    onError: (Throwable) -> Unit,
) {
    runCatching {
        DeviceAddBizRepository.getCurrentDeviceNetwork(
            sn,
        )
    }.onSuccess {
        // A null network is passed on as an empty string.
        onSuccess.invoke(it.orEmpty())
    }.onFailure {
        onError.invoke(it)
    }
}
