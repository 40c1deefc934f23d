/*
 * Renders each emitted wide dynamic state on the fragment's views. A non-null value sets the
 * switch and picks the on or off image, and null shows the setting item's error view instead.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import kotlinx.coroutines.flow.FlowCollector
import org.jetbrains.anko.imageResource
import resources.DrawableIds

class SwitchStateCollector(private val fragment: WideDynamicSettingFragment) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        updateSwitch(value)
    }

    private fun updateSwitch(originState: Boolean?) {
        // fragment.binding is lateinit, so an emit that arrives before the fragment's onCreateView
        // has assigned it would throw.
        val settingItem = fragment.binding.ivSettingItem
        if (originState != null) {
            settingItem.showSwitch(true, originState)
            val imageId = if (originState) DrawableIds.wide_dynamic_on else DrawableIds.wide_dynamic_off
            fragment.binding.ivAlarmSettingImg.setImageResource(imageId)
        } else {
            // a missing state shows the error view
            settingItem.showErrorView(true)
        }
    }
}
