/*
 * Builds and shows a two-button confirm dialog. The setters store the title, the message and the
 * confirm callback, and each returns the builder so calls can be chained. show then builds the
 * dialog from the common confirm layout, fills in the texts, wires both buttons and displays it.
 * Each button dismisses the dialog first and only then runs its callback, if one is stored.
 */
package app.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.mm.android.mobilecommon.dialog.alert.AlertDialog
import resources2.R

/**
 * AlertDialog 的构建器。
 */
class AlertDialogBuilder(private val context: Context) {
    /**
     * A null title or message leaves the layout's own text in place, because show assigns each one
     * only when it is non-null.
     */
    private var title: String? = null
    private var message: String? = null
    private var confirmListener: (() -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null


    fun setTitle(title: String): AlertDialogBuilder {
        this.title = title
        return this
    }

    fun setMessage(hint: String): AlertDialogBuilder {
        this.message = hint
        return this
    }

    fun setConfirmListener(listener: () -> Unit): AlertDialogBuilder {
        this.confirmListener = listener
        return this
    }

    /**
     * Each call creates a new dialog that can't be cancelled and has a wrap-content size. It
     * returns the dialog already showing, so the caller can keep it and dismiss it later.
     */
    fun show(): AlertDialog {
        val dialog = AlertDialog.Builder(context).setWidthAndHeight(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).setContentView(R.layout.dialog_common_confirm).setCancelable(false)
            .create()

        val btnCancel = dialog.findViewById<TextView>(R.id.btn_cancel)
        val btnConfirm = dialog.findViewById<TextView>(R.id.btn_confirm)
        val tvTitle = dialog.findViewById<TextView>(R.id.tv_alert_title)
        val tvMessage = dialog.findViewById<TextView>(R.id.tv_message)

        title?.let {
            tvTitle.text = it
        }
        message?.let {
            tvMessage.text = it
        }
        btnCancel.setOnClickListener {
            onCancelClick(dialog, it)
        }
        btnConfirm.setOnClickListener {
            onConfirmClick(dialog, it)
        }

        dialog.show()
        return dialog
    }

    private fun onCancelClick(dialog: AlertDialog, it: View) {
        // Dismissing before the callback runs means the callback sees the dialog already closed.
        dialog.dismiss()
        cancelListener?.let { it() }

    }

    private fun onConfirmClick(dialog: AlertDialog, it: View) {
        dialog.dismiss()
        confirmListener?.let { it() }

    }

}
