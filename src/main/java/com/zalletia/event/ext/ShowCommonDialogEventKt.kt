/*
 * Shows a two-button dialog whose texts come from Flutter params. The left button only dismisses
 * the dialog. The right button opens the page named by pageName with the given arguments, then
 * dismisses. No result is sent back to the event.
 */
package com.zalletia.event.ext

import android.content.DialogInterface
import androidx.annotation.UiThread
import app.prirodex.PageRouter
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.flutter_plugin.ShowCommonDialogEvent
import com.mm.android.care.common.utils.DialogUtils

@UiThread
fun onReceive(event: ShowCommonDialogEvent) {
    val param = event.param
    // All six params must be present with these types, because every cast is unchecked.
    val dialogTitle = param["dialogTitle"] as String
    val content = param["content"] as String
    val cancelTitle = param["cancelTitle"] as String
    val sureTitle = param["sureTitle"] as String
    val url = param["pageName"] as String
    val pageParams = param["arguments"] as Map<String, Any>

    val onLeftClickListener = DialogInterface.OnClickListener { dialog, which ->
        dialog.dismiss()
    }

    val onRightClickListener = DialogInterface.OnClickListener { dialog, which ->
        PageRouter.openPageByUrl(
                FlutterBoost.getCurrentActivity(),
                url,
                pageParams
        )
        dialog.dismiss()
    }

    DialogUtils.getInstance().showMyDialog(
            FlutterBoost.getCurrentActivity(),
            dialogTitle, content, cancelTitle, sureTitle, onLeftClickListener,
            onRightClickListener
    )
}
