/*
 * Classifies business errors by comparing their error code against fixed codes, and shows one
 * toast for any throwable. The toast picks its text in order: a Wi-Fi-off tip first, then the
 * business error's own message, then a default tip. The stack trace is logged before any of that.
 */
package com.ralrevel.add_device.ext

import android.util.Log
import com.talberel.base.business.BusinessException
import com.talberel.retrofitlib.api.ErrorCodes
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.add_device.utils.SmbWifiHelper
import com.ralrevel.add_device.utils.ToastUtils

fun BusinessException.isErrorCodeK(): Boolean {
    return this.errorCode == ErrorCodes.codeDc00010038
}

fun BusinessException.isErrorCodeJOrI(): Boolean {
    return this.errorCode == ErrorCodes.codeDc00010037 ||
            this.errorCode == ErrorCodes.codeDc00010028
}

fun BusinessException.isDeviceNotFoundCode(): Boolean {
    // Compared against a literal code rather than an ErrorCodes constant.
    return this.errorCode == "DC00010103"
}

fun BusinessException.isErrorCodeL(): Boolean {
    return this.errorCode == ErrorCodes.codeDc00010035
}

fun BusinessException.isMsgCodeMatch(): Boolean {
    // True when the code equals one of the four codes listed in isKnownMsgCode.
    return isKnownMsgCode(this.errorCode)
}

fun BusinessException.isErrorCodeN(): Boolean {
    return this.errorCode == ErrorCodes.codeDc00010091
}

private fun isKnownMsgCode(msgCode: String?): Boolean {
    return msgCode == ErrorCodes.codeDc00010034 ||
            msgCode == ErrorCodes.codeDc00010046 ||
            msgCode == ErrorCodes.codeDc00010032 ||
            msgCode == ErrorCodes.codeDc00010048
}

fun Throwable.showErrorToast() {
    AppLogger.logInfo("toToast", Log.getStackTraceString(this))
    val context = AddDeviceContext.instance.app
    // Checked first, so with Wi-Fi off even a business error with its own message shows only the
    // Wi-Fi tip.
    if (!SmbWifiHelper.isWifiEnabled3(context)) {
        ToastUtils.showToastSafe(context.getString(StringRes2.wifiDisabledTip))
        return
    }
    if (this is BusinessException) {
        val errorMessage = this.errorMessage
        if (errorMessage != null) {
            ToastUtils.showToastSafe(errorMessage)
            return
        } else {
            ToastUtils.showToastSafe(context.getString(StringRes2.defaultErrorTip))
            return
        }
    } else {
        ToastUtils.showToastSafe(context.getString(StringRes2.defaultErrorTip))
        return
    }
}

/** The same toast, for callers that pass the error in. */
@JvmName("showErrorToastOf")
fun showErrorToast(error: Throwable) = error.showErrorToast()
