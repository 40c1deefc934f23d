/*
 * Shows a short, centered toast whose view is inflated from toast_layout, with the message set on
 * its toast_text field.
 */
package com.mm.android.mobilecommon.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.mm.android.mobilecommon.R

class ToastUtil {
    companion object {
        private fun showToastInner(context: Context, msg: String) {
            // makeText is used only to get a Toast with the short duration; the inflated layout
            // below replaces its default view.
            val toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.toast_layout, null)
            val text = view.findViewById<TextView>(R.id.toast_text)
            text.text = msg
            toast.setView(view)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }

        /**
         * 在主线程显示自定义布局的 toast
         */
        @JvmStatic
        fun show(context: Context, msg: String) {
            // Calls from other threads are posted to a new main-looper Handler, so the toast view
            // is always built and shown on the main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                showToastInner(context, msg)
            } else {
                Handler(Looper.getMainLooper()).post(Runnable {
                    showToastInner(
                        context,
                        msg
                    )
                })
            }

        }
    }
}
