/*
 * Takes the device time-zone response. In full mode it ends the loading state, shows an error view
 * on null, then stores the data and picked zone on the activity and displays that zone's offset.
 * In both modes, a non-null response is cached through the time-zone view model.
 */
package com.ralrevel.add_device.ui.result

import com.talberel.autonet.smbcommonandroid.bean.GetDeviceUTCTimezoneV2Resp.DataBean
import com.ralrevel.add_device.databinding.SmbAddDeviceLinkResultSuccessViewV2Binding
import com.ralrevel.model.DeviceTimeZoneViewModel

class TimeZoneListCallback(
    private val onlyRefreshSp: Boolean,
    private val activity: SmbLinkResultActivity,
    private val binding: SmbAddDeviceLinkResultSuccessViewV2Binding
) : (DataBean?) -> Unit {
    override fun invoke(p1: DataBean?) {
        // When onlyRefreshSp is true, the UI is left alone and only non-null data is cached.
        if (!onlyRefreshSp) {
            SmbLinkResultActivity.setTimeZoneLoading(activity, false)
            binding.timeZoneItem.showLoading(false)
            // In full mode a null response skips caching as well as the display.
            if (p1 == null) {
                binding.timeZoneItem.showErrorView(true)
                return
            }

            SmbLinkResultActivity.setTimeZoneData(activity, p1)
            SmbLinkResultActivity.setSelectedTimeZone(
                activity,
                DeviceTimeZoneViewModel.pickTimeZone(p1.timeZoneList)
            )
            // Brackets are removed, so "(UTC+08:00)" shows as "UTC+08:00". A missing offset or no
            // picked zone shows an empty string.
            SmbLinkResultActivity.getSelectedTimeZone(activity)?.let {
                binding.timeZoneItem.showRightContent(
                    it.offsetDesc?.replace("(", "")
                        ?.replace(")", "") ?: ""
                )
            } ?: binding.timeZoneItem.showRightContent("")
        } else if (p1 == null) {
            return
        }

        SmbLinkResultActivity.timeZoneViewModelOf(activity).cacheDeviceTimeZone(activity, p1)
    }
}
