/*
 * Opens the Flutter renewal page for a device whose devSource is 1 and does nothing for any other
 * source. Missing site fields are sent as 0 or an empty string.
 */
package com.zalletia.frame.utils

import com.zalletia.frame.ui.base.BaseFrameFragment
import com.mm.android.care.common.entity.cloud.SiteEntity
import com.mm.android.sassmodule.repo.SiteManager
import com.mm.android.sassmodule.repo.network.CareDevice

class RenewalOperation(
    private val device: CareDevice,
    private val fragment: BaseFrameFragment,
    private var currentSite: SiteEntity?,
    private val onSuccess: () -> Unit,
) : DeviceOperation {

    override fun operate() {
        if (device.devSource == 1) {
            if (fragment.isAllSiteMode(currentSite)) {
                // In all-site mode the site is looked up by the device's siteId and stored in
                // currentSite, so later calls reuse it.
                currentSite = SiteManager.getInstance().getSiteById(device.siteId)
            }
            fragment.routeToFlutter(
                url = "ecloud://flutterPage/EntrustRenewalPage",
                params = mapOf(
                    "siteId" to (currentSite?.id ?: 0),
                    "siteOwnerType" to (currentSite?.siteOwnerType ?: 0),
                    "siteOwnerName" to (currentSite?.siteOwnerName ?: ""),
                    "customerType" to (currentSite?.customerType ?: 0),
                    "deviceInfo" to device.toDeviceInfoJson()
                )
            )
        }
    }
}
