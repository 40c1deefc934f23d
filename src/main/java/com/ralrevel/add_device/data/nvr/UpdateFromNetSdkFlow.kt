/*
 * Repeatedly runs a nearby-SDK NVR child search and merges each result into the given channel
 * infos by MAC. After every result it emits the whole list, stopping once the time limit passes.
 * The infos are updated in place through updateSearchInfoWithNetSdk.
 */
package com.ralrevel.add_device.data.nvr

import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.sdk.NearbySearchTimeOutException
import com.ralrevel.add_device.sdk.nearby.NearbySdkProvider
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.extensions.getClassSimpleName
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 重新从网络 SDK 搜索更新通道信息（批量更新模式）.
 *
 * @property target 需要被更新的通道信息集合（批量更新）.
 * @property timeout 查询超时时间（秒）.
 */
class UpdateFromNetSdkFlow(private val target: List<NvrChannelSearchInfo>, private val timeout: Long) {

    suspend operator fun invoke(collector: FlowCollector<List<NvrChannelSearchInfo>>) {
        AppLogger.logWarn(collector.getClassSimpleName(), "updateFromNetSdk")
        // A null MAC maps to the empty key, and channels sharing a key keep only the last one.
        val infoMap = target.associateBy { it.deviceMac ?: "" }
        var retryCount = 0
        // timeout is in seconds. The loop ends once no channel needs init; on timeout the block ends with
        // null and nothing more is emitted.
        withTimeoutOrNull(timeout * 1000) {
            while (true) {
                try {
                    // firstOrNull stops the search flow at the first result after which all
                    // channels are done, so a non-null value breaks the loop. If the flow ends
                    // before that, null leads to another attempt after 2 s.
                    if (NearbySdkProvider.searchNvrChildFlow().firstOrNull { result: Result<List<NvrChannelSearchInfo>> ->
                        result.getOrNull()?.forEach { searchedInfo: NvrChannelSearchInfo ->
                            infoMap[searchedInfo.deviceMac ?: ""]?.updateSearchInfoWithNetSdk(searchedInfo)
                        }
                        // A snapshot is emitted for every result, including failed ones, which
                        // update nothing.
                        collector.emit(infoMap.values.toList())
                        infoMap.values.all { it.needInt == false }
                    } != null) break
                } catch (e: NearbySearchTimeOutException) {
                    // retryCount++ logs the value before incrementing, so the first timeout
                    // reports 0.
                    AppLogger.logWarnPair(this@withTimeoutOrNull.getClassSimpleName(), "updateInitFromNetSdk", "updateFromNetSdk${retryCount++}次")
                } catch (e: Exception) {
                    AppLogger.logErrorWithStack(this@withTimeoutOrNull.getClassSimpleName(), "updateInitFromNetSdk", e)
                }
                // 重试间隔
                delay(2000)
            }
        }
    }
}
