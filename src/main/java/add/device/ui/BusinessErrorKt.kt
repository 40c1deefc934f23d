/*
 * Sorts a BusinessException into categories by comparing its errorCode with ResultCodeConstants
 * values, and turns any Throwable into a toast for the user. Each predicate is a plain equality
 * test, so an unknown code makes all of them false. showErrorToast logs the stack trace first. It
 * then prefers a Wi-Fi-disabled tip, then the exception's own message, then a default tip.
 */
package add.device.ui

import android.util.Log
import com.talberel.base.business.BusinessException
import com.talberel.retrofitlib.api.ResultCodeConstants
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.utils.DeviceLog
import com.ralrevel.add_device.utils.ToastHelper
import com.ralrevel.add_device.utils.WifiConnectionHelper

fun BusinessException.isDeviceBound(): Boolean = this.errorCode == ResultCodeConstants.DEVICE_BOUND

/**
 * Either of two distinct codes counts as the device not existing.
 */
fun BusinessException.isDeviceNotExist(): Boolean =
    this.errorCode == ResultCodeConstants.DEVICE_NOT_EXIST || this.errorCode == ResultCodeConstants.DEVICE_NOT_FOUND


fun BusinessException.hasErrorCodeDC00010103(): Boolean =
    this.errorCode == "DC00010103"

fun BusinessException.isDeviceOffline(): Boolean = this.errorCode == ResultCodeConstants.DEVICE_OFFLINE

/**
 * True only for the four request or server codes listed. Device-level codes such as offline or
 * busy have their own checks.
 */
fun BusinessException.hasRetryableMsgCode(): Boolean {
    val sc = this.errorCode
    return sc == ResultCodeConstants.REQUEST_TIMEOUT
            || sc == ResultCodeConstants.NETWORK_ERROR
            || sc == ResultCodeConstants.SERVER_BUSY
            || sc == ResultCodeConstants.SERVER_ERROR
}


fun BusinessException.isDeviceBusy(): Boolean = this.errorCode == ResultCodeConstants.DEVICE_BUSY

fun Throwable.showErrorToast() {
    DeviceLog.logInfo("toToast", Log.getStackTraceString(this))
    val context = AddDeviceContext.instance.app

    // Checked before the exception type, so with Wi-Fi off every error, business or not, shows the
    // same Wi-Fi tip.
    if (!WifiConnectionHelper.isWifiEnabled2(context)) {
        ToastHelper.showToastSafely(context.getString(StringRes2.wifiDisabledTip))
        return
    }

    if (this is BusinessException) {
        val resp = this
        val errorMsg = resp.errorMessage

        // An empty but non-null message is still shown as is. Only a null message falls back to
        // the default tip.
        if (errorMsg != null) {
            ToastHelper.showToastSafely(errorMsg)
        } else {
            // 没有错误消息，也显示 toast
            ToastHelper.showToastSafely(context.getString(StringRes2.defaultErrorTip))
        }
    } else {
        // 非 BusinessException 错误，显示默认错误 toast
        ToastHelper.showToastSafely(context.getString(StringRes2.defaultErrorTip))
    }
}
