/*
 * Last guide screen, which asks the user to turn on Wi-Fi before the guide ends. A button click
 * runs showTipOnce in the fragment's lifecycle scope and ends the guide through the shared view
 * model when it returns true. Otherwise, or when the fragment has no context, pendingCheck is set
 * so the next onResume checks again with SmbWifiHelper.enableWifiAndCheck. That recheck ends the
 * guide only on success.
 */
package com.ralrevel.add_device.ui.guide

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.ralrevel.add_device.databinding.SmbAddDeviceGuideSuggestFragmentBinding
import com.ralrevel.add_device.ext.showTipOnce
import com.ralrevel.add_device.ui.base.AddBaseFragment
import com.ralrevel.add_device.utils.SmbWifiHelper
import com.galtedex.core.utils.clickWithTrigger
import kotlinx.coroutines.launch

class SmbAddDeviceGuideSuggestFragment : AddBaseFragment<SmbAddDeviceGuideSuggestFragmentBinding, AddDeviceGuideViewViewModel>() {

    private val guideViewModel: AddDeviceGuideViewViewModel by activityViewModels()
    /**
     * Marks a Wi-Fi check to retry on the next onResume, and is consumed there exactly once.
     */
    private var pendingCheck: Boolean = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SmbAddDeviceGuideSuggestFragmentBinding {
        return SmbAddDeviceGuideSuggestFragmentBinding.inflate(inflater, container, false)
    }

    override fun onInitialized() {
        super.onInitialized()
    }

    override fun initData() {
    }

    override fun initView() {
        if (activity == null) {
            return;
        }
        binding?.bottomButton?.clickWithTrigger {
            lifecycleScope.launch {
                val context = context
                if (context == null) {
                    // The fragment is detached, so the check is put off until it resumes.
                    pendingCheck = true
                    return@launch
                }

                // The result decides whether the guide ends now or waits for the user to return.
                val isWifiOn = requireContext().showTipOnce()
                if (isWifiOn) {
                    guideViewModel.guideEnd()
                } else {
                    // Check again when the user comes back to this screen
                    pendingCheck = true
                }
            }
        }
    }

    override fun getViewModel(): AddDeviceGuideViewViewModel {
        return guideViewModel
    }

    override fun onResume() {
        super.onResume()
        if (pendingCheck) {
            // Cleared before checking, so a failed recheck is not retried on later resumes until
            // the button sets it again.
            pendingCheck = false
            val context = context
            if (context != null && SmbWifiHelper.enableWifiAndCheck(context)) {
                guideViewModel.guideEnd()
            }
        }
    }

    companion object {
        fun newInstance(): SmbAddDeviceGuideSuggestFragment {
            return SmbAddDeviceGuideSuggestFragment()
        }
    }
}
