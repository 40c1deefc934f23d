/*
 * Shows one fill-light setting row for a single channel: it reads the fragment arguments into the
 * view model, queries the current config when the view is created, and renders the mode and
 * operation as a "mode-operation" label on the row. Answers arrive through the view model's shared
 * config flow, which ends the row's loading state and shows either the label or an error view.
 * Tapping the row opens a chooser over the loaded config and sends the new setting only when both
 * choices are valid. Tapping the error view repeats the query.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.mm.android.devicemodule.databinding.DeviceModuleFillLightSettingBinding
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.multiple_channel.SingleChannelSettingFragment
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.FillLightSettingVM
import com.mm.android.mobilecommon.extensions.chooseFillLightConfig
import com.mm.android.mobilecommon.utils.StringUtils
import com.mm.android.mobilecommon.widget.CommonItemView
import kotlinx.coroutines.launch
import resources6.StringRes2

/** Shows the item's loading state, then runs the request whose answer ends it. */
private inline fun CommonItemView.indeedLoading(request: () -> Unit) {
    showLoading(true)
    request()
}

class FillLightSettingFragment :
    SingleChannelSettingFragment<FillLightSettingVM>() {

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: DeviceModuleFillLightSettingBinding

    override fun getViewModelClass(): Class<FillLightSettingVM> {
        return FillLightSettingVM::class.java
    }

    override fun initObservers() {
        super.initObservers()
        lifecycleScope.launch {
            // Each emission ends the loading started by indeedLoading, and a null config is
            // treated as a failed query.
            vm.getSharedConfigFlow().collect {
                binding.itemView.showLoading(false)
                if (it != null) {
                    val modeLabel =
                        modeLabel(it.currentSelectMode)
                    val operationLabel =
                        operationLabel(it.currentSelectOperation)
                    // A code without a label leaves the row's previous text in place. For example,
                    // mode 2 with operation 4 shows both labels joined by a hyphen, but operation
                    // 3 maps to "" and nothing is written.
                    if (StringUtils.notNullNorEmpty(modeLabel)
                        && StringUtils.notNullNorEmpty(
                            operationLabel
                        )
                    ) {
                        binding.itemView.showRightContent("$modeLabel-$operationLabel".trim())
                    }
                } else {
                    binding.itemView.showErrorView(true)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are loaded in onCreate, before onViewCreated issues the first query.
        vm.loadArguments(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DeviceModuleFillLightSettingBinding.inflate(inflater).apply {
            lifecycleOwner = this@FillLightSettingFragment
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.itemView.setOnClickListener {
            // If no config has been loaded yet, the tap does nothing.
            val config = vm.getFillLightConfig()
            if (config != null) {
                lifecycleScope.launch {
                    val (newModeOriginIndex, newOpModeIndex) = this@FillLightSettingFragment.chooseFillLightConfig(config)
                    // The request is sent only when both indices returned by the chooser are
                    // non-negative.
                    if (newModeOriginIndex >= 0 && newOpModeIndex >= 0) {
                        binding.itemView.indeedLoading {
                            vm.configFillLight(newModeOriginIndex, newOpModeIndex, config)
                        }
                    }
                }
            }
        }
        binding.itemView.setOnCommonItemClickListener(
            object : CommonItemView.OnCommonItemClickListener() {
                override fun onErrorClick() {
                    binding.itemView.indeedLoading {
                        vm.queryConfig()
                    }
                }
            })
        // The first query runs on every view creation, and its answer comes back through the flow
        // collected in initObservers.
        binding.itemView.indeedLoading {
            vm.queryConfig()
        }
    }

    /**
     * Maps an operation code to its label. Unknown codes give "", which keeps the row label from
     * being written.
     */
    private fun operationLabel(current: Int): String {
        return when (current) {
            1 -> {
                getString(StringRes2.common_button_open)
            }
            5 -> {
                getString(StringRes2.common_button_close)
            }
            4 -> {
                getString(StringRes2.fun_alarm_trigger_auto)
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Maps mode codes 2, 4 and 5 to their labels. Any other code gives "", with the same effect on
     * the row label.
     */
    private fun modeLabel(current: Int): String {
        return when (current) {
            2 -> {
                getString(StringRes2.fill_light_mode_2)
            }
            4 -> {
                getString(StringRes2.fill_light_mode_4)
            }
            5 -> {
                getString(StringRes2.fill_light_mode_5)
            }
            else -> {
                ""
            }
        }
    }
}
