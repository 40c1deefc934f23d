/*
 * Shows a static tips screen about adding NVR channels with nothing to load. The confirm button
 * finishes it, returning to the screen that launched it.
 */
package com.ralrevel.add_device.ui.nvr

import android.content.Context
import android.content.Intent
import com.ralrevel.add_device.ColorRes2
import com.ralrevel.add_device.databinding.SmbAddDeviceNvrChannelTipsActivityBinding
import com.ralrevel.add_device.ui.base.AddBaseActivity
import com.galtedex.core.utils.clickWithTrigger

class SmbNvrChannelTipsActivity :
    AddBaseActivity<SmbAddDeviceNvrChannelTipsActivityBinding>(SmbAddDeviceNvrChannelTipsActivityBinding::inflate) {

    override fun getBarColor() = ColorRes2.barColor

    companion object Launcher {

        /**
         * The guide page calls this with itself as the context, so no NEW_TASK flag is added here.
         */
        fun launch(context: Context) {
            val starter = Intent(context, SmbNvrChannelTipsActivity::class.java)
            context.startActivity(starter)
        }

    }

    /**
     * Nothing to prepare, because the page content is static.
     */
    override fun initData() {
    }

    override fun initView() {
        actViewBinding.btnConfirm.clickWithTrigger {
            finish()
        }
    }


}
