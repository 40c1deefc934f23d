/*
 * Shows short toasts through the core ToastUtils using the application context from
 * AddDeviceContext. When called off the main thread, it posts the call to a shared main-thread
 * Handler instead of showing it directly.
 */
package com.ralrevel.add_device.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.StringRes
import com.ralrevel.add_device.AddDeviceContext

object ToastUtils {
    // 复用主线程 Handler，避免多处重复创建
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    private fun showToastOnMain(text: String) {
        val ctx = AddDeviceContext.instance.app
        showToast(ctx, text)
    }

    fun showToast(context: Context, text: String) {
        com.galtedex.core.utils.ToastUtils.showShortToast(context, text)
    }

    fun showToastResource(@StringRes resId: Int) {
        val text = AddDeviceContext.instance.app.getString(resId)
        showToastSafe(text)
    }

    /**
     *在任意线程安全地显示 Toast。
     */
    fun showToastSafe(text: String) {
        // Threads without a Looper get null from myLooper, so they also take the posting branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // 已在主线程，直接显示
            showToast(AddDeviceContext.instance.app, text)
        } else {
            // 非主线程，切回主线程显示
            mainHandler.post { showToastOnMain(text) }
        }
    }
}
