/*
 * Shows a bottom-sheet dialog of search prerequisites: Bluetooth permissions, location permission
 * with GPS, the Bluetooth switch, and Wi-Fi being on and connected. onCreateDialog makes it
 * cancelable, onCreateView inflates the binding and sets the close action and title, and onStart
 * pins the window to the bottom at full width. onResume calls refreshState, so the checks run
 * again whenever the user comes back from a settings page. refreshState shows each group only
 * while one of its items is unmet, and dismisses the dialog once both groups are hidden.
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
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.databinding.SmbAddDeviceBottomDialogPermissionTipsFragmentBinding
import com.ralrevel.add_device.utils.AddDeviceUtil
import com.galtedex.core.utils.clickWithTrigger

class SearchPermissionDialog : DialogFragment() {

    companion object {
        /**
         * Returns the instance so the caller can keep a reference to the shown dialog.
         */
        fun show(fragmentActivity: FragmentActivity): SearchPermissionDialog {
            val dialog = SearchPermissionDialog()
            dialog.show(fragmentActivity.supportFragmentManager, "SearchPermissionDialog")
            return dialog
        }
    }

    /**
     * Set in onCreateDialog and read by onStart, which runs later, so the non-null assertions
     * there hold.
     */
    private var dialog: Dialog? = null
    /**
     * Null until onCreateView, so every view access in refreshState uses safe calls.
     */
    private var binding: SmbAddDeviceBottomDialogPermissionTipsFragmentBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState)
        dialog!!.apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
        return dialog!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SmbAddDeviceBottomDialogPermissionTipsFragmentBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            // 关闭
            ivClose.clickWithTrigger {
                dismiss()
            }
            // title
            tvTitle.text = getString(StringRes2.searchPermissionTitle, AddDeviceUtil.getAppName())
        }
        return binding!!.root
    }

    fun refreshState() {
        var needShow = false

        // A null context counts as GPS off, which marks the Bluetooth/location group as needed.
        val isLocationOpen = context?.let { AddDeviceUtil.isGpsEnabled(it) } ?: false
        if (!isLocationOpen) {
            needShow = true
        }
        val util = AddDeviceUtil

        // 蓝牙权限
        if (util.hasAllBluetoothPermissions(context)) {
            binding?.tvBluetoothPermission?.apply {
                setText(StringRes2.stateSatisfied)
            }
            // The empty handler means tapping a satisfied row runs no action.
            binding?.tvBluetoothPermission?.clickWithTrigger {
            }
        } else {
            binding?.tvBluetoothPermission?.apply {
                setText(StringRes2.stateGoToSettings)
            }
            binding?.tvBluetoothPermission?.clickWithTrigger {
                util.openAppInfoPage(requireContext())
            }
            needShow = true
        }

        // 地理位置权限
        if (util.hasLocationPermissions(context) && isLocationOpen) {
            binding?.tvLocationPermission?.apply {
                setText(StringRes2.stateSatisfied)
            }
            binding?.tvLocationPermission?.clickWithTrigger {
                // do nothing
            }
        } else {
            binding?.tvLocationPermission?.apply {
                setText(StringRes2.stateGoToSettings)
            }
            binding?.tvLocationPermission?.clickWithTrigger {
                // If GPS is on, the missing piece is the permission, so the app info page opens.
                // Otherwise the GPS prompt is shown.
                if (isLocationOpen) {
                    util.openAppInfoPage(requireContext())
                } else {
                    util.showPermissionDialog(context)
                }
            }
            needShow = true
        }

        // 蓝牙开关
        if (util.isBluetoothEnabled()) {
            binding?.tvBluetoothSwitch?.apply {
                setText(StringRes2.stateSatisfied)
            }
            binding?.tvBluetoothSwitch?.clickWithTrigger {
            }
        } else {
            binding?.tvBluetoothSwitch?.apply {
                setText(StringRes2.stateGoToSettings)
            }
            binding?.tvBluetoothSwitch?.clickWithTrigger {
                util.requestBluetoothEnable(requireContext())
            }
            needShow = true
        }
        // The group is visible if the GPS check or any of the three checks above failed.
        binding?.layoutBluetoothLocation?.isVisible = needShow


        // wifi是否打开
        if (util.hasWifiOn(context)) {
            // Resetting here is safe because the Bluetooth/location result was already applied
            // above. From here on, needShow tracks only the Wi-Fi group.
            needShow = false
            binding?.tvWifiSwitch?.apply {
                setText(StringRes2.stateSatisfied)
            }
            binding?.tvWifiSwitch?.clickWithTrigger {
            }
        } else {
            needShow = true
            binding?.tvWifiSwitch?.apply {
                setText(StringRes2.stateTurnOn)
            }
            binding?.tvWifiSwitch?.clickWithTrigger {
                util.openWifiSettings(requireContext())
            }
        }
        // wifi是否连接
        if (util.hasWifiTransport()) {
            binding?.tvWifiConnect?.isVisible = false
            binding?.tvWifiConnect?.clickWithTrigger {
            }
        } else {
            binding?.tvWifiConnect?.isVisible = true
            binding?.tvWifiConnect?.clickWithTrigger {
                util.openWifiSettings(requireContext())
            }
            needShow = true
        }
        binding?.layoutWifi?.isVisible = needShow

        // 所有条件都满足时关闭弹窗
        if (binding?.layoutBluetoothLocation?.isVisible != true && binding?.layoutWifi?.isVisible != true) {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The transparent background lets the layout's own background show. The window spans full
        // width, wraps its height, sits at the bottom and dims what is behind it to 0.4.
        dialog!!.window!!.apply {
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            setDimAmount(0.4f)
            val layoutParams = attributes
            // 设置宽度为全屏
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = layoutParams
        }
    }

    override fun onResume() {
        super.onResume()
        // Running the checks here picks up changes made in settings while the dialog was in the
        // background.
        refreshState()
    }
}
