/*
 * Shows and toggles a device's privacy masking (occlusion) setting for one channel. The view
 * model's resultFlow emits a nullable Boolean, which StateCollector turns into the switch row
 * (secondItem) and the occlusion-area entry (firstItem). Queries start in onViewCreated with a
 * loading indicator, and run again in onResume and when the error row is tapped. Switch taps go to
 * configPrivacyMasking. Because StateCollector writes through binding, emissions can only be shown
 * once onCreateView has assigned it.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.mm.android.devicemodule.databinding.DeviceModuleOcclusionSettingBinding
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.multiple_channel.SingleChannelSettingFragment
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.OcclusionSettingVM
import com.mm.android.mobilecommon.widget.CommonItemView
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class OcclusionSettingFragment: SingleChannelSettingFragment<OcclusionSettingVM>() {
    /**
     * Assigned in onCreateView; because it is lateinit, any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding:DeviceModuleOcclusionSettingBinding

    override fun getViewModelClass(): Class<OcclusionSettingVM> {
        return OcclusionSettingVM::class.java
    }

    override fun initObservers() {
        super.initObservers()
        // The collection runs in the fragment's lifecycleScope, so it is cancelled when the
        // fragment is destroyed rather than when only its view is.
        lifecycleScope.launch {
            vm.resultFlow.collect(StateCollector(this@OcclusionSettingFragment))
        }
    }

    /**
     * Maps each emitted value onto the UI: true turns the switch on and shows the area entry,
     * false turns it off and hides the entry, and null shows the row's error view and hides the
     * entry.
     */
    private class StateCollector(private val fragment: OcclusionSettingFragment) : FlowCollector<Boolean?> {
        private fun updateOcclusionState(data: Boolean?) {
            with(fragment.binding) {
                with(secondItem){
                    if (data!=null){
                        showSwitch(true, data)
                    }else{
                        showErrorView(true)
                    }
                }
                // The occlusion area entry is only shown while occlusion is enabled
                firstItem.isVisible = data == true
            }
        }

        override suspend fun emit(value: Boolean?) {
            updateOcclusionState(value)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments reach the view model here, before the first query is made in onViewCreated
        // or onResume.
        vm.initArguments(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DeviceModuleOcclusionSettingBinding.inflate(inflater)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Re-queries on every resume, for example after returning from navigateToOcclusionVideo.
        // On first display this adds to the query made in onViewCreated.
        vm.queryPrivacyMasking()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding){
            with(secondItem){
                setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
                    override fun onErrorClick() {
                        // this@with is secondItem, so the loading indicator shows on that row
                        // while it retries.
                        this@with.runWithLoading {
                            vm.queryPrivacyMasking()
                        }
                    }

                    // Requests the opposite of the switch's current state
                    override fun onSwitchClick(isOpen: Boolean) {
                        vm.configPrivacyMasking(!isOpen)
                    }

                })
                // Runs the initial query under the row's loading state; the result arrives through
                // resultFlow, not as a return value.
                runWithLoading {
                    vm.queryPrivacyMasking()
                }
            }

            firstItem.setOnClickListener { onOcclusionAreaClick(it) }
        }
    }

    private fun onOcclusionAreaClick(view: View) {
        // Navigation uses mContext from the base fragment, not the clicked view.
        vm.navigateToOcclusionVideo(mContext)
    }
}
