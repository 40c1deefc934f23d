/*
 * Runs the view model's suspend init for one channel, passing empty strings for a null id, user
 * name or password, and returns the channel paired with its Boolean result.
 */
package com.ralrevel.add_device.ui.nvr

import com.ralrevel.add_device.data.model.NvrChannelSearchInfo

/**
 * 初始化单个目标并返回结果。
 * 每个目标返回 Pair(原对象, 初始化结果)。
 */
internal suspend fun initWithResult(
    viewModel: SmbAddChannelViewModel,
    netSdkInit: Boolean,
    deviceId: String?,
    userName: String?,
    pwd: String?,
    item: NvrChannelSearchInfo
): Pair<NvrChannelSearchInfo, Boolean> {
    val success = viewModel.initDeviceAndOpenDhcpSuspend(netSdkInit, deviceId.orEmpty(), userName.orEmpty(), pwd.orEmpty(), item)
    return item to success
}
