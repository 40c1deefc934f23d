/*
 * Opens a channel's Flutter page, with the URL chosen by channel catalog. It passes the map from
 * toChannelMap when the catalog allows preview, and the map from toMap otherwise.
 */
package com.zalletia.frame.utils

import com.zalletia.frame.FrameConstants
import com.zalletia.frame.ui.base.BaseFrameFragment
import com.mm.android.sassmodule.repo.network.ChannelInfo

class ChannelDetail(private val device: ChannelInfo, private val fragment: BaseFrameFragment) :
    DeviceOperation {
    override fun operate() {
        fragment.routeToFlutter(
            FrameConstants.getFlutterUrl(device.channelCatalog, isChannel = true),
            if (FrameConstants.canPreview(device.channelCatalog)) {
                device.toChannelMap()
            } else {
                device.toMap()
            }
        )
    }
}
