/*
 * Shows a bottom sheet of password reset options and reports the chosen one to a callback as an
 * integer code. Views are reached through a binding delegate tied to the view lifecycle, and all
 * listeners are wired in onViewCreated. The callback has to be set before a row is tapped, or the
 * choice is dropped. The rlLanResetPwd option first checks for Wi-Fi and, without it, replaces the
 * sheet with an alert whose confirm button goes to Wi-Fi settings.
 */
package com.zalletia.frame.ui.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zalletia.frame.R
import com.zalletia.frame.databinding.DialogResetPwdSelectBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mm.android.care.common.base.dialog.CommonAlertDialog
import com.mm.android.care.common.grey.GreyFunctionManager
import com.mm.android.care.common.utils.CommonHelper
import com.mm.android.care.common.utils.NetworkUtils
import kotlin.properties.ReadOnlyProperty

class ResetPwdSelectDialog : BottomSheetDialogFragment() {

    /**
     * The binding is created on first access and needs an existing view, so it must not be read
     * before onCreateView returns or after the view is destroyed.
     */
    private val bindingDelegate: ReadOnlyProperty<Fragment, DialogResetPwdSelectBinding> =
        ResetPwdSelectDialogBindingDelegate(this)

    private val binding: DialogResetPwdSelectBinding by bindingDelegate

    /**
     * When this is null, taps still dismiss the sheet but no selection is reported.
     */
    var mCallback: OnResetPwdCallback? = null

    /**
     * The confirm button calls CommonHelper.gotoWifiSetting with the same context; the negative
     * button has no listener of its own.
     */
    private fun showNoWifiDialog(context: Context) {
        CommonAlertDialog.Builder(context)
            .showTitle(true)
            .setMessageTitle(R.string.common_alert_hint)
            .setMessage(R.string.SON_Reset_Password_No_Wifi)
            .setPositiveButton(
                R.string.mobile_common_confirm
            ) { dialog, which ->
                CommonHelper.gotoWifiSetting(context)
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated directly; the delegate binds to this view later, on first use of binding.
        return inflater.inflate(R.layout.dialog_reset_pwd_select, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivDelete.setOnClickListener {
            dismiss()
        }
        binding.rlRelateResetPwd.setOnClickListener {
            // Codes sent: 1 for rlRelateResetPwd, 2 for rlLanResetPwd, 3 for rlXmlResetPwd.
            mCallback?.onResetSelect(1)
            dismiss()
        }
        binding.rlLanResetPwd.setOnClickListener(View.OnClickListener {
            val context: Context? = context
            // Context is captured before dismiss so the alert can still be shown after the sheet
            // closes; a detached fragment ignores the tap.
            if (context == null) return@OnClickListener
            if (!NetworkUtils.isWifiConnected(context)) {
                // Dismissed before the alert appears and no code is sent, so the caller gets no
                // selection in this case.
                dismiss()
                showNoWifiDialog(context)
                return@OnClickListener
            }
            mCallback?.onResetSelect(2)
            dismiss()
        })
        // The flag is read once, at view creation; unlike the other rows, this one calls back
        // without dismissing the sheet.
        if (GreyFunctionManager.queryGreyFunctionEnable("XMLPasswordReset")) {
            binding.rlXmlResetPwd.setVisibility(View.VISIBLE)
            binding.rlXmlResetPwd.setOnClickListener{
                mCallback?.onResetSelect(3)
            }
        } else {
            binding.rlXmlResetPwd.setVisibility(View.GONE)
            // Clearing the listener keeps the hidden row from reporting a choice.
            binding.rlXmlResetPwd.setOnClickListener(null)
        }
    }

    /**
     * Returns the dialog itself so setup calls can be chained.
     */
    fun setResetPwdCallback(callback: OnResetPwdCallback?): ResetPwdSelectDialog {
        mCallback = callback
        return this
    }

    interface OnResetPwdCallback {
        fun onResetSelect(selectType: Int)
    }
}
