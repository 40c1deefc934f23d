package assist

import android.app.Activity
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.ext.showErrorToast
import com.ralrevel.add_device.ui.h5.AddDeviceWebActivity
import com.ralrevel.add_device.utils.AppLogger

/** Opens the help page of the add steps (the link result screen's help and reset links). */
fun openStepHelp(activity: Activity) =
    AddDeviceWebActivity.startViewHelp(activity, activity.getString(StringRes2.common_problem))

/** Leaves the add flow for the device list: every add screen closes. */
fun openDeviceManage(activity: Activity) = AddDeviceContext.instance.finishAll()

/** Logs a failed step and tells the user why. */
fun reportError(error: Throwable) {
    AppLogger.logErrorWithStack("assist", "reportError", error)
    error.showErrorToast()
}
