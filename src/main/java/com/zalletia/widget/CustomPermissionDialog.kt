/*
 * Collects a permission prompt's title, message, button labels, listeners and cancelability
 * through setters, then builds a CommonDialog from them in show. Each button takes either a text
 * or a resource id, and setting one clears the other. Show prefers non-empty text over the id. The
 * setters must run before show, because show reads the current state only at that point.
 */
package com.zalletia.widget

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import app.permission.PermissionDialog
import com.mm.android.care.common.dialog.CommonDialog

class CustomPermissionDialog: PermissionDialog {
    private var title: CharSequence? = null
    private var message: CharSequence? = null
    private var positiveListener: DialogInterface.OnClickListener? = null
    private var negativeListener: DialogInterface.OnClickListener? = null
    private var positiveTextId: Int = 0
    private var negativeTextId: Int = 0
    private var positiveText: CharSequence? = null
    private var negativeText: CharSequence? = null
    /**
     * Defaults to false, so the dialog is not cancelable unless setCancelable(true) is called
     * before show.
     */
    private var cancelable = false

    override fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    override fun setMessage(text: CharSequence) {
        this.message = text
    }

    override fun setNegativeListener(listener: DialogInterface.OnClickListener) {
        negativeListener = listener
    }

    /**
     * Clearing the text makes show fall back to this id, since non-empty text always wins.
     */
    fun setNegativeText(negativeTextId: Int) {
        this.negativeTextId = negativeTextId
        this.negativeText = null
    }

    override fun setPositiveListener(listener: DialogInterface.OnClickListener) {
        positiveListener = listener
    }

    fun setPositiveText(positiveTextId: Int) {
        this.positiveTextId = positiveTextId
        this.positiveText = null
    }

    fun setTitle(text: CharSequence) {
        this.title = text
    }

    override fun show(context: Context) {
        val dialog = CommonDialog()
        if (!title.isNullOrEmpty()) {
            dialog.setTitle(title!!.toString())
        }
        if (!message.isNullOrEmpty()) {
            dialog.setMessage(message!!.toString())
        }
        dialog.isCancelable = cancelable

        // Null and empty text both become an empty string, and either one selects the resource-id
        // branch below.
        val positiveText = positiveText?.toString() ?: ""
        val negativeText = negativeText?.toString() ?: ""

        // Explicit text takes precedence; otherwise fall back to the resource id
        if (positiveText.isNotEmpty()) {
            dialog.setPositiveListener(positiveText) {
                // Forwards the click to the stored listener with the wrapped dialog and a fixed
                // which value of 0. Nothing happens if no listener was set.
                positiveListener?.onClick(dialog.dialog, 0)
            }
        } else {
            dialog.setPositiveListener(positiveTextId) {
                positiveListener?.onClick(dialog.dialog, 0)
            }
        }

        if (negativeText.isNotEmpty()) {
            dialog.setNegationListener(negativeText) {
                negativeListener?.onClick(dialog.dialog, 0)
            }
        } else {
            dialog.setNegationListener(negativeTextId) {
                negativeListener?.onClick(dialog.dialog, 0)
            }
        }

        // Requires the context to be a FragmentActivity; any other Context throws
        // ClassCastException at this cast.
        dialog.show((context as FragmentActivity).supportFragmentManager, "")
    }

    /**
     * Zeroing the id leaves this text as the only label source; show uses it when it is non-empty.
     */
    override fun setNegativeText(text: CharSequence) {
        this.negativeText = text
        this.negativeTextId = 0
    }

    override fun setPositiveText(text: CharSequence) {
        this.positiveText = text
        this.positiveTextId = 0
    }
}
