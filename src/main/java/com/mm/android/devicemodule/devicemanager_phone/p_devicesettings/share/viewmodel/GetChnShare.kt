/*
 * Switches to Dispatchers.IO and runs a GetChnShareWorker for the device id, suspending until the
 * channel-share query finishes.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @Description  查询设备的通道分享信息
 */
internal class GetChnShare(private val deviceId: String, private val viewModel: ShareDeviceViewModel) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        GetChnShareWorker(deviceId,viewModel)()

    }
}
