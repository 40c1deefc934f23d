/*
 * Opens a configuration activity, resolved by class name at run time, from the current Flutter
 * activity. It always answers Flutter with an empty map, even if the class lookup or launch fails.
 */
package com.zalletia.event.ext

import android.app.Activity
import android.content.Intent
import androidx.annotation.UiThread
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.flutter_plugin.GotoConfigToolEvent

const val goConfig = "com.company.netsdk.activity.MainActivity"

@UiThread
fun GotoConfigToolEvent.onReceive() {
    try {
        val activity: Activity = FlutterBoost.getCurrentActivity();
        var goConfigIntent: Intent = Intent(activity, Class.forName(goConfig));
        activity.startActivity(goConfigIntent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    doOnResult(emptyMap())
}
