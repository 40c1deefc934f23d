/*
 * A bottom-sheet dialog that reports whether device location (GPS) is on and whether location
 * permission is held, with one action label per row. When something is missing, that row's action
 * dismisses the dialog and opens the matching settings screen; when it is on, the action does
 * nothing. refreshState sets both rows from onCreateView and again in each onResume, so the labels
 * update after the user returns from settings. The activity-scoped SmbPermissionViewModel is told
 * setEnabled(true) only when both checks pass, and onStart pins the window to the bottom at full
 * width.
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
import androidx.fragment.app.activityViewModels
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.databinding.SmbAddDeviceLocationTipsBottomDialogFragmentBinding
import com.ralrevel.add_device.ui.guide.SmbPermissionViewModel
import com.ralrevel.add_device.utils.AddDeviceUtil
import com.ralrevel.add_device.utils.SmbWifiHelper
import com.galtedex.core.utils.AppUtils2
import com.galtedex.core.utils.clickWithTrigger

class LocationOpenDialog : DialogFragment() {
    private var binding: SmbAddDeviceLocationTipsBottomDialogFragmentBinding? = null
    /**
     * Kept from onCreateDialog so onStart can reach the window; the fragment lifecycle creates the
     * dialog before onStart runs.
     */
    private var dialog: Dialog? = null
    companion object {
        fun show6(fragmentActivity: FragmentActivity) {
            LocationOpenDialog().show(fragmentActivity.supportFragmentManager, "LocationOpenDialog")
        }
    }

    /**
     * Scoped to the host activity, so setEnabled reaches anything observing the same
     * activity-level instance.
     */
    private val permissionViewModel: SmbPermissionViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState)
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        return dialog!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SmbAddDeviceLocationTipsBottomDialogFragmentBinding.inflate(inflater, container, false)
        binding?.ivClose?.clickWithTrigger {
            dismiss()
        }
        binding?.tvTitle?.text = getString(StringRes2.locationTipsTitle, AppUtils2.getCurrentAppName())
        binding?.tvGpsTip?.text = getString(StringRes2.locationGpsTip, AppUtils2.getCurrentAppName())
        binding?.tvPermissionTip?.text = getString(StringRes2.locationPermissionTip, AppUtils2.getCurrentAppName())
        // Running here and again in onResume is harmless, because each run replaces the labels and
        // click handlers.
        refreshState()
        return binding!!.root
    }


    private fun refreshState() {
        // With no attached activity the permission check cannot run, so both rows keep their
        // current state.
        val activity = activity ?: return
        var isGpsEnable = false
        if (SmbWifiHelper.isLocationEnabledSync(AddDeviceContext.instance.app)) {
            isGpsEnable = true
            binding?.tvGpsAction?.setText(StringRes2.enabledLabel)
            binding?.tvGpsAction?.clickWithTrigger {
                // already enabled, nothing to do
            }
        } else {
            binding?.tvGpsAction?.setText(StringRes2.goToSettingsLabel)
            binding?.tvGpsAction?.clickWithTrigger {
                // Uses the activity as it is at tap time, and dismisses first so the dialog is
                // gone when the settings screen returns.
                this@LocationOpenDialog.activity?.let {
                    dismiss()
                    AddDeviceUtil.openLocationSettingsSafe(it)
                }
            }
        }
        if (AddDeviceUtil.hasLocationPermissions(activity)) {
            binding?.tvPermissionAction?.setText(StringRes2.enabledLabel)
            binding?.tvPermissionAction?.clickWithTrigger {
                // already granted, nothing to do
            }
        } else {
            binding?.tvPermissionAction?.setText(StringRes2.goToSettingsLabel)
            binding?.tvPermissionAction?.clickWithTrigger {
                this@LocationOpenDialog.activity?.let {
                    dismiss()
                    AddDeviceUtil.openAppDetailsSettings(it)
                }
            }
            // This early return means setEnabled is reached only when permission is held.
            return
        }
        // GPS on with permission held calls setEnabled(true); GPS on without permission returns
        // above; GPS off calls nothing. setEnabled(false) is never called here.
        if (isGpsEnable) {
            permissionViewModel.setEnabled(true) // 开启定位才刷新可点击状态
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checks after the user comes back from a settings screen opened by either action.
        refreshState()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window!!
        window.setGravity(Gravity.BOTTOM)

        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Clearing this flag gives the window the normal input-method behaviour for its
        // focusability.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        window.setDimAmount(0.4f)
        val lp = window.attributes
        // Sets full width and content height; reassigning attributes below applies these changes
        // to the window.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT

        window.attributes = lp

    }

}
