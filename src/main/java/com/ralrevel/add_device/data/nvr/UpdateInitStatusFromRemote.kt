/*
 * Polls the recorder's Wi-Fi channel init status once a second and merges each reported entry into
 * the matching target channel by MAC. The flow emits the target list exactly once: right after a
 * done status, or after the last attempt if none came. A failing round, timeout or not, is logged
 * and polling goes on.
 */
package com.ralrevel.add_device.data.nvr

import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.data.network.SmbDeviceAdapterImpl
import com.ralrevel.add_device.sdk.NearbySearchTimeOutException
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.extensions.getClassSimpleName
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

/**
 * 从远端轮询NVR通道初始化状态，最多20次，状态为"2"时停止轮询
 **/
fun SmbDeviceAdapterImpl.updateInitStatusFromRemote(
    target : List<NvrChannelSearchInfo>,
    sn: String,
    token: String
) = flow<List<NvrChannelSearchInfo>> {

    // Targets without a MAC share the empty key, so several of them collapse to the last one.
    val serialChannelMap: MutableMap<String, NvrChannelSearchInfo> =
        target.associateBy { it.deviceMac ?: "" }.toMutableMap()
    var attempts = 0
    var finished = false
    while (!finished && attempts < 20) {
        attempts++
        try {
            val result = getWifiNvrChannelInitStatus(sn, token)
            val list = result.data?.list
            list?.forEach {
                val mac = it.mac ?: ""
                serialChannelMap[mac]?.updateSearchInfoWithRemote(it)
            }
            val flag = "2" == result.data?.status
            if (flag) {
                finished = true
                delay(200)
                emit(
                    serialChannelMap.values.toList()
                )
            }
        } catch (e: Exception) {
            // 超时只记录重试次数，其他错误记录堆栈，之后继续轮询
            if (e is NearbySearchTimeOutException) {
                AppLogger.logWarnPair(
                    getClassSimpleName(),
                    "updateInitFromNetSdk", "updateFromNetSdk${attempts}次"
                )
            } else {
                AppLogger.logErrorWithStack(
                    getClassSimpleName(), "updateInitFromNetSdk", e
                )
            }
        }
        // Also runs after the done round, so the flow completes about a second after its emission.
        delay(1000)
    }
    if (!finished) {
        emit(
            serialChannelMap.values.toList()
        )
    }
}
