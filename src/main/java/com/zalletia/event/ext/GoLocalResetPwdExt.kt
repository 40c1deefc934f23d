/*
 * Handles a local password-reset request. It shows a loading dialog, then checks the device and
 * fetches its reset status off the main thread. Back on the main thread it dismisses the dialog
 * and either opens one of two Flutter pages or shows a toast. The device serial and QR code from
 * the param map go to whichever page opens, through the shared pageParams map.
 */
package com.zalletia.event.ext

import androidx.annotation.UiThread
import androidx.appcompat.app.AppCompatDialog
import com.zalletia.R
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.asyncbuilder.AsyncBuilder
import com.mm.android.care.common.businesstip.UniBusinessErrorTip
import com.mm.android.care.common.dialog.HDLoadingDialog
import com.mm.android.care.common.exception.BusinessException
import com.mm.android.care.common.flutter_plugin.GoLocalResetPwd
import com.mm.android.sassmodule.repo.entities.ResetPwdStatus
import com.mm.android.sassmodule.repo.network.NetworkAdapter
import logging.AppLogger
import app.prirodex.PageRouter
import plugin.PluginInitializer.showToast
import java.util.LinkedHashMap

@UiThread
fun GoLocalResetPwd.onReceive() {
    AppLogger.log("34944", "GoLocalResetPwd")
    // Missing deviceSn or qrCode keys become empty strings instead of null.
    val deviceSn = (param["deviceSn"] ?: "").toString()
    val qrCode = (param["qrCode"] ?: "").toString()
    val pageParams = LinkedHashMap<String, Any?>()
    val activity = FlutterBoost.getCurrentActivity()
    val loadingDialog: AppCompatDialog = HDLoadingDialog.Builder(activity).show()
    AsyncBuilder.createTask(object : AsyncBuilder.BusinessTask<ResetPwdStatus?> {
        override fun doInBackground(): ResetPwdStatus? {
            // A null lookup result and an unsupported device both throw BusinessException 3014,
            // which reaches onError and shows the matching error tip.
            val device = NetworkAdapter.getInstance().checkDeviceSource(deviceSn)
                ?: throw BusinessException(3014)
            if (device.isSupported) {
                return NetworkAdapter.getInstance().queryResetPwdStatus(deviceSn)
            } else {
                throw BusinessException(3014)
            }
        }
    }).resultInMain(null, 2, object : AsyncBuilder.ResultListener<ResetPwdStatus?> {
        override fun onError(e: BusinessException) {
            // Both callbacks dismiss the dialog first, so it closes whether the task succeeds or
            // fails.
            loadingDialog.dismiss()
            AppLogger.log("34944", "ResetPwdStatus BusinessException---$e")
            showToast(UniBusinessErrorTip.getErrorTipInt(e.errorCode))
        }

        override fun onSuccess(status: ResetPwdStatus?) {
            loadingDialog.dismiss()
            if (status != null) {
                // recordStatus 1 opens the reset page with the server's securityCode. Any other
                // value opens the LAN reset page, which takes the serial under the key deviceId
                // and also gets bindAccount and the raw recordStatus.
                if (status.recordStatus == 1) {
                    pageParams["deviceSn"] = deviceSn
                    pageParams["securityCode"] = status.securityCode ?: ""
                    pageParams["qrCode"] = qrCode
                    PageRouter.openPageByUrl(
                        FlutterBoost.getCurrentActivity(),
                        "ecloud://flutterPage/tools/ResetPwdPage",
                        pageParams
                    )
                } else {
                    pageParams["deviceId"] = deviceSn
                    pageParams["qrCode"] = qrCode
                    pageParams["bindAccount"] = status.bindAccount ?: ""
                    pageParams["recordStatus"] = status.recordStatus
                    PageRouter.openPageByUrl(
                        FlutterBoost.getCurrentActivity(),
                        "ecloud://flutterPage/LocalAreaNetPasswordResetPage",
                        pageParams
                    )
                }
            } else {
                // A successful call that returns no status is shown to the user as the device not
                // being found.
                showToast(R.string.device_module_no_search_device_tip)
            }
        }
    })
}
