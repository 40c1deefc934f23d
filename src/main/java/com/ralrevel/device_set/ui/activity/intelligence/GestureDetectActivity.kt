/*
 * Lets the user choose which action a detected gesture triggers, either "call" or "careMark".
 * initDataSMB reads the device, channel and current action from the intent, and creates the view
 * model and its observers before initViewSMB draws the selection. Tapping an item sends that
 * choice, with detection enabled, through setGestureDetection. The local action and highlight
 * change only when that call reports success. Leaving by the title bar or the back key returns the
 * current action with RESULT_OK.
 */
package com.ralrevel.device_set.ui.activity.intelligence

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.ralrevel.device_set.databinding.SmbDeviceSetGestureDetectBinding
import com.ralrevel.device_set.ui.activity.DeviceSetBaseActivity
import com.ralrevel.device_set.ui.dialog.ConfirmDialog
import com.ralrevel.device_set.viewModel.DeviceSetViewModel
import com.galtedex.core.utils.clickWithTrigger
import resources4.DrawableIds
import resources4.StringIds

/**
 * 手势检测页
 */
class GestureDetectActivity : DeviceSetBaseActivity<SmbDeviceSetGestureDetectBinding>(SmbDeviceSetGestureDetectBinding::inflate) {

    private var deviceId = ""
    private var channelNum = "-1"
    private var gestureAction = "call"
    private lateinit var mViewModel: DeviceSetViewModel

    override fun initDataSMB() {
        super.initDataSMB()
        deviceId = intent?.getStringExtra("deviceId") ?: ""
        channelNum = intent.getStringExtra("channelNum") ?: "-1"
        // A missing extra gives an empty string, so neither item shows as selected.
        gestureAction = intent.getStringExtra("gesture_action") ?: ""
        // 初始化 ViewModel 并订阅 LiveData
        mViewModel = ViewModelProvider(this).get(DeviceSetViewModel::class.java)
        subscribeUi()
    }

    override fun initViewSMB() {
        super.initViewSMB()

        initTitle()
        updateSelectionUi()

        // Each tap saves right away; the result is only returned when the screen is left.
        actViewBinding.firstItem.clickWithTrigger { saveGestureAction("call") }
        actViewBinding.secondItem.clickWithTrigger { saveGestureAction("careMark") }
    }

    private fun initTitle() {
        actViewBinding.titleBar.setTitleLeft(DrawableIds.titleLeftIcon)
        actViewBinding.titleBar.setTitleCenter(StringIds.gestureDetectTitle)
        actViewBinding.titleBar.setOnTitleClickListener {
            // Only the click reported as 0 returns the result; other title clicks are ignored.
            if (it == 0){
                returnResult()
            }
        }
    }

    private fun updateSelectionUi() {
        // Values other than "call" and "careMark" match no branch and leave both items as they
        // were.
        when (gestureAction) {
            "call" -> {
                actViewBinding.firstItem.showSelect(true)
                actViewBinding.secondItem.showSelect(false)
            }
            "careMark" -> {
                actViewBinding.firstItem.showSelect(false)
                actViewBinding.secondItem.showSelect(true)
            }
        }
    }

    private fun saveGestureAction(action: String) {
        showLoading()
        // Loading is hidden whether or not the call succeeds, and a failure keeps the previous
        // choice and highlight.
        mViewModel.setGestureDetection(deviceId, channelNum, true, action) { success ->
            hideLoading()
            if (success) {
                gestureAction = action
                updateSelectionUi()
            }
        }
    }

    /**
     * super is not called, so every back press goes through returnResult, which sets the result
     * before finishing.
     */
    override fun onBackPressed() {
        returnResult()
    }

    private fun returnResult() {
        val data = Intent()
        data.putExtra("gesture_action", gestureAction)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * 订阅 ViewModel 的加载、提示与错误事件
     */
    private fun subscribeUi() {
        mViewModel.showLoading.observe(this, androidx.lifecycle.Observer { show ->
            if (show) showLoading() else hideLoading()
        })

        mViewModel.toastTip.observe(this, androidx.lifecycle.Observer { resId ->
            showToast(resId)
        })

        mViewModel.toastTipStr.observe(this, androidx.lifecycle.Observer { msg ->
            showToast(msg)
        })

        // Every error event shows the same generic dialog, and its confirm button only closes it.
        mViewModel.errorTip.observe(this, androidx.lifecycle.Observer { _ ->
            ConfirmDialog.Builder(this, StringIds.errorDialogMessage, object : ConfirmDialog.ConfirmListener {
                override fun onConfirm() { /* no-op */ }
            }).show()
        })
    }
}
