/*
 * Puts an action behind a login check. When the user is logged out it shows a login dialog: cancel
 * runs the callback, and confirm opens the login screen without running it. When the user is
 * logged in the callback runs at once. The grey-release flag decides whether a back press can
 * close the dialog.
 */
package com.mm.android.devicemodule.devicemanager_phone.utils

import android.content.Context
import com.fendarel.RouterProviders
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.utils.storage.StorageUtils
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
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
    // The flag is read again on each call, so a changed grey config applies to the next dialog.
    val isForceLogin = GreyReleaseChecker.isForceLoginPopup()
    if (!RouterProviders.factory.getLoginProvider().isLogin()) {
        // The dismissOnBackPressed(true) set here is replaced below by the inverse of the force
        // flag, so a forced prompt can't be closed with back.
        PopupHelper.PopupBuilder(context)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(false)
            .isRequestFocus(true)
            .setOutsideTouchable(true)
            .asCustom(
                DialogPopup(
                    context,
                    StringRes2.loginDialogTitle.getString(),
                    StringRes2.loginDialogContent.getString(),
                    StringRes2.loginDialogNegative.getString(),
                    StringRes2.loginDialogPositive.getString(),
                    cancelListener = OnCancelListener {
                        negativeCallback.invoke()
                    },
                    confirmListener = OnConfirmListener {
                        RouterProviders.factory.getLoginProvider().startLoginActivity(context)
                    },
                    okColorRes = ColorRes2.positiveTextColor
                ).apply {
                    setTitleVisible(true)
                    setExtrasContainer(false)
                    // Ticking the extras check stores false under show_login_dialog_again, and
                    // clearing it stores true.
                    setExtrasCallback { check ->
                        StorageUtils.put("show_login_dialog_again", !check)
                    }
                }
            ).apply {
                // The dialog's own cancelable setting: whether a back press dismisses it.
                popupInfo.dismissOnBackPressed = !isForceLogin
            }.show()
    } else {
        // A logged-in user goes on to the same callback that cancel would run.
        negativeCallback.invoke()
    }
}
