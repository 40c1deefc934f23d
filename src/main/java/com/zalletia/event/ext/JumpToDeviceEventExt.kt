/*
 * Starts the add-device screen from the current Flutter activity through an implicit action built
 * from the package name. First, the store id, site id and jump type from the request are written
 * to the cache, and the device type entry is cleared. A permission request then runs, and granting
 * or denying it both launch the screen.
 */
package com.zalletia.event.ext

import android.app.Activity
import android.content.Intent
import androidx.annotation.UiThread
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.eventbus.event.JumpToDeviceModuleEvent
import app.permission.PermissionRequester
import cache.CacheManager
import permission.PermissionGroups

@UiThread
fun JumpToDeviceModuleEvent.onReceive() {
    // Returns quietly when no Flutter activity is current, so nothing is cached or requested.
    val activity: Activity = (FlutterBoost.instance().currentActivity() ?: return)
    var mParam = param;
    val intent = Intent(activity.packageName + ".intent.action.ADD_DEVICE")
    var storeId: String? = ""
    var siteId: String? = ""
    var jumpType: String? = ""
    // A key present with a null value stores null, while an absent key keeps the initial empty
    // string.
    if (mParam.containsKey("storeId")) {
        storeId = mParam["storeId"] as String?
    }
    if (mParam.containsKey("siteId")) {
        siteId = mParam["siteId"] as String?
    }
    if (mParam.containsKey("jumpType")) {
        jumpType = mParam["jumpType"] as String?
    }
    CacheManager.getInstance(activity)["ADD_DEVICE_DEVICE_TYPE"] = ""
    CacheManager.getInstance(activity)["store_id"] = storeId
    CacheManager.getInstance(activity)["site_id"] = siteId
    CacheManager.getInstance(activity)["WIFI_CONFIG"] = jumpType
    val requestPermissions = PermissionRequester(object : PermissionRequester.PermissionListener {
        override fun onPermissionGranted() {
            activity.startActivity(intent)
        }

        override fun onPermissionDenied() {
            activity.startActivity(intent)
        }

        override fun onPermissionSetting(allowed: Boolean) {}
    })
    requestPermissions.requestPermissions(activity, PermissionGroups.REQUIRED)
}
