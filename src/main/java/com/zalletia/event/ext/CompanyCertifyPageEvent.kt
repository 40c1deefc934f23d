/*
 * Opens the certification guide for the current Flutter activity: a dialog for the easy-install
 * project, or an activity otherwise.
 */
package com.zalletia.event.ext

import android.content.Intent
import com.zalletia.frame.ui.main.EasyInstallCertGuideDialogUtil
import com.zalletia.frame.ui.main.EnterpriseCertGuideDialogActivity
import com.zalletia.frame.ui.main.OperatorType
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.flutter_plugin.CompanyCertifyPageEvent
import com.mm.android.care.common.utils.AppProjectCheck

fun onReceive(event: CompanyCertifyPageEvent) {
    val activity = FlutterBoost.getCurrentActivity()

    when {
        AppProjectCheck.isEasyInstall() -> {
            // The activity is asserted non-null here, while a null operatorType goes to
            // OperatorType.cast as is.
            EasyInstallCertGuideDialogUtil.show(activity!!, OperatorType.cast(event.param["operatorType"] as String?))
        }
        else -> {
            activity?.let {
                it.startActivity(Intent(it, EnterpriseCertGuideDialogActivity::class.java))
            }
        }
    }

    // The empty result is sent whether or not anything was shown.
    event.doOnResult.invoke(emptyMap())
}
