/*
 * Builds and shows a three-button dialog from values collected by chained setters. Each setter
 * stores a title, a message, a button label or a click callback and returns the builder. build()
 * then creates a non-cancelable AlertDialog from the btn3_dlg layout, applies only the values that
 * were set and wires the buttons. It shows the dialog before returning it. Each button dismisses
 * the dialog and then runs its callback, if one was given. A button without a callback still
 * closes the dialog. Settings stay on the builder, so calling build() again creates and shows
 * another dialog with the same content.
 */
package app.boundary2

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.mm.android.mobilecommon.dialog.alert.AlertDialog
import xf.ItemLayoutIds
import xf.ViewIds

/**
 * 三按钮Dialog构建器
 */
class ThreeButtonDialogBuilder(private val context: Context) {
    /**
     * A null in any of these fields means the layout's own text or no extra click action is kept
     * for that slot.
     */
    private var title: String? = null
    private var messageText: String? = null
    private var firstButtonText: String? = null
    private var secondButtonText: String? = null
    private var thirdButtonText: String? = null
    private var firstListener: (() -> Unit)? = null
    private var secondListener: (() -> Unit)? = null
    private var thirdListener: (() -> Unit)? = null

    /**
     * 设置标题
     */
    fun setTitle(title: String): ThreeButtonDialogBuilder {
        this.title = title
        return this
    }

    /**
     * 设置消息文字
     */
    fun setMessage(msg: String): ThreeButtonDialogBuilder {
        this.messageText = msg
        return this
    }

    /**
     * 设置第一个按钮文字
     */
    fun setFirstButtonText(text: String): ThreeButtonDialogBuilder {
        this.firstButtonText = text
        return this
    }

    /**
     * 设置第一个按钮点击事件
     */
    fun setFirstListener(listener: () -> Unit): ThreeButtonDialogBuilder {
        this.firstListener = listener
        return this
    }

    /**
     * 设置第二个按钮文字
     */
    fun setSecondButtonText(text: String): ThreeButtonDialogBuilder {
        this.secondButtonText = text
        return this
    }

    /**
     * 设置第二个按钮点击事件
     */
    fun setSecondListener(listener: () -> Unit): ThreeButtonDialogBuilder {
        this.secondListener = listener
        return this
    }

    /**
     * 设置第三个按钮文字
     */
    fun setThirdButtonText(text: String): ThreeButtonDialogBuilder {
        this.thirdButtonText = text
        return this
    }

    /**
     * 设置第三个按钮点击事件
     */
    fun setThirdListener(listener: () -> Unit): ThreeButtonDialogBuilder {
        this.thirdListener = listener
        return this
    }

    /**
     * 构建并显示Dialog
     */
    fun build(): AlertDialog {
        // The dialog is non-cancelable, so the button handlers below are the code path that
        // dismisses it.
        val dialog = AlertDialog.Builder(context)
            .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
            .setContentView(ItemLayoutIds.btn3_dlg)
            .setCancelable(false)
            .create()

        // 查找View
        val btn1: TextView = dialog.findViewById(ViewIds.btn1)
        // These ids must exist in the btn3_dlg layout, because every view below is used without a
        // null check.
        val btn2: TextView = dialog.findViewById(ViewIds.btn2)
        val btn3: TextView = dialog.findViewById(ViewIds.btn3)
        val titleTxt: TextView = dialog.findViewById(ViewIds.btn3_dlg_title)
        val messageTextView: TextView = dialog.findViewById(ViewIds.msg)


        // 设置内容
        title?.let { titleTxt.text = it }
        // Unset title or message leaves whatever text the layout already defines.
        messageText?.let { messageTextView.text = it }

        // 设置按钮
        firstButtonText?.let {
            // Button labels follow the same rule: null leaves the layout's default text.
            btn1.text = it
        }
        secondButtonText?.let {
            btn2.text = it
        }
        thirdButtonText?.let {
            btn3.text = it
        }

        // 设置按钮点击事件
        btn1.setOnClickListener {
            // Dismissal runs before the callback, so the dialog is closed even if the callback is
            // missing or throws.
            dialog.dismiss()
            firstListener?.invoke()
        }

        btn2.setOnClickListener {
            dialog.dismiss()
            secondListener?.invoke()
        }

        btn3.setOnClickListener {
            dialog.dismiss()
            thirdListener?.invoke()
        }

        // Returns the dialog already shown, so callers only need the return value to dismiss it
        // themselves.
        dialog.show()
        return dialog
    }
}
