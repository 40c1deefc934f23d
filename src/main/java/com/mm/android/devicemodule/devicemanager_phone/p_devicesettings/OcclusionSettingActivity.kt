/*
 * Reuses the multi-channel settings screen of MultipleChannelUnionSettingActivity, supplying
 * OcclusionSettingFragment as the channel fragment and a title of its own. After the base
 * onCreate, it removes the view pager's side margins and background and sets its top margin from a
 * dimension resource.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.multiple_channel.MultipleChannelUnionSettingActivity
import com.mm.android.mobilecommon.widget.title.CommonTitle
import app.ext.dimenToPixels
import resources6.DimenIds

@Route(path = "/DeviceModule/activity/OcclusionSettingActivity")
class OcclusionSettingActivity : MultipleChannelUnionSettingActivity() {

    override fun createChannelFragment(): Fragment {
        return OcclusionSettingFragment()
    }

    override fun initTitle(title: CommonTitle) {
        super.initTitle(title)
        // The title string is found by resource name at runtime, and getIdentifier returns 0 when
        // no string with that name exists.
        title.setText(resources.getIdentifier("med.PrivateCover", "string", packageName))
        title.setOnTitleClickListener { flag ->
            if (flag == 0) finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewPager.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The dimension resource is converted to pixels because layout params take pixel
            // values.
            topMargin = dimenToPixels(DimenIds.setting_content_top_margin)
            leftMargin = 0
            rightMargin = 0
        }
        // Clearing the background lets the content behind the pager show through.
        ViewCompat.setBackground(binding.viewPager, null)
    }


}
