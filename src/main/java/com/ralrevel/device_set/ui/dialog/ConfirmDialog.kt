/*
 * Builds a modal confirmation dialog with a message and one confirm button, using the layout in
 * LayoutIds. Builder.create constructs the dialog and sets the message and listener through
 * private setters that only the nested Builder can reach. Builder.show also tunes the window
 * before showing. A confirm click dismisses the dialog first and then calls
 * ConfirmListener.onConfirm, and a LifecycleOwner context dismisses the dialog when that owner is
 * destroyed.
 */
package com.ralrevel.device_set.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import resources4.LayoutIds
import resources4.ViewIds

class ConfirmDialog(private val mContext: Context) : Dialog(mContext), View.OnClickListener {
    private var messageView: TextView? = null
    private var confirmView: TextView? = null
    private var listener: ConfirmListener? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout is visible.
        window!!.setBackgroundDrawable(ColorDrawable(0))
        setContentView(LayoutIds.confirmDialog)
        setCanceledOnTouchOutside(false)
        // Back presses and outside touches cannot close the dialog; it closes on the confirm
        // button, on the owner's ON_DESTROY, or on an explicit dismiss call.
        setCancelable(false)
        bindViews()
        // A context that is not a LifecycleOwner gets no observer, so the caller must dismiss the
        // dialog before that context goes away.
        when (mContext) {
            is LifecycleOwner -> {
                (mContext as LifecycleOwner).lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        dismiss()
                    }
                })
            }
        }
    }

    private fun bindViews() {
        messageView = findViewById(ViewIds.message)
        confirmView = findViewById(ViewIds.confirm)
        confirmView?.setOnClickListener(this)
    }

    /**
     * A null id leaves the layout's own text in place.
     */
    private fun setMessage(msg: Int?) {
        if (msg != null) {
            messageView!!.text = mContext.resources.getText(msg)
        }
    }

    private fun setListener(listener: ConfirmListener?) {
        this.listener = listener
    }

    override fun onClick(p: View?) {
        if (p!!.id == ViewIds.confirm) {
            this.dismiss()
            if (listener != null) {
                listener!!.onConfirm()
            }
        }
    }

    interface ConfirmListener {
        fun onConfirm()
    }

    /**
     * The listener is non-null here, so create always installs one.
     */
    data class Builder(private var mContext: Context,
        private var mMessage: Int?,
        private var mConfirmListener: ConfirmListener
    ) {
        fun create(): ConfirmDialog {
            val diag = ConfirmDialog(mContext)
            diag.setMessage(mMessage)
            diag.setListener(mConfirmListener)
            return diag
        }

        fun show(): ConfirmDialog {
            val diag = create()
            if (diag.window != null) {
                val params = diag.window!!.attributes
                params.dimAmount = 0.5f
                diag.window!!.attributes = params
                params.gravity = Gravity.CENTER
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            diag.show()
            return diag
        }
    }
}
