/*
 * Checks a BusinessException's error code. When BusinessAuthUtil deems it an auth failure, the
 * code is logged and a logout action carrying that code is broadcast through the app context.
 */
package com.mm.android.devicemodule.devicemanager_base.mvvm.base

import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.BusinessAuthUtil
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil
import com.mm.android.unifiedapimodule.ProviderManager

fun handleAuthError(e: BusinessException) {
    if (BusinessAuthUtil.isAuthFailed(e.errorCode)) {
        LogUtil.d("hsv", "e.errorCode == ${e.errorCode} " +
                "ProviderManager.getAppProvider().appContext != null " +
                "res = ${ProviderManager.getAppProvider().appContext != null}")
        // Any other error code is ignored. The log line above only records whether the app context
        // is non-null.
        SendBroadcastActionUtil.sendLoginOutAction(
            ProviderManager.getAppProvider().appContext,
            e.errorCode
        )
    }
}
