/*
 * Contract for a view that shows loading, links a possibly null channel list through an activity,
 * reports success or failure, and dismisses.
 */
package com.ralrevel.add_device.link.nvr

import com.ralrevel.bean.LinkedChanelEntity
import com.galtedex.core.base.BaseActivity

interface LinkView {

    fun showLoading()

    @Throws(Exception::class)
    fun linkChannels(activity: BaseActivity<*>, channels: List<LinkedChanelEntity>?)

    fun onLinkSucceeded(channels: List<LinkedChanelEntity>)

    fun onLinkFailed(channels: List<LinkedChanelEntity>)

    fun dismiss()

}
