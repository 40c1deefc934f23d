package com.mm.android.sassmodule.okhttp

import com.mm.android.care.common.base.ServiceErrCodeDispatcher
import com.mm.android.care.common.exception.BusinessException
import org.json.JSONException
import org.json.JSONObject

/**
 * The shared handling of a failed cloud answer: a code that ServiceErrCodeDispatcher maps to a
 * business code is thrown as that BusinessException (errorCodeString keeps the cloud's code); for
 * any other code it returns and the caller fails in its own way.
 */
object BaseErrorHandler {
    @JvmStatic
    @Throws(BusinessException::class)
    fun filtration(code: String?) {
        val businessCode = ServiceErrCodeDispatcher.getInstance().dCloudErrorCode2BussinessCode(code)
        if (businessCode != -1) {
            throw BusinessException(businessCode).apply { errorCodeString = code }
        }
    }

    /** An HTTP error: the "code" of its JSON body when it has one, else the HTTP status. */
    @JvmStatic
    @Throws(BusinessException::class)
    fun filtration(httpCode: Int, errMsg: String?) {
        val code = try {
            JSONObject(errMsg ?: "").optString("code")
        } catch (e: JSONException) {
            ""
        }
        filtration(if (code.isEmpty()) httpCode.toString() else code)
    }
}
