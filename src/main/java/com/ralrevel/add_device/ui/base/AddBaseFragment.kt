/*
 * Base fragment that turns its view model's loading and toast streams into a loading dialog and
 * toasts. onInitialized starts one collector per stream, and the view model is supplied by the
 * subclass through getViewModel. The dialog is built lazily, reused while shown, and dropped after
 * each hide and when the view is destroyed.
 */
package com.ralrevel.add_device.ui.base

import android.app.Dialog
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.router.bridge.getAppBridge
import com.ralrevel.common.StyleIds
import com.galtedex.core.base.BaseFragment2
import kotlinx.coroutines.launch

abstract class AddBaseFragment<VB: ViewBinding, VM: BaseAddViewModel> : BaseFragment2<VB>() {

    private var progressDialog: Dialog? = null

    override fun onInitialized() {
        super.onInitialized()
        // Two separate launches are needed because collect suspends; one coroutine collecting
        // loading would never reach the toast stream.
        lifecycleScope.launch {
            // true shows the dialog and false hides it. Collection stops when the fragment's
            // lifecycleScope is cancelled.
            getViewModel().loading.collect {
                if(it){
                    showLoading()
                }
                else{
                    hideLoading()
                }
            }

        }
        lifecycleScope.launch {
            getViewModel().toast.collect { msg->
                toast(msg)
            }
        }
    }
    abstract fun getViewModel(): VM

    /**
     * 显示loading对话框
     */
    override fun showLoading() {
        // Returns early when the fragment is not attached or has no view, since requireContext
        // below would throw without an attached context.
        if (!isAdded || isDetached || isRemoving || view == null || activity == null) return
        if (progressDialog == null) {
            progressDialog =
                Dialog(requireContext(), StyleIds.loadingDialog).apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    setCanceledOnTouchOutside(false)
                    setCancelable(true)
                    setContentView(getAppBridge().getProgressLayout())
                    window?.setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                    )
                }
        }

        // A dialog that is already showing is not shown again; if show throws, the reference is
        // dropped.
        if (progressDialog?.isShowing != true) {
            try {
                progressDialog?.show()
            } catch (_: Exception) {
                progressDialog = null
            }
        }
    }

    /**
     * 隐藏loading对话框
     */
    override fun hideLoading() {
        try {
            progressDialog?.takeIf { it.isShowing }?.dismiss()
        } catch (_: Exception) {
        } finally {
            // The reference is always cleared, so the next showLoading builds a new dialog.
            progressDialog = null
        }
    }

    override fun onDestroyView() {
        // The dialog is hidden before the fragment's view is torn down.
        hideLoading()
        super.onDestroyView()
    }

}
