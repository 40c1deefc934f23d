/*
 * Answers whether floating-window permission is granted, checked against the current activity,
 * with the result under the key RESULT.
 */
package com.zalletia.event.ext

import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.flutter_plugin.GetFloatViewPermissionStatusEvent
import com.mm.android.care.common.utils.FloatPermissionUtils

const val KEY_RESULT = "RESULT"

fun onReceive(event: GetFloatViewPermissionStatusEvent) {
    event.doOnResult.invoke(
        mapOf(
            KEY_RESULT to
                    FloatPermissionUtils.hasPermissionOnActivityResult(
                        FlutterBoost.getCurrentActivity()
                    )
        )
    )
}
