/*
 * Maps a service error code and description to a localized message and returns the message text to
 * the caller.
 */
package com.zalletia.event.ext

import androidx.annotation.UiThread

import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.base.ServiceErrCodeDispatcher
import com.mm.android.care.common.businesstip.UniBusinessErrorTip
import com.mm.android.care.common.flutter_plugin.GetErrorMsgByCodeEvent

@UiThread
fun onReceive(event: GetErrorMsgByCodeEvent) {
    // The dispatcher turns code and desc into an internal code. getErrorTipInt maps that code to a
    // string resource id, which is then resolved against the current activity.
    val id =
        UniBusinessErrorTip.getErrorTipInt(
            ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(
                event.param["code"] as String,
                event.param["desc"] as String
            )
        )
    event.doOnResult.invoke(mapOf("result" to FlutterBoost.getCurrentActivity().getString(id)))
}
