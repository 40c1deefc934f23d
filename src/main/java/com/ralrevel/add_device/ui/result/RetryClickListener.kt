/*
 * Handles a click on the time-zone item's error state by putting the item back into loading and
 * asking the activity to load that device's time zone again.
 */
package com.ralrevel.add_device.ui.result

import com.mm.android.mobilecommon.widget.CommonItemView
import com.ralrevel.add_device.databinding.SmbAddDeviceLinkResultSuccessViewV2Binding

internal class RetryClickListener(
    private val binding: SmbAddDeviceLinkResultSuccessViewV2Binding,
    private val activity: SmbLinkResultActivity,
    private val deviceId: String
) : CommonItemView.OnCommonItemClickListener() {
    override fun onErrorClick() {
        // The base class handling runs first, then the reload starts.
        super.onErrorClick()
        binding.timeZoneItem.showLoading(true)
        activity.startTimeZoneLoad(deviceId, binding)
    }
}
