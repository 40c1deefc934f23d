/*
 * Opens the DHCP settings screen for a channel and passes the value returned by that launch to the
 * callback as recheck. The callback always gets dhcpChange true and no updated info.
 */
package com.ralrevel.add_device.ui.nvr.search

import androidx.fragment.app.FragmentActivity
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.ui.nvr.setting.SmbChannelDhcpActivity

internal suspend inline fun SmbNormalChannelSearchFragment.ipAbnormalDhcpAction(
    activity: FragmentActivity,
    info: NvrChannelSearchInfo,
    crossinline callback: (
        dhcpChange: Boolean,
        recheck: Boolean,
        info: NvrChannelSearchInfo?
    ) -> Unit
) {
    // Without an activity result helper the function returns early and the callback is never
    // invoked.
    val activityResultHelper = addChannelViewModel.activityResultHelper
        ?: return

    val recheck = SmbChannelDhcpActivity.launch(
        context = activity,
        sn = mSn,
        entity = info,
        titleRes = StringRes2.channel_dhcp_title,
        activityResultHelper = activityResultHelper,
    )

    callback(true, recheck, null)
}
