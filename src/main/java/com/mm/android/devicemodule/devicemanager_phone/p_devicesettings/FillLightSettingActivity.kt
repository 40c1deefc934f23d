/*
 * Builds the fill light settings screen on the multi-channel union settings base. It supplies
 * FillLightSettingFragment as the channel fragment and sets the title text.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.mm.android.devicemodule.R
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.multiple_channel.MultipleChannelUnionSettingActivity
import com.mm.android.mobilecommon.widget.title.CommonTitle

@Route(path = "/DeviceModule/activity/FillLightSettingActivity")
class FillLightSettingActivity : MultipleChannelUnionSettingActivity() {

    override fun createChannelFragment(): Fragment {
        return FillLightSettingFragment()
    }

    override fun initTitle(title: CommonTitle) {
        super.initTitle(title)
        title.setText(R.string.dev_setting_item_fill_light_title)
        // Replaces any title listener the base set. Index 0 closes the screen and all other
        // indices are ignored.
        title.setOnTitleClickListener {
            when (it) {
                0 -> {
                    finish()
                }
            }
        }
    }
}
