/*
 * Shows a short, centred toast whose message appears in the app's own care_toast_layout instead of
 * the default toast view.
 */
package com.mm.android.care.common.utils

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.mm.android.care.common.R

class ToastUtil {
    companion object {

        fun show(context: Context, msg: String) {
            val toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
            val view = LayoutInflater.from(context).inflate(R.layout.care_toast_layout, null)
            // The replaced view does not receive the text passed to makeText, so msg is set again
            // on its toast_text view.
            view.findViewById<TextView>(R.id.toast_text).text = msg
            toast.view = view
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }
}
