/*
 * Saves a device's reset-password flag, sent from Flutter, through the network layer. The device
 * serial and the flag are read from the event params. The save runs as a background task, and its
 * result comes back on the main thread. A failure shows a localized error toast on the current
 * activity and is logged with the same tag as the entry log.
 */
package com.zalletia.event.ext

import androidx.annotation.UiThread
import business.PlayerAbility
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.asyncbuilder.AsyncBuilder
import com.mm.android.care.common.exception.BusinessException
import com.mm.android.care.common.flutter_plugin.RequestSaveResetPwdStatus
import com.mm.android.sassmodule.repo.network.NetworkAdapter
import log.Logger2
import toast.ToastHelper

@UiThread
fun RequestSaveResetPwdStatus.onReceive() {
    Logger2.logWithTag("34944", "RequestSaveResetPwdStatus")
    // A missing deviceSn becomes an empty string rather than null, so the request is still sent.
    val deviceId = (param["deviceSn"] ?: "").toString()
    // The cast throws if the key is missing or does not hold a Boolean, and then no task is
    // started.
    val resetPasswordStatus = param["resetPasswordStatus"] as Boolean
    AsyncBuilder.createTask<Boolean>(object : AsyncBuilder.BusinessTask<Boolean>() {
        override fun doInBackground(): Boolean {
            return NetworkAdapter.getInstance().saveResetPwdStatus(deviceId, resetPasswordStatus)
        }
    }).resultInMain(null, 2, object : AsyncBuilder.ResultListener<Boolean> {
        override fun onSuccess(result: Boolean) {}

        // The error text is resolved from the exception's code and description against the
        // activity current at failure time.
        override fun onError(e: BusinessException) {
            ToastHelper.show(
                PlayerAbility.getErrorMessage(
                    FlutterBoost.getCurrentActivity(),
                    e.errorCode,
                    e.errorDescription
                )
            )
            Logger2.logWithTag("34944", "ResetPwdStatus BusinessException---$e")
        }
    })
}
