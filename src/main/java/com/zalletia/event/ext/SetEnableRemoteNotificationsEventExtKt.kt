/*
 * Stores the notification switch from Flutter in the cache. When notifications are turned off and
 * Business reports not loaded, it also tears down local state: Flutter is told to clean user info
 * and all shown notifications are cancelled. If both the module-level push token and a user id are
 * non-empty, it then builds a task that re-sends push parameters with the offline action.
 * pushTokenInMainModule is shared mutable state and must already hold the token for that last step
 * to happen.
 */
package com.zalletia.event.ext

import android.app.NotificationManager
import android.content.Context
import android.text.TextUtils
import androidx.annotation.UiThread
import app.business.BusinessTask
import com.talberel.businesslogic.base.Business
import com.zalletia.MainEntrance
import com.zalletia.app.MessagePushClient
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.flutter_plugin.SetEnableRemoteNotificationsEvent
import cache.CacheManager

const val NOTIFICATION_ENABLE = "NOTIFICATION_ENABLE"

var pushTokenInMainModule: kotlin.String? = null

private const val ACTION_OFFLINE = "offline"
fun getAppId(context: Context): String? {
    return context.packageName
}
@UiThread
fun onReceive(event: SetEnableRemoteNotificationsEvent) {
    val param = event.param
    // A missing enable key counts as true.
    val enable: Boolean = if (param.containsKey("enable")) {
        param["enable"] as Boolean
    } else true
    // Falls back to the entrance context when no Flutter activity is on top.
    val context = (FlutterBoost.getCurrentActivity() ?: MainEntrance.getInstance().context)
    CacheManager.getCache(context).putBoolean(NOTIFICATION_ENABLE, enable)
    if (!enable && !Business.getInstance().isLoaded()) {
        FlutterBoost.instance().sendEventToFlutter("cleanUserInfo", null)
        val notificationManager = context.getSystemService(
                Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        notificationManager.cancelAll()

        val userId: String? = Business.getInstance().getUserId()
        // getAppId returns the package name, and a null result ends the handler after
        // notifications were cancelled.
        val appId: String = getAppId(context) ?: return
        if (!TextUtils.isEmpty(pushTokenInMainModule) && !TextUtils.isEmpty(userId)) {
            object : BusinessTask(null) {
                override fun doBusiness() {
                    MessagePushClient.instance?.initPushParams(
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
