/*
 * Contract for starting a channel link from a config; when a callback is given, the result arrives
 * as a list of linked channels.
 */
package com.ralrevel.add_device.link.nvr

import android.content.Context
import com.ralrevel.bean.LinkedChanelEntity
import com.ralrevel.bean.SmbChannelLinkConfig

interface NvrLinker {
    fun startLink(
        activity: Context,
        channelLinkConfig: SmbChannelLinkConfig,
        resultCallback: LinkResultCallback?
    )

    fun interface LinkResultCallback {
        fun onLinked(channels: List<LinkedChanelEntity>)
    }
}
