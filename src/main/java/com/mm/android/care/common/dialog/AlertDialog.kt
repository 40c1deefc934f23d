/*
 * Builds a Dialog around a layout resource. Builder collects the layout, the cancel behaviour, the
 * window placement and the TextView texts. create applies them in order: the content view first,
 * then the texts and window settings, which both need the views or window to exist.
 */
package com.mm.android.care.common.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/**
 * A plain dialog that shows one layout; its views are looked up with findViewById.
 */
class AlertDialog(context: Context) : Dialog(context) {

    fun setOnClickListener(@IdRes viewId: Int, listener: View.OnClickListener?) {
        // An id not found in the layout is ignored rather than throwing.
        findViewById<View>(viewId)?.setOnClickListener(listener)
    }

    class Builder(private val context: Context?) {
        private var layoutRes = 0
        private var cancelable = true
        private var fullWidth = false
        private var fromBottom = false
        private var cancelListener: DialogInterface.OnCancelListener? = null
        /**
         * LinkedHashMap keeps the texts in the order first set; setting the same id again replaces
         * its text.
         */
        private val texts = LinkedHashMap<Int, CharSequence?>()

        /** The window spans the screen's width. */
        fun fullWidth(): Builder {
            fullWidth = true
            return this
        }

        /** The window sits at the bottom of the screen. */
        fun fromBottom(fromBottom: Boolean): Builder {
            this.fromBottom = fromBottom
            return this
        }

        /** Text of a TextView of the layout, set once the dialog is created. */
        fun setText(@IdRes viewId: Int, text: CharSequence?): Builder {
            texts[viewId] = text
            return this
        }

        fun setOnCancelListener(listener: DialogInterface.OnCancelListener?): Builder {
            cancelListener = listener
            return this
        }

        fun setContentView(@LayoutRes layoutRes: Int): Builder {
            this.layoutRes = layoutRes
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun create(): AlertDialog {
            // Throws NullPointerException if the builder was given a null context.
            val dialog = AlertDialog(context!!)
            // With layoutRes left at 0 no view is set, so the text lookups below find nothing.
            if (layoutRes != 0) dialog.setContentView(layoutRes)
            dialog.setCancelable(cancelable)
            dialog.setOnCancelListener(cancelListener)
            for ((id, text) in texts) dialog.findViewById<TextView>(id)?.text = text
            // Skipped when the dialog has no window; without fullWidth or fromBottom the window
            // keeps its theme's size and gravity.
            dialog.window?.let { window ->
                if (fullWidth) window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                if (fromBottom) window.setGravity(Gravity.BOTTOM)
            }
            return dialog
        }

        /**
         * Each call builds and shows a new dialog.
         */
        fun show(): AlertDialog = create().also { it.show() }
    }
}
