/*
 * Prints the error's stack trace, then shows a password-verify-failed toast, whatever the error
 * was.
 */
package com.ralrevel.play.view

import com.fendarel.RouterProviders
import com.galtedex.core.utils.getActivity
import pr.StringRes2

internal fun SimpleStatusPlayerView.showVerifyPasswordError(error: Throwable) {
    error.printStackTrace()
    RouterProviders.factory.getAppBridge()
        .showToast(context, StringRes2.password_verify_failed)
}
