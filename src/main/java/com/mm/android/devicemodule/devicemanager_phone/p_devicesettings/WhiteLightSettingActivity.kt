package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.multiple_channel.MultipleChannelUnionSettingActivity
import com.mm.android.mobilecommon.widget.title.CommonTitle
import resources6.DrawableRes2
import resources6.StringRes2

/**
 * Registers this activity with ARouter under the given path, so it can be opened by route. It
 * customises the multi-channel base screen with a white-light title and a back icon that finishes
 * on title type 0, picks the channel mode from an intent extra and supplies
 * WhiteLightSettingFragment as the channel fragment.
 */
@Route(path = "/DeviceModule/activity/WhiteLightSettingActivity")
class WhiteLightSettingActivity :MultipleChannelUnionSettingActivity(){
    override fun initTitle(title: CommonTitle) {
        super.initTitle(title)
        title.setText(StringRes2.white_light_setting_title)
        title.setLeftIcon(DrawableRes2.title_back_icon)
        title.setOnTitleClickListener{onTitleClick(it)}
    }

    private fun onTitleClick(titleType: Int) {
        when (titleType) {
            0 -> {
                finish()
            }

        }
    }

    /**
     * Reads the intent extra each time it is accessed; when the extra is absent the value is
     * false.
     */
    override val isMultiChannel: Boolean
        get() = intent.getBooleanExtra("IS_DUAL_EYE_CHANNEL_ABILITY",false)

    override fun createChannelFragment(): Fragment {
        // Creates a fresh fragment instance on every call.
        return WhiteLightSettingFragment()
    }
}
