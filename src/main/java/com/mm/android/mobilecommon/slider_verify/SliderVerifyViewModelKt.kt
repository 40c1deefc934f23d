/*
 * Small helpers around error objects. They check a toast for a server-supplied message, recognize
 * the slider-match failure, spot non-200 HTTP replies, and convert the com.talberel
 * BusinessException into the mobilecommon one that the old error paths read.
 */
package com.mm.android.mobilecommon.slider_verify

import com.talberel.base.business.BusinessException
import com.talberel.retrofitlib.api.DMSSErrorCode
import com.mm.android.mobilecommon.utils.ApiUtils
import java.net.HttpURLConnection

fun ToastInfo.hasDMSSErrorMessage() :Boolean{
    if (this.errorCode == DMSSErrorCode.serverMessageCode()) {
        val errorMessage = this.errorMessage
        if (!errorMessage.isNullOrBlank()) {
            return true
        }
    }
    return false
}

fun com.mm.android.mobilecommon.exception.BusinessException.sliderMatchError() :Boolean{
    // Compares only the error code; the description and other fields are ignored.
    return this.errorCode == 20016
}

fun BusinessException.requestFailed(): Boolean {
    // Any status other than 200 counts as failed, including other 2xx codes.
    return httpCode != HttpURLConnection.HTTP_OK
}

// Codes accepted by ApiUtils.filtration keep the default error code of the old exception
fun BusinessException.toOldException() :com.mm.android.mobilecommon.exception.BusinessException{
    val businessException = com.mm.android.mobilecommon.exception.BusinessException()
    // The code is first mapped through DMSSErrorCode.toApiCode. The server-message code skips
    // filtration and is copied as it is, together with the server's text.
    val errorCode = DMSSErrorCode.toApiCode(this.errorCode)
    if (errorCode != DMSSErrorCode.serverMessageCode()){
        try {
            ApiUtils.filtration(httpCode,errorCode,"")
            businessException.errorDescription = errorMessage
        }catch (mainException: com.mm.android.mobilecommon.exception.BusinessException){
            businessException.errorCode = mainException.errorCode
            businessException.errorDescription = errorMessage
        }
    }else{
        businessException.errorCode = errorCode
        businessException.errorDescription = errorMessage
    }
    return businessException
}
