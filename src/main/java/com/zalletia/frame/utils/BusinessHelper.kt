/*
 * Starts the add-device-by-scan flow once camera permission is granted. It resets the shared
 * add-device info in DeviceRepository and fills it with the site and origin flags. It copies
 * daylight-saving data from a known site, then opens the add-device screen. The Fragment overload
 * only forwards to the activity overload.
 */
package com.zalletia.frame.utils

import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zalletia.frame.R
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.utils.UIUtils
import com.mm.android.sassmodule.repo.SiteManager
import app.session.DeviceRepository
import permission.PermissionGroups
import app.core2.UserSession

object BusinessHelper {
    fun addDeviceByScan(
        fragment: Fragment,
        siteId: String,
        siteAreaIndex: Int = 1,
        isFromHome: Boolean = false,
        isFromNetwork: Boolean = false
    ) {
        // requireActivity throws if the fragment is not attached, so call this only while it is.
        val activity = fragment.requireActivity()
        addDeviceByScan(activity, siteId, siteAreaIndex, isFromHome, isFromNetwork)
    }

    fun addDeviceByScan(
        activity: FragmentActivity,
        siteId: String,
        siteAreaIndex: Int,
        isFromHome: Boolean = false,
        isFromNetwork: Boolean = false
    ) {
        activity.requestPermission(
            activity.getString(R.string.Common_Perm_Tip_Camera_Scan, UIUtils.getAppName(activity)),
            PermissionGroups.CAMERA
        ) {
            // Clears earlier add-device state before the fields below are written, so values from
            // a previous attempt do not carry over.
            DeviceRepository.clearAddDeviceInfo()
            DeviceRepository.getAddDeviceInfo().siteId = siteId
            DeviceRepository.getAddDeviceInfo().siteAreaIndex = siteAreaIndex
            DeviceRepository.getAddDeviceInfo().setIsDmss(false)
            // An empty siteId means no site was chosen, so the flow is marked as not entered from
            // a site.
            DeviceRepository.getAddDeviceInfo().setIsEnterSite(!TextUtils.isEmpty(siteId))
            DeviceRepository.getAddDeviceInfo().setFromHome(isFromHome)
            DeviceRepository.getAddDeviceInfo().setFromNetwork(isFromNetwork)
            if (siteId.isNotEmpty()) {
                SiteManager.getInstance().getSiteById(siteId)?.let {
                    DeviceRepository.getAddDeviceInfo().beginSunTime = it.beginSunTime
                    DeviceRepository.getAddDeviceInfo().endSunTime = it.endSunTime
                    DeviceRepository.getAddDeviceInfo().beginWeekSunTime = it.beginWeekSunTime
                    DeviceRepository.getAddDeviceInfo().endWeekSunTime = it.endWeekSunTime
                    DeviceRepository.getAddDeviceInfo().setDstEnable(it.dstEnable != 0)
                    // When the site is found, its areaIndex overrides the siteAreaIndex argument
                    // set above; an unknown siteId leaves the argument in place.
                    DeviceRepository.getAddDeviceInfo().siteAreaIndex = it.areaIndex
                }
            }
            // Launches from the activity that FlutterBoost reports as current, not from the
            // activity passed in, with 100 as the request code.
            UserSession.getInstance().goAddDevice(FlutterBoost.instance().currentActivity(), 100)
        }
    }
}
