/*
 * Lets the user send a "pair" or "notify" command to the ring of the device named by the intent's
 * deviceId, through the view model's controlRing. onCreate gets the view model, mirrors its
 * loading flag and toast messages on screen, wires the title and the two action texts, and reads
 * the extras.
 */
package com.ralrevel.device_set.ui.activity.ring

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.ralrevel.device_set.databinding.LayoutActivityBindWirelessBellBinding
import com.ralrevel.device_set.ui.activity.DeviceSetBaseActivity
import com.ralrevel.device_set.viewModel.DeviceSetViewModel
import com.galtedex.core.utils.clickWithTrigger
import resources4.DrawableIds

class BindWirelessBellActivity : DeviceSetBaseActivity<LayoutActivityBindWirelessBellBinding>(
    LayoutActivityBindWirelessBellBinding::inflate
) {

    /**
     * Assigned first in onCreate, before subscribeUI and any click handler use it.
     */
    private lateinit var mViewModel: DeviceSetViewModel

    /**
     * Stays null when the intent has no deviceId, and is passed to controlRing as it is.
     */
    private var deviceId: String? = null
    private var channelNum: Int = -1

    private fun initData() {
        deviceId = intent?.getStringExtra("deviceId")
        channelNum = intent.getIntExtra("channelNum", -1)
    }

    private fun initView() {

        actViewBinding.title.setTitleLeft(DrawableIds.backIcon)

        actViewBinding.title.setOnTitleClickListener { view ->
            onTitleLeftClick(view)
        }
        actViewBinding.statusText.clickWithTrigger {
            pairBell()
        }
        actViewBinding.actionText.clickWithTrigger {
            notifyBell()
        }

    }

    /**
     * The progress and outcome of each command reach the user only through the observers set in
     * subscribeUI.
     */
    private fun pairBell() {
        mViewModel.controlRing(deviceId, "pair")
    }

    /**
     * Only element 0 from the title bar closes the screen.
     */
    private fun onTitleLeftClick(view: Int) {
        if (view == 0) {
            finish()
        }
    }

    private fun notifyBell() {
        mViewModel.controlRing(deviceId, "notify")
    }

    private fun subscribeUI() {

        mViewModel.showLoading.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        mViewModel.toastTip.observe(this) {
            showToast(it)
        }
        mViewModel.toastTipStr.observe(this) {
            showToast(it)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        mViewModel = ViewModelProvider(this)[DeviceSetViewModel::class.java]
        subscribeUI()
        initView()
        initData()
    }

}
