/*
 * Polls the device adapter for the NVR search list of one sn while the link's search state stays
 * START. Each entry is converted to an NvrChannelSearchInfo, and the list is sent into the
 * producer scope. Rounds are spaced by interval via delay. A failed round is logged and the loop
 * continues, but a cancellation is rethrown.
 */
package com.ralrevel.add_device.data.nvr

import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.extensions.getClassSimpleName
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay

internal class ObserveSearchLoop(
    private val link: NvrChannelLink,
    private val sn: String,
    private val interval: Long,
    private val channelFlow: ProducerScope<List<NvrChannelSearchInfo>>
) {
    suspend fun search(scope: CoroutineScope) {
        var count = 0
        while (true) {
            // The state is checked before each request, so the loop ends by itself once the state
            // leaves START; otherwise only cancellation or the caller's timeout stops it.
            if (link.searchStateFlow.value != WifiNvrChannelLink.SearchState.START) {
                break
            }
            @Suppress("TooGenericExceptionCaught")
            try {
                val resp = link.smbDeviceAdapter.getSmbNvrSearchList(sn)
                AppLogger.logWarn("Search", "第${count++}次搜索")
                // A failed response or a null data or searchList sends nothing this round; the
                // loop waits and tries again.
                if (resp.success) resp.data?.searchList?.let { nvrList ->
                    val list = nvrList.mapNotNull { bean ->
                        @Suppress("TooGenericExceptionCaught")
                        try {
                            NvrChannelSearchInfo().apply {
                                this.sn = bean.deviceId
                                name = bean.name ?: ""
                                needInt = bean.init == "0"
                                deviceType = bean.devType ?: ""
                                devSubType = bean.devSubType ?: ""
                                isWifiConnect = bean.connectMode == "1"
                                ip = bean.net.ipv4.addr
                                szGateway = bean.net.ipv4.gateway ?: ""
                                szSubmask = bean.net.ipv4.mask ?: ""
                                deviceMac = bean.mac
                                // The MAC is the key when present; otherwise the device id is
                                // used.
                                key = deviceMac ?: this.sn
                                // A missing or non-numeric port such as "abc" gives null from
                                // toIntOrNull and falls back to 37777.
                                port = bean.port?.toIntOrNull() ?: 37777
                                detailType = bean.model ?: ""
                                videoInputChannels = bean.videoInputChannels?.toIntOrNull() ?: 0
                                netCardName = bean.netCardName
                                // A count of 0, whether reported or from a missing or unparsable
                                // value, is raised to 1.
                                if (videoInputChannels == 0) videoInputChannels = 1
                            }
                        } catch (t: Throwable) {
                            AppLogger.logException(
                                scope.getClassSimpleName(),
                                "NvrChannelSearchInfo map error",
                                t
                            )
                            // mapNotNull drops an entry that failed to map, so one bad entry does
                            // not lose the rest of the list.
                            null
                        }
                    }
                    // Checked again because the state may have changed during the request, so
                    // results are not sent after the search has left START.
                    if (link.searchStateFlow.value == WifiNvrChannelLink.SearchState.START) {
                        channelFlow.send(list)
                    }
                }
            } catch (e: Exception) {
                // 仅在非协程取消异常时记录；CancellationException 必须原样抛出
                if (e is CancellationException) throw e
                AppLogger.logException(
                    scope.getClassSimpleName(),
                    "observeSearch loop error",
                    e
                )
            }
            // Runs after both successful and failed rounds.
            delay(interval)
        }
    }
}
