/*
 * Shows a two-button dialog built from Flutter params. Cancel only dismisses it. Confirm opens
 * pageName with its arguments through PageRouter, then dismisses.
 */
package com.zalletia.event.ext

import android.content.DialogInterface
import androidx.annotation.UiThread
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.flutter_plugin.ShowCommonDialogEvent
import com.mm.android.care.common.utils.DialogUtils
import app.prirodex.PageRouter

@UiThread
fun ShowCommonDialogEvent.onReceive() {
    val param = this.param
    // Every key must be present with the exact type; any failed cast throws before the dialog is
    // shown.
    val dialogTitle = param["dialogTitle"] as String
    val content = param["content"] as String
    val cancelTitle = param["cancelTitle"] as String
    val sureTitle = param["sureTitle"] as String
    val pageName = param["pageName"] as String
    val arguments = param["arguments"] as Map<String, Any>
    DialogUtils.getInstance()
        .showMyDialog(FlutterBoost.getCurrentActivity(),
            dialogTitle,
            content, cancelTitle, sureTitle,
            DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() },
            DialogInterface.OnClickListener { dialog, which ->
                PageRouter.openPageByUrl(
                    FlutterBoost.getCurrentActivity(),
                    pageName, arguments
                )
                dialog.dismiss()
            })
}
