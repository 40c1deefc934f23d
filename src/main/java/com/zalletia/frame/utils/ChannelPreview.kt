/*
 * Opens the preview page for one channel of a device through PageRouter, passing an empty string
 * as the third argument and the fragment's activity.
 */
package com.zalletia.frame.utils

import app.prirodex.PageRouter
import com.zalletia.frame.ui.base.BaseFrameFragment
import com.mm.android.sassmodule.repo.network.ChannelInfo

class ChannelPreview(
    private val deviceId: String,
    private val fragment: BaseFrameFragment,
    private val channelInfo: ChannelInfo,
) : DeviceOperation {
    override fun operate() {
        PageRouter.openPreviewChannel(deviceId, channelInfo.channelId, "", fragment.activity)
    }
}
