/*
 * Builds and shows a two-button dialog from a title, a hint, a second-button label and two click
 * callbacks, all collected by chained setters. build() creates a non-cancelable AlertDialog from
 * the btn2_dlg layout and applies only the values that were set, so the layout's defaults remain
 * for the rest. It makes each button dismiss the dialog before running its callback, then shows
 * the dialog and returns it. Because settings stay on the builder, each build() call creates and
 * shows a new dialog.
 */
package app.boundary2

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.mm.android.mobilecommon.dialog.alert.AlertDialog
import xf.ItemLayoutIds
import xf.ViewIds

/**
 * 双按钮Dialog构建器
 */
class TwoButtonDialogBuilder(private val context: Context) {
    private var title: String? = null
    private var hint: String? = null
    private var secondButtonText: String? = null
    private var firstButtonText: String? = null
    private var firstListener: (() -> Unit)? = null
    private var secondListener: (() -> Unit)? = null

    /**
     * 设置标题
     */
    fun setTitle(title: String): TwoButtonDialogBuilder {
        this.title = title
        return this
    }

    /**
     * 设置提示文字
     */
    fun setHint(hint: String): TwoButtonDialogBuilder {
        this.hint = hint
        return this
    }

    /**
     * 设置第一个按钮点击事件
     */
    fun setFirstListener(listener: () -> Unit): TwoButtonDialogBuilder {
        this.firstListener = listener
        return this
    }

    /**
     * 设置第二个按钮文字
     */
    fun setSecondButtonText(text: String): TwoButtonDialogBuilder {
        this.secondButtonText = text
        return this
    }

    /**
     * 设置第二个按钮点击事件
     */
    fun setSecondListener(listener: () -> Unit): TwoButtonDialogBuilder {
        this.secondListener = listener
        return this
    }

    /**
     * 构建并显示Dialog
     */
    fun build(): AlertDialog {
        val dialog = AlertDialog.Builder(context)
            .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
            .setContentView(ItemLayoutIds.btn2_dlg)
            .setCancelable(false)
            .create()

        // 查找View
        val btn1: TextView = dialog.findViewById(ViewIds.btn_first)
        val btn2: TextView = dialog.findViewById(ViewIds.btn_second)
        val titleTxt: TextView = dialog.findViewById(ViewIds.msgTitle)
        val hintTxt: TextView = dialog.findViewById(ViewIds.hint)


        // 设置内容
        title?.let { titleTxt.text = it }
        // A null title or hint leaves the layout's own text in place.
        hint?.let { hintTxt.text = it }

        // 设置第二个按钮
        secondButtonText?.let { btn2.text = it }

        // 设置第一个按钮（如果需要）
        firstButtonText?.let {btn1.text = it }


        // 设置按钮点击事件
        btn1.setOnClickListener {
            // Dismissal comes first, so the dialog closes even when no listener was set.
            dialog.dismiss()
            firstListener?.invoke()
        }

        btn2.setOnClickListener {
            dialog.dismiss()
            secondListener?.invoke()
        }

        dialog.show()
        return dialog
    }
}
