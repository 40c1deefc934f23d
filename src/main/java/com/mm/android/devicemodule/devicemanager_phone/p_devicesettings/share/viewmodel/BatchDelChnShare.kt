/*
 * Runs the batch channel-share removal on Dispatchers.IO by passing the device id, target user,
 * channel list and view model to batchDelChnShareWorker, and suspends the caller until that call
 * returns.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @Description  批量删除通道分享
 */
internal class BatchDelChnShare(private val deviceId: String, private val targetOpenUserId: String, private val channelIdList: List<String>, private val viewModel: ShareDeviceViewModel) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        batchDelChnShareWorker(deviceId, targetOpenUserId, channelIdList, viewModel)
    }
}
