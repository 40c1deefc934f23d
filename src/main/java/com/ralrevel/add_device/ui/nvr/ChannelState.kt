/*
 * Sealed set of five stateless singleton states, from Idle to Done, so a when over them can be
 * exhaustive.
 */
package com.ralrevel.add_device.ui.nvr

sealed class ChannelState {
    object Idle : ChannelState()
    object Connecting : ChannelState()
    object Connected : ChannelState()
    object Failed : ChannelState()
    object Done : ChannelState()
}
