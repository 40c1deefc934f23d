/*
 * Turns an HTTP code and a service error code into a message for the user. ApiUtils.filtration
 * runs on the pair; if it throws BusinessException, the tip for that exception's code is returned,
 * and otherwise the generic request-failure string is returned.
 */
package com.mm.android.mobilecommon.utils

import app2.TraceApplication
import app.ext.getString
import com.talberel.retrofitlib.api.ErrorMessageSource
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.exception.BusinessException

class ApiErrorMessage : ErrorMessageSource {
    override fun getErrorMessage(httpCode: Int, sassErrorCode: Int): String {
        try {
            ApiUtils.filtration(httpCode, sassErrorCode, "")
        } catch (e: BusinessException) {
            return UniBusinessErrorTip.getErrorTip(
                    e.errorCode, TraceApplication.context
            )
        }
        return R.string.common_request_fail.getString()
    }
}
