package com.mm.android.devicemodule.devicemanager_phone.utils

import android.content.Context
import com.fendarel.RouterProviders
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.utils.storage.StorageUtil
import ext.getString
import insets.PopupHelper
import resources6.ColorRes2
import resources.StringRes2

/**
 * Shows the login dialog when not logged in, otherwise runs [negativeCallback]
 * @param context Context the dialog is shown in
 */
fun checkAndShowLoginDialog(
    context: Context,
    negativeCallback: () -> Unit,
) {
    // Read before the login check; it only sets whether the dialog itself can be cancelled.
    val isForceLogin = GreyReleaseChecker.isForceLoginPopup()
    // Logged-in users skip the dialog and go straight to negativeCallback.
    if (!RouterProviders.config.providers.isLogin) {
        PopupHelper.PopupBuilder(context)
            .setCancelable(true)
            .setCanceledOnTouchOutside(false)
            .setFocusable(true)
            .setOutsideTouchable(true)
            .attach(
                DialogPopup(
                    context,
                    StringRes2.loginDialogTitle.getString(),
                    StringRes2.loginDialogContent.getString(),
                    StringRes2.loginDialogNegative.getString(),
                    StringRes2.loginDialogPositive.getString(),
                    negativeCallback = {
                        negativeCallback.invoke()
                    },
                    positiveCallback = {
                        RouterProviders.config.providers.startLoginActivity(context)
                    },
                    positiveTextColor = ColorRes2.positiveTextColor,
                    cancelable = isForceLogin
                ).apply {
                    setTitleVisible(true)
                    setExtrasContainer(false)
                    // Stores the negation of the checkbox under "show_login_dialog_again", so a
                    // checked box stores false.
                    setExtrasCallback { check ->
                        StorageUtil.put("show_login_dialog_again", !check)
                    }
                }
            ).show()
    } else {
        // The same callback runs for logged-in users and for the dialog's negative button.
        negativeCallback.invoke()
    }
}
