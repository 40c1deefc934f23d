package com.mm.android.mobilecommon.dialog.alert

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/**
 * A plain dialog over one layout: the builder sets its layout, size, place and texts; the dialog
 * hands out the layout's views and sets their texts and click listeners.
 */
class AlertDialog(context: Context) : Dialog(context) {

    /** A view of the layout, for a cast at the call. */
    fun getView(@IdRes viewId: Int): View = findViewById(viewId)

    /** A view of the layout, of the given type. */
    @JvmName("getTypedView")
    fun <T : View> getView(@IdRes viewId: Int): T = findViewById(viewId)

    fun setText(@IdRes viewId: Int, text: CharSequence?) {
        findViewById<TextView>(viewId)?.text = text
    }

    fun setOnClickListener(@IdRes viewId: Int, listener: View.OnClickListener?) {
        findViewById<View>(viewId)?.setOnClickListener(listener)
    }

    class Builder(private val context: Context?) {
        private var layoutRes = 0
        private var cancelable = true
        private var width = 0
        private var height = 0
        private var sizeSet = false
        private var fullWidth = false
        private var fromBottom = false
        private val texts = LinkedHashMap<Int, CharSequence?>()

        fun setContentView(@LayoutRes layoutRes: Int): Builder {
            this.layoutRes = layoutRes
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        /** The window's size in pixels, or ViewGroup.LayoutParams.WRAP_CONTENT / MATCH_PARENT. */
        fun setWidthAndHeight(width: Int, height: Int): Builder {
            this.width = width
            this.height = height
            sizeSet = true
            return this
        }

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

        fun create(): AlertDialog {
            val dialog = AlertDialog(context!!)
            if (layoutRes != 0) dialog.setContentView(layoutRes)
            dialog.setCancelable(cancelable)
            for ((id, text) in texts) dialog.setText(id, text)
            dialog.window?.let { window ->
                when {
                    fullWidth -> window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, if (sizeSet) height else ViewGroup.LayoutParams.WRAP_CONTENT)
                    sizeSet -> window.setLayout(width, height)
                }
                if (fromBottom) window.setGravity(Gravity.BOTTOM)
            }
            return dialog
        }

        fun show(): AlertDialog = create().also { it.show() }
    }
}
