/*
 * Replies to Flutter with RESULT true when no stored user info loads, which counts as being logged
 * out.
 */
package com.zalletia.event.ext

import com.mm.android.care.common.flutter_plugin.IsLogoutEvent
import com.mm.android.care.common.utils.LogUtil
import app.core2.UserSession

fun IsLogoutEvent.onReceive() {
    val isLogoutRes = UserSession.getInstance().loadUserInfo() == null
    LogUtil.d("isLogout:" + isLogoutRes)
    doOnResult(mapOf("RESULT" to isLogoutRes))
}
