/*
 * Shows an activity with no visible content that hosts SmbDeviceAddViewModel: any view given to
 * setContentView is replaced by a blank View, the window background is made transparent, and the
 * opening animation is turned off.
 */
package com.ralrevel.add_device.ui

import android.view.View
import androidx.activity.viewModels
import com.ralrevel.add_device.databinding.SmbAddDeviceEmptyActivityBinding
import com.ralrevel.add_device.ui.base.BaseVMActivity
import com.ralrevel.add_device.ui.viewmodel.SmbDeviceAddViewModel

/**
 * 配网委托 Activity，界面内容为空 View
 */
class SmbDelegateActivity:
    BaseVMActivity<SmbAddDeviceEmptyActivityBinding, SmbDeviceAddViewModel>(
        SmbAddDeviceEmptyActivityBinding::inflate) {
    private val viewModel: SmbDeviceAddViewModel by viewModels()

    override fun createViewModel(): SmbDeviceAddViewModel {
        return viewModel
    }

    override fun initView() {
        // 窗口背景设为透明
        window.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun setContentView(view: View?) {
        // Discards the passed view, so whatever layout the base class supplies is never shown.
        super.setContentView(View(this))
        // 取消启动动画
        overridePendingTransition(0, 0)
    }

    companion object {
    }

}
