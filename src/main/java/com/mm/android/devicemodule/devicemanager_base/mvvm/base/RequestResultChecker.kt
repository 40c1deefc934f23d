package com.mm.android.devicemodule.devicemanager_base.mvvm.base

import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.BusinessAuthUtil

/**
 * Failures that are handled for the whole app (a lapsed sign-in: the logout broadcast goes out
 * here) are done with: callers show no message of their own for them.
 */
object RequestResultChecker {
    @JvmStatic
    fun check(errorCode: Int?): Boolean {
        if (errorCode == null || !BusinessAuthUtil.isAuthFailed(errorCode)) return false
        handleAuthFailure(BusinessException(errorCode))
        return true
    }

    @JvmStatic fun checkErrorCode(errorCode: Int?) = check(errorCode)
    @JvmStatic fun isHandledError(errorCode: Int?) = check(errorCode)
    @JvmStatic fun isIgnorable(errorCode: Int?) = check(errorCode)
    @JvmStatic fun isIgnorableError(errorCode: Int?) = check(errorCode)
    @JvmStatic fun isIgnoredError(errorCode: Int?) = check(errorCode)
    @JvmStatic fun isInterceptedError(errorCode: Int?) = check(errorCode)
    @JvmStatic fun shouldIgnoreError(errorCode: Int?) = check(errorCode)
}

/** The same check under the names the ApiResult callers use. */
object ErrorUtils {
    @JvmStatic fun handleErrorCode(errorCode: Int?) = RequestResultChecker.check(errorCode)
    @JvmStatic fun isHandledError(errorCode: Int?) = RequestResultChecker.check(errorCode)
    @JvmStatic fun isIgnorableError(errorCode: Int?) = RequestResultChecker.check(errorCode)
    @JvmStatic fun isSpecialError(errorCode: Int?) = RequestResultChecker.check(errorCode)
}
