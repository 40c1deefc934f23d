/*
 * Collects a title, a message, three button labels and three click callbacks through chained
 * setters. build creates an AlertDialog from dialog_with_three_button with setCancelable(false),
 * shows it and returns it. Only values that were set replace the layout's own text. Each of the
 * three button views dismisses the dialog before running its callback.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.utils

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.mm.android.mobilecommon.dialog.alert.AlertDialog

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.R

class ThreeButtonDialogBuilder(private val context: Context) {
    private var title: String? = null
    private var message: String? = null
    private var firstButtonText: String? = null
    private var secondButtonText: String? = null
    private var thirdButtonText: String? = null
    private var firstButtonListener: (() -> Unit)? = null
    private var secondButtonListener: (() -> Unit)? = null
    private var thirdButtonListener: (() -> Unit)? = null

    /**
     * Each setter returns this builder through apply so calls can be chained; a value never set
     * stays null.
     */
    fun setTitle(title: String) = apply { this.title = title }
    fun setMessage(msg: String) = apply { this.message = msg }

    fun setFirstButtonText(text: String) = apply { this.firstButtonText = text }
    fun setSecondButtonText(text: String) = apply { this.secondButtonText = text }
    fun setThirdButtonText(text: String) = apply { this.thirdButtonText = text }
    fun setFirstButtonListener(listener: () -> Unit) = apply { this.firstButtonListener = listener }
    fun setSecondButtonListener(listener: () -> Unit) = apply { this.secondButtonListener = listener }
    fun setThirdButtonListener(listener: () -> Unit) = apply { this.thirdButtonListener = listener }

    fun build(): AlertDialog {
        // lateinit lets the click lambdas capture dialog; they run only after it has been
        // assigned.
        lateinit var dialog: AlertDialog
        dialog = AlertDialog.Builder(context)
            .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setContentView(R.layout.dialog_with_three_button)
            .setCancelable(false)
            .create()
        val secondTitleTextView = dialog.findViewById<TextView>(R.id.id_tv_title_three)
        val messageTextView = dialog.findViewById<TextView>(R.id.id_tv_msg_three)
        val thirdButton = dialog.findViewById<TextView>(R.id.id_tv_second_three)
        val secondButton = dialog.findViewById<TextView>(R.id.id_tv_third_three)
        val firstButton = dialog.findViewById<TextView>(R.id.id_tv_first_three)
        // A null field leaves the text from the layout in place.
        title?.let { secondTitleTextView.text = it }
        message?.let { messageTextView.text = it }
        secondButtonText?.let { thirdButton.text = it }
        thirdButtonText?.let { secondButton.text = it }
        firstButtonText?.let { firstButton.text = it }
        // The dialog is dismissed before the listener runs; without a listener the click only
        // closes it.
        thirdButton.setOnClickListener { v ->
            dialog.dismiss()
            firstButtonListener?.invoke()
        }
        secondButton.setOnClickListener { v ->
            dialog.dismiss()
            secondButtonListener?.invoke()
        }
        firstButton.setOnClickListener { v ->
            dialog.dismiss()
            thirdButtonListener?.invoke()
        }
        // build shows the dialog itself, so each call to build opens a new dialog.
        dialog.show()
        return dialog
    }
}
