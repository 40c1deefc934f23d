/*
 * Collects each emitted list of NVR channel search results and binds only the channels that newly
 * report needInt as false. Two collections are shared with the creator: initedMacList grows with
 * bound MACs and waitInitMap loses them, so later emissions skip channels already handled.
 */
package com.ralrevel.add_device.ui.nvr

import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.extensions.getClassSimpleName
import kotlinx.coroutines.flow.FlowCollector

/**
 * 更新初始化状态收集器
 */
internal class UpdateInitStatusCollector(
    private val model: SmbAddChannelViewModel,
    private val initedMacList: MutableSet<String>,
    private val waitInitMap: MutableMap<String, NvrChannelSearchInfo>
) : FlowCollector<List<NvrChannelSearchInfo>> {

    /**
     * Example: for A(needInt=false, not seen) and B(needInt=true), only A is bound; a null needInt
     * is not false, so it is skipped.
     */
    override suspend fun emit(value: List<NvrChannelSearchInfo>) {
        //筛选出新完成初始化的channel
        val initInfos = value.filter { it.needInt == false && !initedMacList.contains(it.deviceMac) }
        AppLogger.logWarnPair(
            getClassSimpleName(model), "updateInitStatus", "初始化成功: ${initInfos.size}"
        )

        // Binding happens before the MACs are recorded and removed from waitInitMap.
        model.bindChannelsSafely(initInfos)

        //加入已初始化列表
        initedMacList.addAll(initInfos.mapNotNull { it.deviceMac })

        //移除待初始化channel
        initInfos.forEach {
            // Removing a key that is not present leaves waitInitMap unchanged.
            waitInitMap.remove(it.deviceMac) // 显式地从 waitInitMap 中移除这个 channel
        }
    }

}
