/*
 * Manages a device's wireless bell screen: it reads deviceId, channelNum and the current enable
 * flag from the launching intent, shows the flag on a switch, and opens the bind or unbind screens
 * for the same device and channel. Toggling the switch asks DeviceSetViewModel to apply the new
 * ring state, and the switch and cached flag change only when the callback reports success. Both
 * title-bar back and system back return RESULT_OK carrying the latest flag under
 * "wireless_bell_enable".
 */
package com.ralrevel.device_set.ui.activity.ring

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.mm.android.mobilecommon.widget.CommonItemView
import com.ralrevel.device_set.databinding.SmbDeviceSetLayoutActivityWirelessBellBinding
import com.ralrevel.device_set.ui.activity.DeviceSetBaseActivity
import com.ralrevel.device_set.viewModel.DeviceSetViewModel
import com.galtedex.core.utils.clickWithTrigger
import resources4.DrawableIds
import resources4.StringIds

class WirelessBellActivity : DeviceSetBaseActivity<SmbDeviceSetLayoutActivityWirelessBellBinding>(SmbDeviceSetLayoutActivityWirelessBellBinding::inflate) {

    private var deviceId: String? = null
    /**
     * Stays -1 when the launching intent has no "channelNum"; it is forwarded unchanged to the
     * bind and unbind screens.
     */
    private var channelNum: Int = -1
    private lateinit var viewModel: DeviceSetViewModel
    /**
     * Holds the ring state last confirmed by configRingInfo, seeded from the intent, and is what
     * finishWithResult reports back.
     */
    private var wirelessBellEnable = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[DeviceSetViewModel::class.java]
        // Observers are attached first so view model loading and toasts show, and initData runs
        // last so the switch takes the intent's flag.
        subscribeUI()
        initView()
        initData()
    }

    private fun initView() {
        with(getActViewBinding()) {
            titleBar.apply {
                setTitleCenter(StringIds.wirelessBellTitle)
                setTitleLeft(DrawableIds.titleBackIcon)
                setOnTitleClickListener {
                    when (it) {
                        // Only click index 0 is handled, closing with the result; any other title
                        // click does nothing.
                        0 -> finishWithResult()
                        else -> {}
                    }
                }
            }

            secondItem.apply {
                setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
                    override fun onSwitchClick(isOpen: Boolean) {
                        // The item shows loading until the callback redraws the switch in either
                        // branch.
                        getActViewBinding().secondItem.showLoading(true)
                        // Requests the inverse of isOpen: with isOpen false it sends true, and on
                        // success shows the switch on and sets the flag true, while on failure it
                        // redraws it off.
                        viewModel.configRingInfo(deviceId, !isOpen, "localWirelessRing") { s ->
                            if (!s) {
                                getActViewBinding().secondItem.showSwitch(true, isOpen)
                            } else {
                                getActViewBinding().secondItem.showSwitch(true, !isOpen)
                                this@WirelessBellActivity.wirelessBellEnable = !isOpen
                            }
                        }
                    }
                })
            }

            firstItem.clickWithTrigger {
                val intent = Intent(this@WirelessBellActivity, BindWirelessBellActivity::class.java)
                intent.putExtra("deviceId", deviceId)
                intent.putExtra("channelNum", channelNum)
                goToActivity(intent)
            }

            thirdItem.clickWithTrigger {
                val intent = Intent(this@WirelessBellActivity, UnbindWirelessBellActivity::class.java)
                intent.putExtra("deviceId", deviceId)
                intent.putExtra("channelNum", channelNum)
                goToActivity(intent)
            }
        }
    }

    override fun onBackPressed() {
        finishWithResult()
    }

    /**
     * Both back paths end here, so the caller gets RESULT_OK even when nothing was toggled.
     */
    private fun finishWithResult() {
        val intent = Intent()
        intent.putExtra("wireless_bell_enable", wirelessBellEnable)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun subscribeUI() {
        viewModel.showLoading.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        viewModel.toastTip.observe(this) { tips ->
            showToast(tips)
        }
        viewModel.toastTipStr.observe(this) { tips ->
            showToast(tips)
        }
    }

    private fun initData() {
        // deviceId is null when the extra is absent and is then passed as null to configRingInfo
        // and the child screens.
        deviceId = intent?.getStringExtra("deviceId")
        channelNum = intent.getIntExtra("channelNum", -1)
        wirelessBellEnable = intent.getBooleanExtra("wireless_bell_enable", false)
        getActViewBinding().secondItem.showSwitch(true, wirelessBellEnable)
    }
}
