package com.ralrevel.add_device.data.model

import com.ralrevel.bean.LinkedChanelEntity

/**
 * A row of the recorder's channel list: the channels of one linked camera (or one free channel
 * slot), keyed by the text of what it was built from.
 */
class ChannelGroupModel(val key: String) {
    @get:JvmName("channelList")
    @set:JvmName("channelList")
    var channels: MutableList<LinkedChanelEntity> = ArrayList()

    /** Set when a channel of the group has a firmware update waiting. */
    var updateAvailable: Boolean = false

    val channelTotal: Int
        get() = channels.size

    fun getChannels(): List<LinkedChanelEntity> = channels

    fun addChannel(channel: LinkedChanelEntity) {
        channels.add(channel)
    }

    fun getEnabledCount(): Int = channels.count { it.Enable }

    fun hasUpdate(): Boolean = updateAvailable

    /** A row of several channels (one multi-channel camera), not a single channel. */
    val isGroup: Boolean
        get() = channelTotal > 1

    /** A bound channel that is not connected and reports an error: its login may be edited. */
    val isEditable: Boolean
        get() = channels.any { it.Enable && !it.isConnected() && !it.errorMessage.isNullOrEmpty() }
}
