/*
 * Polls the device adapter for the init/bind state of a set of NVR channels, writes each reported
 * result into the matching channel info, and emits the channel list to the collector once. Each
 * pass queries, applies the results, checks for completion, then waits 2 s. The channel info
 * objects from target are changed in place, so the emitted list holds those same objects.
 */
package com.ralrevel.add_device.data.nvr

import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.sdk.NearbySearchTimeOutException
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.extensions.getClassSimpleName
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * 更新各通道初始化（绑定）状态.
 *
 * 轮询查询指定通道索引的初始化/绑定状态，按结果位写回对应通道信息；全部绑定完成或超时即结束。
 *
 * @property index             通道索引列表.
 * @property target            按同序对应索引的通道信息列表.
 * @property timeout           总超时（毫秒）.
 * @property link              [NvrChannelLink]，提供按索引查询通道初始化状态的设备适配器.
 * @property sn                NVR 主设备序列号.
 */
class UpdateChannelInitBindStatusFlow(
    private val index: List<String>,
    private val target: List<NvrChannelSearchInfo>,
    private val timeout: Long,
    private val link: NvrChannelLink,
    private val sn: String
) {

    suspend operator fun invoke(collector: FlowCollector<List<NvrChannelSearchInfo>>) {
        // zip stops at the shorter list, so extra indices or infos are ignored. A repeated index
        // keeps its last info.
        val infoMap = index.zip(target).toMap()
        val startTime = System.currentTimeMillis()
        var retryCount = 0
        var completed = false

        // The timeout is only checked here, so a slow query or the 2 s wait can run past it. For
        // example, a timeout of 5000 allows polls at about 0, 2 and 4 s.
        while (!completed && System.currentTimeMillis() - startTime < timeout) {
            try {
                // Every index is queried on each pass, including channels that have already
                // finished.
                val resp = link.smbDeviceAdapter.queryAutoAddDeviceChannel(sn, index)
                resp.data?.channelList?.forEach { bean ->
                    val channelIndex = bean.index ?: return@forEach
                    val channelInfo = infoMap[channelIndex] ?: return@forEach
                    // "-1" leaves the channel as it was. Any unlisted code gives status 1 and
                    // stores the raw result as the error.
                    when (bean.result) {
                        "0" -> {
                            channelInfo.needInt = false
                            channelInfo.bindProgressStatus = 0
                        }
                        "3" -> {
                            channelInfo.needInt = true
                            channelInfo.error = "initErrCode:${bean.initErrCode}"
                            channelInfo.bindProgressStatus = 4
                        }
                        "-1" -> { /*do nothing*/ }
                        else -> {
                            channelInfo.error = "result:${bean.result}"
                            channelInfo.needInt = false
                            channelInfo.bindProgressStatus = 1
                        }
                    }
                }
                val channelList = resp.data?.channelList
                // Completion needs the reply to list as many channels as were requested, in
                // addition to every mapped info reporting bind finished.
                if (channelList != null && channelList.size == index.size && infoMap.values.all { it.isBindFinish }) {
                    // 全部通道已回报且绑定结束：标记完成后发射一次最终状态
                    completed = true
                    delay(200L)
                    collector.emit(infoMap.values.toList())
                }
            } catch (e: Exception) {
                retryCount++
                reportError(collector, e, retryCount)
            }
            // This wait still runs after completion, before the loop condition ends the loop.
            delay(2000L)
        }

        // 超时仍未完成时发射当前状态
        if (!completed) {
            collector.emit(infoMap.values.toList())
        }
    }

    /**
     * Timeout exceptions are logged as warnings with the running retry count. Any other exception
     * is logged with its stack.
     */
    private fun reportError(collector: FlowCollector<List<NvrChannelSearchInfo>>, throwable: Throwable, retryCount: Int) {
        if (throwable is NearbySearchTimeOutException) {
            AppLogger.logWarnPair(collector.getClassSimpleName(), "updateChannelInitBindStatus", "updateChannelInitBindStatus${retryCount}次")
        } else {
            AppLogger.logErrorWithStack(collector.getClassSimpleName(), "updateChannelInitBindStatus", throwable)
        }
    }
}
