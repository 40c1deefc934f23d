/*
 * Shows a dismissible dialog anchored to the bottom of the screen, spanning the full width, with a
 * single close button that dismisses it. The dialog is created in onCreateDialog and kept in a
 * field, the layout is inflated and wired in onCreateView, and the window is styled in onStart,
 * which depends on that field already being set.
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
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.ralrevel.add_device.databinding.SmbAddDeviceBottomDialogNoFoundDeviceFragmentBinding
import com.galtedex.core.utils.clickWithTrigger

/**
 * 未搜索到设备弹窗
 */
class NoDeviceSearchDialog : DialogFragment() {

    private var dialog: Dialog? = null
    private var binding: SmbAddDeviceBottomDialogNoFoundDeviceFragmentBinding? = null
    companion object {
        fun show(fragmentActivity: FragmentActivity) {
            // Each call creates and adds a new instance under this tag, without checking whether
            // one is already showing.
            NoDeviceSearchDialog().show(fragmentActivity.supportFragmentManager, "SearchPermissionDialog")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState)
        // The back key and a touch outside the content both close it.
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        return dialog!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SmbAddDeviceBottomDialogNoFoundDeviceFragmentBinding.inflate(inflater, container, false)
        binding?.btnClose?.clickWithTrigger {
            dismiss()
        }

        return binding!!.root
    }

    /**
     * Window styling happens here because the dialog's window exists by now, and the layout
     * attributes can be applied before the dialog appears.
     */
    override fun onStart() {
        super.onStart()
        // 操作窗口样式
        val window = dialog!!.window
        window!!.setGravity(Gravity.BOTTOM)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        // Dims the screen behind the dialog to 40 percent.
        window.setDimAmount(0.4f) // 背景灰色区域度
        val layoutParams = window.attributes
        // 宽度全屏
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        // 高度自适应
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setAttributes(layoutParams)
    }
}
