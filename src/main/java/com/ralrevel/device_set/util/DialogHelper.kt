/*
 * Two UI shortcuts. One shows a bottom popup with two labelled options, and each option runs its
 * own callback. The other shows a confirm dialog that the user must answer with a button: confirm
 * runs the callback, while cancel only dismisses the dialog.
 */
@file:JvmName("DialogHelper")

package com.ralrevel.device_set.util

import android.app.Activity
import android.content.Context
import com.ralrevel.device_set.R
import com.ralrevel.device_set.ui.widget.BottomChoosePopupView
import com.ralrevel.widget.dialog.CommonDialog2
import insets.PopupHelper

/** 底部Popup选择 */
fun Activity.showBottomChoosePopup(
    firstContent: String,
    secondContent: String,
    firstCallback: () -> Unit,
    secondCallback: () -> Unit
) {
    PopupHelper.Builder(this)
        .asCustom(BottomChoosePopupView(this, firstContent, secondContent, {
            firstCallback()
        }, {
            secondCallback()
        }))
        .show()
}

/** 消息内容弹框 */
fun Context.showMessageDialog(
    message: String,
    callback: () -> Unit
) {
    CommonDialog2.Builder2(this)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(R.string.confirm) { _, _ ->
            callback()
        }
        .setNegativeButton(R.string.cancel) { dialog, _ ->
            dialog.dismiss()
        }
        .setNegativeTextColor(resources.getColor(R.color.dialog_negative_text))
        .show()
}
