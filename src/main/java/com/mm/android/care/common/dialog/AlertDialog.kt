package com.mm.android.care.common.dialog

import android.app.Dialog
import android.content.Context
import androidx.annotation.LayoutRes

/**
 * A plain dialog that shows one layout; its views are looked up with findViewById.
 */
class AlertDialog(context: Context) : Dialog(context) {

    class Builder(private val context: Context?) {
        private var layoutRes = 0
        private var cancelable = true

        fun setContentView(@LayoutRes layoutRes: Int): Builder {
            this.layoutRes = layoutRes
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun create(): AlertDialog {
            val dialog = AlertDialog(context!!)
            if (layoutRes != 0) dialog.setContentView(layoutRes)
            dialog.setCancelable(cancelable)
            return dialog
        }

        fun show(): AlertDialog = create().also { it.show() }
    }
}
