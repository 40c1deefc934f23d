/*
 * Stores the notification-enabled choice from Flutter in preferences, under NOTIFICATION_ENABLE.
 * When notifications are turned off and no user is logged in, it also clears Flutter's user info
 * and cancels every shown notification. If a push token and a user token both exist, it then
 * builds a ShareViewState whose doBusiness calls initPushParams with the "offline" action and the
 * package name as app id.
 */
package com.zalletia.event.ext

import android.app.NotificationManager
import android.content.Context
import android.text.TextUtils
import androidx.annotation.UiThread
import business.ShareViewState
import com.talberel.businesslogic.base.Business
import com.zalletia.MainEntrance
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.flutter_plugin.SetEnableRemoteNotificationsEvent
import app.prefs.PreferenceStore

const val NOTIFICATION_ENABLE = "NOTIFICATION_ENABLE"
private const val ACTION_OFFLINE = "offline"

@UiThread
fun SetEnableRemoteNotificationsEvent.onReceive() {
    val param: MutableMap<String, Any?> = param
    // A missing "enable" key defaults to true; a key that is present but null or not a Boolean
    // makes the cast throw.
    val isEnableNotification = if (param.containsKey("enable")) {
        param["enable"] as Boolean
    } else {
        true
    }
    // Falls back to the entrance context when no Flutter activity is current, so the preference
    // write still happens.
    val context = FlutterBoost.getCurrentActivity() ?: MainEntrance.getInstance().context
    PreferenceStore.getInstance(context).putBoolean(NOTIFICATION_ENABLE, isEnableNotification)
    if (!isEnableNotification) {
        if (!Business.getInstance().isLoggedIn()) {
            FlutterBoost.instance().sendEventToFlutter("cleanUserInfo", null)

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancelAll()

            val userToken = Business.getInstance().getUserToken()
            val appId = getAppId(context)
            // Empty or null tokens skip the offline push call, while the local clean-up above has
            // already run.
            if (appId != null && !TextUtils.isEmpty(pushTokenInMainModule) && !TextUtils.isEmpty(userToken)) {
                object : ShareViewState(null) {
                    override fun doBusiness() {
                        //不接收推送
                        initPushParams(
                            context,
                            ACTION_OFFLINE,
                            appId,
                            pushTokenInMainModule!!
                        )
                    }
                }
            }
        }
    }
}

fun getAppId(context: Context): String? {
    return context.packageName
}

/**
 * Shared top-level state read by the notification handler; it stays null until something assigns
 * it.
 */
var pushTokenInMainModule: String? = null
