/*
 * Contract for linking a list of channels from an activity, with cancel, finish, and callbacks for
 * channels linked or removed.
 */
package com.ralrevel.add_device.link.nvr

import com.ralrevel.bean.LinkedChanelEntity
import com.galtedex.core.base.BaseActivity

interface NvrChannelLinker {

    /**
     * Any Exception may propagate, so callers must catch it.
     */
    @Throws(Exception::class)
    fun linkChannels(context: BaseActivity<*>, channels: List<LinkedChanelEntity>)

    fun cancel()

    fun onChannelsLinked(channels: List<LinkedChanelEntity>)

    fun finish()

    fun onChannelsRemoved(channels: List<LinkedChanelEntity>)

}
