/*
 * Adapts IntelligentRender to PlayManagerProxy by forwarding each call unchanged, adding only a
 * trailing 0 to the auto-track calls. Channel and sub-channel methods map to overloads of the same
 * proxy method, with the sub-channel index inserted after the channel.
 */
package com.ralrevel.utils

import com.android.dhsdk.play.PlayManagerProxy

class PlayManagerRenderer(private val playManagerProxy: PlayManagerProxy) : IntelligentRender() {

    override fun setSubChannelEnable(channel: Int, subChannel: Int, enable: Boolean) {
        playManagerProxy.enableAutoTrack(channel, subChannel, enable, 0)
    }

    override fun setChannelEnable(channel: Int, enable: Boolean) {
        playManagerProxy.enableAutoTrack(channel, enable, 0)
    }

    override fun setRenderMode(channel: Int, mode: Int) {
        playManagerProxy.renderPrivateData(channel, mode)
    }

    override fun setSubRenderMode(channel: Int, subChannel: Int, mode: Int) {
        playManagerProxy.renderPrivateData(channel, subChannel, mode)
    }

    /**
     * Enable is passed here as an Int, unlike the Boolean of the auto-track methods.
     */
    override fun setIvsTypeEnable(channel: Int, ivsType: Int, enable: Int) {
        playManagerProxy.setIvsEnable(channel, ivsType, enable)
    }

    override fun setSubIvsTypeEnable(channel: Int, subChannel: Int, ivsType: Int, enable: Int) {
        playManagerProxy.setIvsEnable(channel, subChannel, ivsType, enable)
    }
}
