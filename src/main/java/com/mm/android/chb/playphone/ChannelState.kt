/*
 * Holds a private view state and exposes a channel-update flag as isUpdateChannel.
 */
package com.mm.android.chb.playphone

class ChannelState(private val state: ViewState, updateChannel: Boolean) {
    val isUpdateChannel = updateChannel
}
