/*
 * Asks for camera permission with a localized explanation. Once it is granted, opens the
 * add-device screen through ARouter with addWay 108, then answers the caller with an empty result.
 */
package com.zalletia.event.ext

import com.alibaba.android.arouter.launcher.ARouter
import com.zalletia.R
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.ext.requestCameraPermission
import com.mm.android.care.common.flutter_plugin.GoUnbindScancodeEvent

fun GoUnbindScancodeEvent.onReceive() {
    val activity = FlutterBoost.getCurrentActivity()!!
    val message = activity.getString(R.string.mobile_native_frame_permission_camera_message)
    activity.requestCameraPermission(message) { granted ->
        if (granted) {
            ARouter.getInstance().build("/deviceaddmodule/activity/AddDeviceActivity")
                .withInt("addWay", 108)
                .navigation(FlutterBoost.getCurrentActivity())
            // If permission is denied, no result is sent at all.
            doOnResult(emptyMap())
        }
    }
}
