/*
 * Lets the user switch a bell setting on or off, save it to a device, and hand the last saved
 * state back to the caller. The selected state of contentLayout holds the working choice, and
 * iconImage shows it. bellEnabled changes only when a save succeeds. finishWithResult returns
 * bellEnabled under "current_bell_enable", and both the title back button and the system back key
 * lead there.
 */
package com.ralrevel.device_set.ui.activity.ring

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ralrevel.device_set.databinding.LayoutActivityCurrentBellBinding
import com.ralrevel.device_set.ui.activity.DeviceSetBaseActivity
import com.ralrevel.device_set.viewModel.DeviceSetViewModel
import com.galtedex.core.utils.clickWithTrigger
import resources4.DrawableIds
import resources4.StringIds

class CurrentBellActivity : DeviceSetBaseActivity<LayoutActivityCurrentBellBinding>(
    LayoutActivityCurrentBellBinding::inflate
) {

    private lateinit var viewModel: DeviceSetViewModel

    private var deviceId = ""
    /**
     * Last confirmed state: it starts from the launching intent and changes only after a
     * successful save, so unsaved toggles are not reported back.
     */
    private var bellEnabled = false

    private fun initData() {
        deviceId = intent?.getStringExtra("deviceId") ?: ""
        bellEnabled = intent.getBooleanExtra("current_bell_enable", false)
        // Seeds the toggle from the incoming value: true shows the icon and false hides it.
        actViewBinding.contentLayout.isSelected = bellEnabled
        updateBellVisibility()
    }

    private fun initView() {
        actViewBinding.title.setTitleLeft(DrawableIds.titleBack)
        actViewBinding.title.setTitleCenter(StringIds.currentBellTitle)
        actViewBinding.title.setOnTitleClickListener { btnId ->
            if (btnId == 0) {
                finishWithResult()
            }
        }

        actViewBinding.contentLayout.clickWithTrigger {
            // Toggling changes only the on-screen choice; nothing is sent until nameText is
            // tapped.
            actViewBinding.contentLayout.isSelected = !actViewBinding.contentLayout.isSelected
            updateBellVisibility()
        }

        actViewBinding.nameText.clickWithTrigger {
            saveBellSetting()
        }
    }

    private fun updateBellVisibility() {
        actViewBinding.iconImage.visibility = if (actViewBinding.contentLayout.isSelected) {
            View.VISIBLE
        } else {
            // INVISIBLE, unlike GONE, keeps the icon's space, so the layout does not shift when
            // toggled.
            View.INVISIBLE
        }
    }

    private fun saveBellSetting() {
        showLoading()
        // Sends the current toggle state; bellEnabled is updated only when the callback reports
        // true, so after a failed save the previous value is what the caller gets.
        viewModel.configRingInfo(deviceId, actViewBinding.contentLayout.isSelected, "localMechanicalRing") {
            if (it) {
                bellEnabled = actViewBinding.contentLayout.isSelected
            }
        }
    }

    private fun finishWithResult() {
        val intent = Intent()
        intent.putExtra("current_bell_enable", bellEnabled)
        setResult(RESULT_OK, intent)
        finish()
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

    /**
     * Routes back through the same exit as the title button, so both paths set RESULT_OK with
     * bellEnabled.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[DeviceSetViewModel::class.java]
        // Observers are attached before any user action can make the view model post loading or
        // toast updates; initData runs last and sets the toggle directly, which does not go
        // through the click handler.
        subscribeUI()
        initView()
        initData()
    }
}
