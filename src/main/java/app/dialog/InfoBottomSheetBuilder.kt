/*
 * Shows a read-only bottom sheet with a title, body text and a close icon. The setters store the
 * two texts. show inflates the info layout, fills it in, turns off dragging and displays a new
 * sheet on every call, returning that sheet.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import resources2.R

/**
 * InfoBottomSheetBuilder
 */
class InfoBottomSheetBuilder(private val context: Context) {

    /**
     * When a value is null, the layout's default text is kept.
     */
    private var title: String? = null
    private var content: String? = null


    fun setContent(content: String): InfoBottomSheetBuilder {
        this.content = content
        return this
    }

    fun setTitle(title: String): InfoBottomSheetBuilder {
        this.title = title
        return this
    }

    fun show(): BottomSheetDialog {
        val bottomSheetDialog = BottomSheetDialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_info_sheet, null)
        bottomSheetDialog.setContentView(view)

        val tvTitle: AppCompatTextView = view.findViewById(R.id.tv_title)
        val tvContent: AppCompatTextView = view.findViewById(R.id.tv_content)
        val ivClose: ImageView = view.findViewById(R.id.iv_close)

        // 设置标题和内容
        title?.let { tvTitle.text = it }
        content?.let { tvContent.text = it }

        // 关闭按钮监听
        ivClose.setOnClickListener {
            // The close icon only dismisses the sheet. No callback is reported back to the caller.
            dismissDialog(bottomSheetDialog, it)
        }


        // 禁止拖动关闭
        bottomSheetDialog.behavior.isDraggable = false

        // 显示底部对话框
        bottomSheetDialog.show()
        // Returned while already showing, so the caller can dismiss it from code.
        return bottomSheetDialog
    }

    private fun dismissDialog(bottomSheetDialog: BottomSheetDialog, it: View) {
        bottomSheetDialog.dismiss()
    }
}
