/*
 * Shows short toasts with the add-device application context; text may come from any thread and is
 * moved to the main looper when needed.
 */
package com.ralrevel.add_device.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.StringRes
import com.ralrevel.add_device.AddDeviceContext
import com.galtedex.core.utils.ToastUtils

object ToastHelper {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun showToastSafely(string: String) {
        // On the main thread the toast is shown directly; from any other thread it is posted to
        // the main-looper handler instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast(AddDeviceContext.instance.app, string)
            return
        }

        mainHandler.post {
            showToast(AddDeviceContext.instance.app, string)
        }
    }

    fun showToast(context: Context, string: String) {
        ToastUtils.showShortToast(context, string)
    }

    /**
     * The resource is resolved on the calling thread, then shown through the thread-aware path.
     */
    fun showToastResource(@StringRes res: Int) {
        val address = AddDeviceContext.instance
        val appContext = address.app
        showToastSafely(appContext.getString(res))
    }
}
