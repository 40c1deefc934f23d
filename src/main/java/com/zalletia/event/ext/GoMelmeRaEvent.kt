/*
 * When the business layer reports it is loaded, starts the home activity by class name with the
 * source project and an action as extras. It replies to Flutter with an empty map either way.
 */
package com.zalletia.event.ext

import android.content.ComponentName
import android.content.Intent
import com.talberel.businesslogic.base.Business
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.flutter_plugin.GoMelmeRaEvent
import com.mm.android.care.common.utils.AppProjectCheck

fun GoMelmeRaEvent.onReceive() {
    if (Business.getInstance().isLoaded) {
        val activity = FlutterBoost.getCurrentActivity()
        try {
            val intent: Intent = Intent()
            intent.component = ComponentName(activity, "com.bocai.talberel.ui.activity.HomeActivity")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("extra_source", AppProjectCheck.currentProjectName)
            intent.putExtra("extra_action", "go_melmera_mine_page")
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    // This reply also runs when nothing was launched or the launch threw, so the Flutter call
    // always gets an answer.
    doOnResult(emptyMap())
}
