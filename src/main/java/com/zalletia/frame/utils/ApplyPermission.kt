/*
 * Opens the Flutter authorization-request page for a device only when its devSource is 1 or 3, and
 * does nothing for any other source. It passes the site owner details and the device JSON. In
 * all-site mode the site is first replaced with the device's own site, looked up by the device's
 * siteId.
 */
package com.zalletia.frame.utils

import com.zalletia.frame.ui.base.BaseFrameFragment
import com.mm.android.care.common.entity.cloud.SiteEntity
import com.mm.android.sassmodule.repo.SiteManager
import com.mm.android.sassmodule.repo.network.CareDevice

class ApplyPermission(
    private val device: CareDevice,
    private val fragment: BaseFrameFragment,
    private var currentSite: SiteEntity?,
    private val onSuccess: () -> Unit
) : DeviceOperation {
    override fun operate() {
        if (device.devSource == 1 || device.devSource == 3) {
            if (fragment.isAllSiteMode(currentSite)) {
                currentSite = SiteManager.getInstance().getSiteById(device.siteId)
            }
            // If no site is known, missing fields fall back to 0 or an empty string, so the page
            // still opens.
            fragment.routeToFlutter(
                "ecloud://flutterPage/ApplyForAuthorizationEntryPage",
                mapOf(
                    "siteId" to (currentSite?.id ?: 0),
                    "siteOwnerType" to (currentSite?.siteOwnerType ?: 0),
                    "siteOwnerName" to (currentSite?.siteOwnerName ?: ""),
                    "siteOwnerEmail" to (currentSite?.siteOwnerEmail ?: ""),
                    "customerType" to (currentSite?.customerType ?: 0),
                    "deviceInfo" to device.toDeviceInfoJson()
                )
            )
        }
    }
}
