/*
 * Chained setters store an optional title, message, button texts and click callbacks, and show()
 * then inflates the common dialog layout, applies them and displays it. show() reads the fields
 * only when it runs, so every setter must be called before it. Each button dismisses the dialog
 * first and then runs its callback, if one was set.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import resources.R

/**
 *
 * 提供对话框的链式构造
 *
 */
class DialogBuilder(private val context: Context) {

    private var message: String? = null
    private var title: String? = null
    private var confirmText: String? = null
    private var cancelText: String? = null
    private var confirmListener: (() -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null
    /**
     * No method here sets this to true, so the dialog ignores the back key and taps outside it,
     * and only the two buttons close it.
     */
    private var cancelable = false

    private var dialog: Dialog? = null

    fun setTitle(title: String): DialogBuilder {
        this.title = title
        return this
    }

    fun setMessage(hint: String): DialogBuilder {
        message = hint
        return this
    }

    fun setConfirmText(text: String): DialogBuilder {
        confirmText = text
        return this
    }

    fun setCancelText(text: String): DialogBuilder {
        cancelText = text
        return this
    }

    fun setCancelListener(listener: () -> Unit): DialogBuilder {
        cancelListener = listener
        return this
    }

    fun setConfirmListener(listener: () -> Unit): DialogBuilder {
        confirmListener = listener
        return this
    }

    /**
     * Each call builds a new Dialog, so calling it twice shows two dialogs. Only the latest one is
     * kept in the dialog field.
     */
    fun show(): Dialog {
        val dialogTheme: Int = R.style.CommonDialog
        val dialogLayout: Int = R.layout.dialog_common
        val dialog = Dialog(context, dialogTheme)
        val view: View = LayoutInflater.from(context)
            .inflate(dialogLayout, null, false)
        dialog.setContentView(view)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(cancelable)
        val confirmView: TextView = view.findViewById(R.id.tv_confirm)
        val cancelView: TextView = view.findViewById(R.id.tv_cancel)
        val titleView: TextView = view.findViewById(R.id.tv_title)
        val messageView: TextView = view.findViewById(R.id.tv_message)
        // With no title, the title view is hidden and takes no space. The message and the button
        // texts keep the layout's defaults when they were never set.
        title?.let {
            titleView.text = it
            titleView.visibility = View.VISIBLE
        } ?: run {
            titleView.visibility = View.GONE
        }
        message?.let { messageView.text = it }
        cancelText?.let { cancelView.text = it }
        confirmText?.let { confirmView.text = it }
        confirmView.setOnClickListener { onConfirmClick(dialog, it) }
        cancelView.setOnClickListener { onCancelClick(dialog, it) }
        dialog.show()
        // The window is resized after show(), as the inline note says, so the displayed window
        // takes the new size.
        dialog.window?.let { window ->
            //让对话框尺寸更新
            val density = context
                .resources
                .displayMetrics
                .density

            val layoutParams: WindowManager.LayoutParams = window.attributes
            // This converts 304 dp to pixels. At density 2.0 it gives 608 px, and at 2.75 it gives
            // 836 px; toInt() drops any fraction.
            val dialogWidth = (304 * density).toInt()
            layoutParams.width = dialogWidth
            //高度按照题述内容进行调整
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams
            //居中显示
            window.setGravity(Gravity.CENTER)
        }
        this.dialog = dialog
        return dialog
    }

    /**
     * The dialog is dismissed before the callback runs. If no callback was set, the button only
     * closes the dialog.
     */
    private fun onConfirmClick(dialog: Dialog, v: View) {
        dialog.dismiss()
        confirmListener?.invoke()
    }

    private fun onCancelClick(dialog: Dialog, v: View) {
        dialog.dismiss()
        cancelListener?.invoke()
    }
}
