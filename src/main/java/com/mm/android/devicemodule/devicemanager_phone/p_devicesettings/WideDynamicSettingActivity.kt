/*
 * Wide dynamic setting screen, opened through its route path, built on the multi-channel settings
 * activity. It supplies WideDynamicSettingFragment from createChannelFragment, sets its own title
 * and back action, and restyles the parent's viewPager once creation is done.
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
import resources.StringIds

@Route(path = "/DeviceModule/activity/WideDynamicSettingActivity")
class WideDynamicSettingActivity : MultipleChannelUnionSettingActivity() {

    override fun createChannelFragment(): Fragment {
        return WideDynamicSettingFragment()
    }

    override fun initTitle(title: CommonTitle) {
        // super.initTitle runs first, so the text and click listener set here replace any the
        // parent applied.
        super.initTitle(title)
        title.setText(StringIds.wide_dynamic_title)
        title.setOnTitleClickListener { position ->
            when (position) {
                // 0 is the left title button
                0 -> this.finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate, so these values override the parent's viewPager margins.
        // The side margins are zeroed and only the top margin comes from a dimension resource.
        binding.viewPager.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = DimenIds.wide_dynamic_content_top_margin.dimenToPixels()
            leftMargin = 0
            rightMargin = 0
        }
        // Passing null removes the viewPager's background drawable entirely.
        ViewCompat.setBackground(binding.viewPager, null)
    }

}
