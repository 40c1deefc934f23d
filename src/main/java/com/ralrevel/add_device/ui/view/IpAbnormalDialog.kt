/*
 * Shows a centered, dimmed dialog with three actions: cancel, DHCP and high setting. show() builds
 * the fragment with the two callbacks and attaches it under a fixed tag. onCreateDialog keeps the
 * Dialog so that onStart can style its window once it exists. The DHCP and high-setting buttons
 * run their callback before dismissing, while cancel only dismisses.
 */
package com.ralrevel.add_device.ui.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.ralrevel.add_device.databinding.SmbAddDeviceIpAbnormalDialogFragmentBinding
import com.ralrevel.extensions.dpIntToPx
import com.galtedex.core.utils.clickWithTrigger

class IpAbnormalDialog(
    dhcp: () -> Unit = {},    //使用DHCP
    highSetting: () -> Unit = {}
) : DialogFragment() {

    companion object {

        fun show(
            fragmentActivity: FragmentActivity,
            dhcp: () -> Unit,    //使用DHCP
            highSetting: () -> Unit
        ) {
            IpAbnormalDialog(dhcp,highSetting).show(fragmentActivity.supportFragmentManager, "IpAbnormalDialog")
        }
    }

    private var binding: SmbAddDeviceIpAbnormalDialogFragmentBinding? = null

    // Both default to no-ops, so a dialog built without them simply dismisses on either button.
    private val dhcpCallback: () -> Unit = dhcp
    private val highSettingCallback: () -> Unit = highSetting

    // Set in onCreateDialog and read in onStart, which runs later.
    private var dialog: Dialog? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState)
        // Back press and taps outside both close the dialog without calling either callback.
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        return dialog!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SmbAddDeviceIpAbnormalDialogFragmentBinding.inflate(inflater, container, false)
        binding?.tvCancel?.clickWithTrigger {
            dismiss()
        }
        binding?.tvHighSetting?.clickWithTrigger {
            highSettingCallback.invoke()
            dismiss()
        }
        binding?.tvDhcp?.clickWithTrigger {
            dhcpCallback.invoke()
            dismiss()
        }
        return  binding!!.root
    }

    override fun onStart() {
        super.onStart()
        //内容区域设置宽度高度
        val dialogWindow: Window = dialog!!.window!!
        dialogWindow.setGravity(Gravity.CENTER)
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        dialogWindow.setDimAmount(0.4f)
        val params = dialogWindow.attributes

        // Width is the screen width minus 35.dpIntToPx() on each side; for example, 1080 px with
        // 105 px per side gives 1080 - 210 = 870 px. Height wraps the content.
        params.width = resources.displayMetrics.widthPixels - 35.dpIntToPx() * 2
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow.setAttributes(params)
    }
}
