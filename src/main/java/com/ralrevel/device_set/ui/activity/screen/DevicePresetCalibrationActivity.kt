/*
 * Lets the user pick one of three preset calibration options for a device and returns the chosen
 * index to the caller. initDataSMB reads deviceId and an optional index from the intent and
 * creates the view model. initViewSMB then either shows that index directly or queries the device
 * for it. Tapping an option writes it through the view model. The shown selection and
 * calibrationIndex change only after the device reports success.
 */
package com.ralrevel.device_set.ui.activity.screen

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralrevel.device_set.databinding.SmbDeviceSetActivityPresetCalibrationBinding
import com.ralrevel.device_set.ui.activity.DeviceSetBaseActivity
import com.ralrevel.device_set.viewModel.DeviceSetViewModel
import com.galtedex.core.utils.clickWithTrigger
import resources4.DrawableIds
import resources4.StringIds

// region 设备预设点校准
@Route(path = "/device_set/screen/preset_calibration")
class DevicePresetCalibrationActivity :
    DeviceSetBaseActivity<SmbDeviceSetActivityPresetCalibrationBinding>(SmbDeviceSetActivityPresetCalibrationBinding::inflate) {

    private lateinit var mViewModel: DeviceSetViewModel
    /**
     * Currently applied option, 0 to 2; finish() hands this value back, so it changes only after a
     * successful query or write.
     */
    private var calibrationIndex = 0
    /**
     * True only when the caller passed an index in 0..2, which lets initViewSMB skip the device
     * query.
     */
    private var hasCalibrationIndex = false
    private var deviceId = ""

    companion object {
        /**
         * Title id 0 is the back icon; finishing runs through the overridden finish(), so the
         * caller still gets the index.
         */
        private fun DevicePresetCalibrationActivity.handleTitleClick(id: Int) {
            when (id) {
                0 -> {
                    finish()
                }
            }
        }
    }

    override fun initDataSMB() {
        super.initDataSMB()
        deviceId = intent?.getStringExtra("deviceId") ?: ""

        // -1 marks a missing extra; any value outside 0..2, such as 5, is ignored and the device
        // is queried instead.
        val calibrationValue = intent?.getIntExtra("presetCalibrationIndex", -1) ?: -1
        if (calibrationValue in 0..2) {
            hasCalibrationIndex = true
            calibrationIndex = calibrationValue
        }

        mViewModel = ViewModelProvider(this)[DeviceSetViewModel::class.java]

        subscribeUI()
    }

    /**
     * Every exit, including the title back, returns RESULT_OK with the index, even when it was
     * never changed.
     */
    override fun finish() {
        setResult(
            RESULT_OK, Intent().putExtra(
                "presetCalibrationIndex", calibrationIndex
            )
        )
        super.finish()
    }

    override fun initViewSMB() {
        super.initViewSMB()
        // title初始化
        actViewBinding.title.setTitleLeft(DrawableIds.smb_device_set_title_back)
        actViewBinding.title.setTitleCenter(StringIds.smb_device_set_title_screen_preset_calibration)
        actViewBinding.title.setOnTitleClickListener { id ->
            handleTitleClick(id)
        }

        // Views are not mapped in order: the third view sends 1 and the second view sends 2, the
        // same mapping refreshSelection uses.
        actViewBinding.thirdItemView.clickWithTrigger {
            setPresetCalibration(1)
        }

        actViewBinding.firstItemView.clickWithTrigger {
            setPresetCalibration(0)
        }

        actViewBinding.secondItemView.clickWithTrigger {
            setPresetCalibration(2)
        }

        if (hasCalibrationIndex) {
            refreshSelection(calibrationIndex)
        } else {
            // Uses mViewModel, so initDataSMB must already have assigned it, or the lateinit
            // access throws.
            queryPresetCalibration()
        }
    }

    private fun subscribeUI() {
        mViewModel.showLoading.observe(this) { show ->
            if (show) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        mViewModel.toastTip.observe(this) { resId ->
            showToast(resId)
        }

        mViewModel.toastTipStr.observe(this) { msg ->
            showToast(msg)
        }
    }

    /**
     * 刷新选项选中状态
     */
    private fun refreshSelection(index: Int) {
        actViewBinding.firstItemView.showSelect(index == 0)
        actViewBinding.thirdItemView.showSelect(index == 1)
        actViewBinding.secondItemView.showSelect(index == 2)
    }

    private fun queryPresetCalibration() {
        showLoading()
        mViewModel.queryPresetCalibration(deviceId) { success, result ->
            hideLoading()
            // On failure or a null result, the index and the shown selection stay as they were.
            if (success && result != null) {
                calibrationIndex = result.calibrationIndex
                refreshSelection(calibrationIndex)
            }
        }
    }

    private fun setPresetCalibration(index: Int) {
        if (index == calibrationIndex) {
            // 与当前选中项相同时不下发
            return
        }

        showLoading()
        mViewModel.configPresetCalibration(deviceId, index) { success ->
            hideLoading()
            // A failed write leaves the previous option selected and the index unchanged.
            if (success) {
                calibrationIndex = index
                refreshSelection(calibrationIndex)
            }
        }
    }
}
