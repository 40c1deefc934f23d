/*
 * Looks up a fragment manager for the current Flutter activity. The alarm-dialog handler in this
 * file has an empty body, so it neither shows anything nor answers the event.
 */
package com.zalletia.event.ext

import android.app.FragmentManager
import androidx.annotation.UiThread
import androidx.fragment.app.FragmentActivity
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.mm.android.care.common.flutter_plugin.ShowPirCamAlarmDialogEvent

/**
 * Returns the framework android.app.FragmentManager for a FlutterBoostActivity, which is checked
 * first, or for a FragmentActivity. It returns null for any other activity or when none is on top.
 */
fun getSupportFragmentManager(): FragmentManager? {
    when (val currentActivity = FlutterBoost.getCurrentActivity()) {
        is FlutterBoostActivity -> {
            return currentActivity.getFragmentManager()
        }
        is FragmentActivity -> {
            return currentActivity.fragmentManager
        }

        else -> {
            return null
        }
    }
}

@UiThread
fun onReceive(event: ShowPirCamAlarmDialogEvent) {
}
