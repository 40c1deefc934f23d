/*
 * Turns a privacy-mode failure into a toast: a BusinessException's own message is shown when
 * present, otherwise a generic operation-failed string.
 */
package com.ralrevel.play.view

import com.talberel.base.business.BusinessException
import com.fendarel.RouterProviders
import pr.StringRes2

internal fun SimpleStatusPlayerView.showPrivacyModeError(error: Throwable) {
    val errorMsg = if (error is BusinessException) {
        error.errorMessage ?: resources.getString(StringRes2.operate_failed)
    } else {
        resources.getString(StringRes2.operate_failed)
    }
    RouterProviders.factory.getAppBridge()
        .showToast(context, errorMsg)
}
