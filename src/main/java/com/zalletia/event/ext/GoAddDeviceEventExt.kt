/*
 * Resets the shared add-device state, fills in the site context from the request and starts the
 * add-device flow from the current activity.
 */
package com.zalletia.event.ext

import android.text.TextUtils

import androidx.annotation.UiThread

import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.flutter_plugin.GoAddDevEvent

import app.session.DeviceRepository.getAddDeviceInfo
import app.session.DeviceRepository.clearAddDeviceInfo
import app.core2.UserSession

@UiThread
fun onReceive(event: GoAddDevEvent) {
    // A missing siteId becomes an empty string, which makes isEnterSite false below. Any non-null
    // value is converted to a string.
    val siteId = if (event.param["siteId"] != null) {
        event.param["siteId"].toString()
    } else {
        ""
    }
    // Clearing first drops fields left from an earlier flow before the new values are set.
    clearAddDeviceInfo()
    getAddDeviceInfo().siteId = siteId
    getAddDeviceInfo().isDmss = false
    getAddDeviceInfo().isEnterSite = !TextUtils.isEmpty(siteId)
    UserSession.getInstance().goAddDevice(FlutterBoost.instance().currentActivity(), 100)
    event.doOnResult.invoke(emptyMap())
}
