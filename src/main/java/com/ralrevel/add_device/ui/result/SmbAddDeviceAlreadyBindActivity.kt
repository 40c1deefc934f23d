/*
 * Shows a screen for a device already bound to another account: it displays that account from the
 * intent and starts an unbind flow through the H5 provider. The view model is created lazily and
 * handed to the base class through createViewModel.
 */
package com.ralrevel.add_device.ui.result

import androidx.activity.viewModels
import com.fendarel.RouterProviders
import com.ralrevel.add_device.databinding.SmbAddDeviceAlreadyBindActivityBinding
import com.ralrevel.add_device.ui.base.BaseVMActivity
import com.ralrevel.add_device.ui.viewmodel.SmbDeviceAddViewModel
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.protocol.router.h5.IH5Provider

class SmbAddDeviceAlreadyBindActivity : BaseVMActivity<SmbAddDeviceAlreadyBindActivityBinding, SmbDeviceAddViewModel>(SmbAddDeviceAlreadyBindActivityBinding::inflate) {
    private val viewModel: SmbDeviceAddViewModel by viewModels()
    companion object{

    }
    /**
     * Returns the same lazily created instance, so the base class and this activity share one view
     * model.
     */
    override fun createViewModel(): SmbDeviceAddViewModel {
       return  viewModel
    }

    override fun initObserver() {
        super.initObserver()
    }

    override fun initView() {
        // Opens the unbind page for the device serial number passed in the intent
        actViewBinding.btnUnbind.clickWithTrigger {
            val provider: IH5Provider = RouterProviders.factory.getH5Provider()
            // The intent must carry an "sn" extra, or this click throws.
            provider.lanuchUnBindScanType(this@SmbAddDeviceAlreadyBindActivity,intent.getStringExtra("sn")!!)
        }
        // A missing extra leaves the text empty.
        actViewBinding.tvOtherAccount.setText(intent.getStringExtra("otherAccount"))
    }

}
