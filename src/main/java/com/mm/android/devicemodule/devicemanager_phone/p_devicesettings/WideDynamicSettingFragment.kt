/*
 * Single-channel page for the wide dynamic switch: it feeds the view model's openState flow into
 * SwitchStateCollector and sends user taps back to the view model. onCreate loads the view model
 * from the fragment arguments and onCreateView creates the binding. onViewCreated wires the
 * listener, loads cached data and then queries the ability behind a loading indicator. Tapping the
 * error view repeats that same query.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.mm.android.devicemodule.databinding.DeviceModuleWideDynamicSettingBinding
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.multiple_channel.SingleChannelSettingFragment
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.WideDynamicSettingVM
import com.mm.android.mobilecommon.widget.CommonItemView
import kotlinx.coroutines.launch

class WideDynamicSettingFragment : SingleChannelSettingFragment<WideDynamicSettingVM>() {

    /**
     * Assigned only in onCreateView, so reading it any earlier throws.
     */
    lateinit var binding: DeviceModuleWideDynamicSettingBinding

    private val gson = Gson()

    override fun getViewModelClass(): Class<WideDynamicSettingVM> {
        return WideDynamicSettingVM::class.java
    }

    override fun initObservers() {
        super.initObservers()
        // Collection runs in the fragment's lifecycleScope and is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            vm.openState.collect(SwitchStateCollector(this@WideDynamicSettingFragment))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm.initFromBundle(arguments)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val layoutInflater = DeviceModuleWideDynamicSettingBinding.inflate(inflater)
        // Setting a lifecycle owner lets LiveData expressions in the layout update the views
        // automatically.
        layoutInflater.lifecycleOwner = this
        binding = layoutInflater
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivSettingItem.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
            override fun onSwitchClick(isChecked: Boolean) {
                // The view model receives the negation, so isChecked true leads to
                // switchWideDynamic(false).
                vm.switchWideDynamic(!isChecked)
            }

            override fun onErrorClick() {
                binding.ivSettingItem.runWithLoading {
                    vm.queryAbility()
                }
            }
        })
        vm.initCacheData()
        binding.ivSettingItem.runWithLoading {
            vm.queryAbility()
        }
    }

}
