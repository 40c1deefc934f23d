/*
 * Shows a bottom-anchored dialog that reports whether Bluetooth is on and whether the app holds
 * its Bluetooth permissions, and links each missing item to system settings. onCreateDialog keeps
 * the Dialog in a field so that onStart can style its window. refreshState sets both status rows
 * and runs once in onCreateView and again in every onResume, so the rows update when the user
 * comes back from settings. The host activity's SmbPermissionViewModel is told to go pending only
 * when Bluetooth is on and the permission check did not return early.
 */
package com.ralrevel.add_device.ui.view

import android.app.Dialog
import android.bluetooth.BluetoothAdapter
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
import androidx.fragment.app.activityViewModels
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.databinding.SmbAddDeviceBluetoothTipsBottomDialogFragmentBinding
import com.ralrevel.add_device.ui.guide.SmbPermissionViewModel
import com.ralrevel.add_device.utils.AddDeviceUtil
import com.galtedex.core.utils.AppUtils2
import com.galtedex.core.utils.clickWithTrigger

class BluetoothOpenDialog : DialogFragment() {

    /**
     * Set in onCreateDialog, which the DialogFragment lifecycle calls before onStart, so the
     * dialog!! in onStart depends on that order.
     */
    private var dialog: Dialog? = null

    // 使用 ViewBinding
    private var binding: SmbAddDeviceBluetoothTipsBottomDialogFragmentBinding? = null
    /**
     * Scoped to the host activity, so the pending flag set here is seen by any other screen of
     * that activity that uses the same ViewModel.
     */
    private val viewModel by activityViewModels<SmbPermissionViewModel>()

    companion object {
        fun show(fragmentActivity: FragmentActivity) {
            val fragment = BluetoothOpenDialog()
            fragment.show(fragmentActivity.supportFragmentManager, "BluetoothOpenDialog")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState)
        // 设置点击外部区域取消
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        return dialog!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 1. 初始化 ViewBinding
        binding = SmbAddDeviceBluetoothTipsBottomDialogFragmentBinding.inflate(inflater, container, false)

        // 2. 关闭按钮的点击事件 (使用 clickWithTrigger)
        binding?.ivClose?.clickWithTrigger {
            dismiss()
        }

        binding?.tvTitle?.text =
            getString(StringRes2.tipsTitle, AppUtils2.getCurrentAppName())

        binding?.tvContent?.text =
            getString(StringRes2.tipsContent, AppUtils2.getCurrentAppName())

        refreshState()
        return binding!!.root
    }

    /**
     * Runs again on every resume, so each branch sets both the text and a click handler; the empty
     * handlers replace a settings link left over from an earlier pass.
     */
    private fun refreshState() {
        val enable = isBluetoothEnabled()
        if (enable) {
            binding?.tvBluetoothState?.setText(StringRes2.stateEnabled)
            binding?.tvBluetoothState?.clickWithTrigger {
            }
        } else {
            binding?.tvBluetoothState?.setText(StringRes2.stateGoEnable)
            binding?.tvBluetoothState?.clickWithTrigger {
                // The dialog is dismissed before settings open, so it is gone when the user
                // returns.
                activity?.let {
                    dismiss()
                    AddDeviceUtil.openSystemSettings(it)
                }
            }
        }
        activity?.let {
            // When activity is null this whole check is skipped, and the method goes on to the
            // Bluetooth-only check below.
            if (!AddDeviceUtil.hasAllBluetoothPermissions(it)) {
                binding?.tvPermissionState?.setText(StringRes2.stateGoEnable)
                binding?.tvPermissionState?.clickWithTrigger {
                    activity?.let {
                        dismiss()
                        AddDeviceUtil.openAppDetailsSettings(it)
                    }
                }
                // 权限未授予时不更新 ViewModel 状态
                return
            } else {
                binding?.tvPermissionState?.setText(StringRes2.stateEnabled)
                binding?.tvPermissionState?.clickWithTrigger {
                }
            }
        }
        // Reached only if the permission check did not return early.
        if (enable) {
            viewModel.setPending(true)
        }
    }

    //用来判断手机蓝牙是否已打开
    fun isBluetoothEnabled(): Boolean {
        // getDefaultAdapter returns null on a device without Bluetooth, and the elvis then reports
        // it as disabled.
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        return bluetoothAdapter?.isEnabled ?: false
    }

    override fun onResume() {
        super.onResume()
        refreshState()
    }

    override fun onStart() {
        super.onStart()
        // Window changes are applied in onStart because the dialog's window exists by then, and
        // they take effect before the dialog is shown.
        val window: Window = dialog!!.window!!
        window.setGravity(Gravity.BOTTOM)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // 3. 清除 FLAG_ALT_FOCUSABLE_IM 标志
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)

        // 4. 确保背景变暗 (Dim)
        window.setDimAmount(0.4f) // 可以调整这个值来改变背景暗度
        val params = window.attributes
        // Full-width, content-height window that, with the bottom gravity, makes the dialog a
        // bottom sheet.
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }
}
