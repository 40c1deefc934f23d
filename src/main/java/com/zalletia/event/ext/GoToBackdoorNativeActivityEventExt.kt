/*
 * Opens BackdoorActivity on top of the current FlutterBoost activity and reports an empty result
 * to the caller at once, without waiting for that screen.
 */
package com.zalletia.event.ext

import android.content.Intent
import com.zalletia.BackdoorActivity
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.flutter_plugin.GoToBackdoorNativeActivityEvent

fun GoToBackdoorNativeActivityEvent.onReceive() {
    with(FlutterBoost.getCurrentActivity()) {
        startActivity(Intent(this, BackdoorActivity::class.java))
    }
    doOnResult(emptyMap())
}
