/*
 * Returns the current activity's framework android.app FragmentManager when that activity is a
 * FlutterBoostActivity or a FragmentActivity. Both branches read the same fragmentManager
 * property.
 */
package com.zalletia.event.ext

import android.app.FragmentManager
import androidx.annotation.UiThread
import androidx.fragment.app.FragmentActivity
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.mm.android.care.common.flutter_plugin.ShowPirCamAlarmDialogEvent

fun getSupportFragmentManager(): FragmentManager? {
    val activity = FlutterBoost.getCurrentActivity()
    if (activity is FlutterBoostActivity) {
        return activity.fragmentManager
    } else if (activity is FragmentActivity) {
        return activity.fragmentManager
    }
    // Null covers both a missing current activity and any other activity type.
    return null
}

@UiThread
fun ShowPirCamAlarmDialogEvent.onReceive() {
}
