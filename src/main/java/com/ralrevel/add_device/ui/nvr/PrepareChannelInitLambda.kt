/*
 * Runs one channel's init through the view model and pairs the result with that channel, so each
 * result stays tied to its item.
 */
package com.ralrevel.add_device.ui.nvr

import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import kotlin.Pair

/**
 * 新增 NVR 通道：远程/NetSdk 初始化+DHCP，返回通道及其初始化结果。
 */
internal class PrepareChannelInitLambda(
    private val viewModel: SmbAddChannelViewModel,
    private val netSdkInit: Boolean,
    private val deviceId: String,
    private val userName: String,
    private val pwd: String,
    private val item: NvrChannelSearchInfo,
) {
    /**
     * 返回 (item, 是否初始化成功)
     */
    suspend operator fun invoke(): Pair<NvrChannelSearchInfo, Boolean> {
        // Suspends until the view model's init call returns its boolean.
        val ok = viewModel.initDeviceAndOpenDhcpSuspend(netSdkInit, deviceId, userName, pwd, item)
        return Pair(item, ok)
    }

}
