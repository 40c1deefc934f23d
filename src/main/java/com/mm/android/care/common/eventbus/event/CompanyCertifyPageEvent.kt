/*
 * Opens the company certification guide over the current FlutterBoost activity, as a dialog or an
 * activity depending on the project type, then replies with an empty map.
 */
package com.mm.android.care.common.eventbus.event

import android.content.Intent

import com.zalletia.frame.ui.main.EasyInstallCertGuideDialogUtil
import com.zalletia.frame.ui.main.EnterpriseCertGuideDialogActivity
import com.zalletia.frame.ui.main.OperatorType
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.flutter_plugin.CompanyCertifyPageEvent
import com.mm.android.care.common.utils.AppProjectCheck

/**
 * 打开企业认证引导
 */
fun CompanyCertifyPageEvent.onReceive() {
    val activity = FlutterBoost.getCurrentActivity()
    if (AppProjectCheck.isEasyInstall()) {
        // Needs a current activity and a string operatorType parameter, or this throws.
        EasyInstallCertGuideDialogUtil.show(activity!!, OperatorType.cast(param["operatorType"] as String))
    } else {
        activity?.startActivity(Intent(activity, EnterpriseCertGuideDialogActivity::class.java))
    }
    doOnResult(emptyMap())
}
