/*
 * Shows the NVR "channel not found" screen, whose single button hands control to the shared NVR
 * channel callbacks to link channels.
 */
package com.ralrevel.add_device.ui.nvr

import android.content.Context
import android.content.Intent
import com.ralrevel.add_device.ColorRes2
import com.ralrevel.add_device.databinding.SmbAddDeviceNvrChannelNotFoundActivityBinding
import com.ralrevel.add_device.flow.AddChannelFlowProvider
import com.ralrevel.add_device.ui.base.AddBaseActivity
import com.galtedex.core.utils.clickWithTrigger

/**
 * 添加NVR设备：未找到通道页面
 */
class SmbChannelNotFoundActivity :
    AddBaseActivity<SmbAddDeviceNvrChannelNotFoundActivityBinding>(SmbAddDeviceNvrChannelNotFoundActivityBinding::inflate) {

    companion object {
        /**
         * Starts the screen with no extras, so it takes no data from the caller.
         */
        fun start(context: Context) {
            val intent = Intent(context, SmbChannelNotFoundActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * The bar color comes from ColorRes2, the same source that other screens' colors are read
     * from.
     */
    override fun getBarColor(): Int {
        return ColorRes2.channelNotFoundBarColor
    }

    /**
     * Nothing to load; the screen is static.
     */
    override fun initData() {
    }

    override fun initView() {
        actViewBinding.actionButton.clickWithTrigger {
            // Passes this activity and null, leaving the next step of linking to whatever
            // callbacks the provider returns.
            AddChannelFlowProvider.getNvrChannelCallbacks().linkChannels(
                this@SmbChannelNotFoundActivity, null
            )
        }
    }

}
