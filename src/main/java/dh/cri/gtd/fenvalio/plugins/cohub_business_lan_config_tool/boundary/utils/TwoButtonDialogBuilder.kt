/*
 * Collects a title, a message, the second button's label and two click callbacks through chained
 * setters. build creates an AlertDialog from dialog_with_two_button with setCancelable(false),
 * shows it and returns it. Only values that were set replace the layout text, and each button
 * dismisses the dialog before running its callback.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.utils

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.mm.android.mobilecommon.dialog.alert.AlertDialog

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.R

class TwoButtonDialogBuilder(private val context: Context) {
    private var title: String? = null
    private var message: String? = null
    // No setter: the first button keeps the text from the layout
    private var firstButtonText: String? = null
    private var secondButtonText: String? = null
    private var firstButtonListener: (() -> Unit)? = null
    private var secondButtonListener: (() -> Unit)? = null

    /**
     * Setters return this builder through apply for chaining; values never set stay null.
     */
    fun setTitle(title: String) = apply { this.title = title }
    fun setMessage(hint: String) = apply { this.message = hint }

    fun setSecondButtonText(text: String) = apply { this.secondButtonText = text }
    fun setFirstButtonListener(listener: () -> Unit) = apply { this.firstButtonListener = listener }
    fun setSecondButtonListener(listener: () -> Unit) = apply { this.secondButtonListener = listener }

    fun build(): AlertDialog {
        // lateinit lets the click lambdas capture dialog, which is assigned before any click can
        // happen.
        lateinit var dialog: AlertDialog
        dialog = AlertDialog.Builder(context)
            .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setContentView(R.layout.dialog_with_two_button)
            .setCancelable(false)
            .create()
        val btnFirst = dialog.findViewById<TextView>(R.id.id_tv_first)
        val tvSecond = dialog.findViewById<TextView>(R.id.id_tv_second)
        val tvTitle = dialog.findViewById<TextView>(R.id.id_tv_title)
        val tvMsg = dialog.findViewById<TextView>(R.id.id_tv_msg)
        // Null fields keep the layout's own text.
        title?.let { tvTitle.text = it }
        message?.let { tvMsg.text = it }

        secondButtonText?.let { tvSecond.text = it }
        firstButtonText?.let { btnFirst.text = it }

        // The dialog is dismissed first; with no listener the click just closes it.
        btnFirst.setOnClickListener { v ->
            dialog.dismiss()
            firstButtonListener?.invoke()
        }
        tvSecond.setOnClickListener { v ->
            dialog.dismiss()
            secondButtonListener?.invoke()
        }
        // Showing happens inside build, so every build call opens another dialog.
        dialog.show()
        return dialog
    }
}
