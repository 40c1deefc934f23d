/*
 * Base for the device-settings screens. It gives every screen fixed open and close animations,
 * centered custom toasts and one shared loading dialog. showLoading, showLoadingBlue and
 * hideLoading move to the main thread when needed and then call showDialogLayout or dismissDialog,
 * which share the dialog field. Subclasses can react to the dialog closing through
 * onDialogDismissed and onDialogCancelled.
 */
package com.ralrevel.device_set.ui.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.Toast

import androidx.viewbinding.ViewBinding

import com.lxj.xpopup.core.BasePopupView
import com.ralrevel.common.LayoutIds
import com.ralrevel.common.StyleIds
import com.ralrevel.device_set.ui.activity.aisearch.AiSearchConfig
import com.galtedex.core.base.BaseActivity

import resources4.AnimIds
import resources4.Layouts
import resources4.ViewIds

open class DeviceSetBaseActivity<VB : ViewBinding>(
    inflater: (inflater: LayoutInflater) -> VB
) : BaseActivity<VB>(inflater) {
    private var popupView: BasePopupView? = null

    fun getPopupView(): BasePopupView? {
        return popupView
    }

    fun setPopupView(popupView: BasePopupView?) {
        this.popupView = popupView
    }

    override fun initViewSMB() {

    }

    override fun initDataSMB() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs for every subclass screen, after the base onCreate and before any subclass
        // code that follows its super call.
        AiSearchConfig.ensureLoaded(applicationContext)
        Log.d("gdss", "current jumped activity: " + javaClass.name, null)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish() so that these animations replace the default close
        // transition.
        overridePendingTransition(AnimIds.smb_device_set_finishin, AnimIds.smb_device_set_finishout)
    }

    open fun goToActivity(intent: Intent) {
        startActivity(intent)
        overridePendingTransition(AnimIds.smb_device_set_open_enter, AnimIds.smb_device_set_open_exit)
    }

    open fun showToast(stringID: Int) {
        showToast(getString(stringID))
    }

    open fun showToast(msg: String) {
        // Posting to the UI thread lets showToast be called from any thread.
        runOnUiThread(Runnable {
            val toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
            val layout = layoutInflater.inflate(Layouts.toast_layout, null)
            val text = layout.findViewById<TextView>(ViewIds.toast_message)
            text.setText(msg)
            toast.setView(layout)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        })
    }

    /**
     * One dialog is shared by both loading styles; switching style replaces its content instead of
     * stacking a second window.
     */
    private var dialog: Dialog? = null

    private fun showDialogLayout(resId: Int) {
        // No dialog is built or shown once the activity is finishing or destroyed.
        if (isFinishing || isDestroyed) return
        if (dialog == null) {
            dialog = Dialog(this, StyleIds.loading_dialog).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setCanceledOnTouchOutside(false)
                // Back can cancel, but an outside touch cannot. A cancel fires onDialogCancelled,
                // and because Dialog.cancel also dismisses, it is then followed by
                // onDialogDismissed.
                setCancelable(true)
                setContentView(resId)
                setOnDismissListener { onDialogDismissed() }
                setOnCancelListener { onDialogCancelled() }
            }
        } else {
            // A reused dialog keeps its listeners and only swaps its layout.
            dialog?.setContentView(resId)
        }
        // The window size is set on every call, since the content may have changed between the
        // blue and the other layout.
        applyDialogLayout(resId)
        // Repeated show calls while the dialog is visible only update its content.
        if (dialog?.isShowing != true) {
            try {
                dialog?.show()
            } catch (_: Exception) {
                // If show throws, the instance is dropped so that the next call builds a fresh
                // one.
                dialog = null
            }
        }
    }

    protected open fun onDialogDismissed() {}

    protected open fun onDialogCancelled() {}

    private fun applyDialogLayout(resId: Int) {
        dialog?.window?.let { window ->
            window.setGravity(Gravity.CENTER)
            // The blue layout wraps both dimensions; every other layout spans the full width.
            if (resId == LayoutIds.loading_blue) {
                window.setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            } else {
                window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
            }
        }
    }

    private fun dismissDialog() {
        try {
            if (dialog?.isShowing == true) dialog?.dismiss()
        } catch (_: Exception) {
        } finally {
            // The references are cleared even when dismiss throws, so the next show always creates
            // a new dialog. mProgressDialog is cleared here as well.
            dialog = null
            mProgressDialog = null
        }
    }

    override fun showLoading() {
        if (!isFinishing && !isDestroyed) {
            // Off the main thread, the call is posted; on it, the call runs at once.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                runOnUiThread { showDialogLayout(getProgressLayout()) }
            } else {
                showDialogLayout(getProgressLayout())
            }
        }
    }

    override fun showLoadingBlue() {
        if (!isFinishing && !isDestroyed) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                runOnUiThread { showDialogLayout(LayoutIds.loading_blue) }
            } else {
                showDialogLayout(LayoutIds.loading_blue)
            }
        }
    }

    /**
     * Unlike the show methods, this has no finishing check, so a dialog can still be removed while
     * the activity closes.
     */
    override fun hideLoading() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread { dismissDialog() }
        } else {
            dismissDialog()
        }
    }
}
