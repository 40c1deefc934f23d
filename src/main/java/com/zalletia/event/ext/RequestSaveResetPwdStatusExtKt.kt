/*
 * Asks the server to store a device's reset-password flag sent from Flutter. The network call runs
 * off the main thread through AsyncBuilder, and its outcome is delivered back on the main thread.
 * Success is ignored. A BusinessException becomes a user-facing tip, shown against the current
 * Flutter activity, and is also logged. No result is sent back to the event.
 */
package com.zalletia.event.ext

import logging.AppLogger
import app.business.ErrorTips
import androidx.annotation.UiThread
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.asyncbuilder.AsyncBuilder
import com.mm.android.care.common.exception.BusinessException
import com.mm.android.care.common.flutter_plugin.RequestSaveResetPwdStatus
import com.mm.android.sassmodule.repo.network.NetworkAdapter
import plugin.PluginInitializer

@UiThread
fun onReceive(event: RequestSaveResetPwdStatus) {
    AppLogger.logInfo("34944", "RequestSaveResetPwdStatus")
    // A missing deviceSn becomes an empty string, so the request is still sent.
    val deviceId = event.param["deviceSn"]?.toString() ?: ""
    // resetPasswordStatus must be present as a Boolean, since the cast is unchecked.
    val resetPwdStatus = event.param["resetPasswordStatus"] as Boolean

    AsyncBuilder.createTask(object : AsyncBuilder.BusinessTask<Boolean> {

        // Runs on a worker thread, and the Boolean it returns is what onSuccess receives.
        override fun doInBackground(): Boolean {
            return NetworkAdapter.getInstance().saveResetPwdStatus(
                    deviceId,
                    resetPwdStatus
            )
        }
    }).resultInMain(null, object : AsyncBuilder.ResultListener<Boolean> {
        override fun onSuccess(result: Boolean) {

        }

        override fun onError(ex: BusinessException) {
            PluginInitializer.showTip(
                    ErrorTips.resolveErrorTip(
                            FlutterBoost.getCurrentActivity(),
                            ex.errorCode,
                            ex.errorDescription
                    )
            )
            AppLogger.logInfo(
                    "34944",
                    "ResetPwdStatus BusinessException---$ex"
            )
        }
    })
}
