/*
 * Screen with a single action that asks the view model to send a "notify" control command for the
 * device id it was launched with. Loading state and messages from that request come back through
 * the view model's LiveData, which subscribeUI forwards to the base activity's loading and toast
 * helpers.
 */
package com.ralrevel.device_set.ui.activity.ring

import androidx.lifecycle.ViewModelProvider
import com.ralrevel.device_set.databinding.LayoutActivityUnbindWirelessBellBinding
import com.ralrevel.device_set.ui.activity.DeviceSetBaseActivity
import com.ralrevel.device_set.viewModel.DeviceSetViewModel
import com.galtedex.core.utils.clickWithTrigger
import resources4.DrawableIds

class UnbindWirelessBellActivity :
    DeviceSetBaseActivity<LayoutActivityUnbindWirelessBellBinding>(
        LayoutActivityUnbindWirelessBellBinding::inflate
    ) {

    private lateinit var viewModel: DeviceSetViewModel

    private var deviceId: String? = null
    /**
     * Holds -1 when the intent carries no channelNum extra.
     */
    private var channelNum: Int = -1

    private fun initData() {
        // Stays null when the extra is absent and is passed to controlRing as it is.
        deviceId = intent?.getStringExtra("deviceId")
        channelNum = intent.getIntExtra("channelNum", -1)
    }

    private fun initView() {
        actViewBinding.title.setTitleLeft(DrawableIds.titleBack)
        actViewBinding.title.setOnTitleClickListener { btnId ->
            if (btnId == 0) {
                // Closes without setting a result for the caller.
                this.finish()
            }
        }

        actViewBinding.actionText.clickWithTrigger {
            unbindDevice()
        }
    }

    private fun unbindDevice() {
        // Only issues the request; progress and outcome reach the screen through the observers
        // registered in subscribeUI.
        viewModel.controlRing(deviceId, "notify")
    }

    private fun subscribeUI() {
        viewModel.showLoading.observe(this) { showLoading ->
            if (showLoading) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        viewModel.toastTip.observe(this) { strId ->
            showToast(strId)
        }

        viewModel.toastTipStr.observe(this) { str ->
            showToast(str)
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[DeviceSetViewModel::class.java]
        // Registered before initView wires the action, so feedback from controlRing is always
        // observed.
        subscribeUI()
        initView()
        initData()
    }
}
