/*
 * Builds and shows a bottom sheet dialog from an inflated layout, filling its title and content
 * text views from values set beforehand. The setters return the builder so calls can be chained.
 * show() must come after them, because it reads the fields only once while building the view. The
 * sheet cannot be dragged, and the close icon dismisses it.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import res.R

class BottomContentDialogBuilder(private val context: Context) {
    //标题
    private var title: String? = null
    private var content: String? = null

    private fun dismissOnClick(dialog: BottomSheetDialog, view: View?) {
        dialog.dismiss()
    }

    fun setContent(content: String): BottomContentDialogBuilder {
        this.content = content
        return this
    }

    fun setTitle(title: String): BottomContentDialogBuilder {
        this.title = title
        return this
    }
    fun show(): BottomSheetDialog {
        val dialog = BottomSheetDialog(context)
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_content, null)
        dialog.setContentView(view)
        val titleText = view.findViewById<AppCompatTextView>(R.id.tv_title)
        val contentText = view.findViewById<AppCompatTextView>(R.id.tv_content)
        val cancel = view.findViewById<ImageView>(R.id.iv_close)
        // A null title or content leaves whatever text the layout itself defines in that view.
        title?.let {
            titleText.text = it
        }
        content?.let {
            contentText.text = it
        }
        cancel.setOnClickListener { view1 -> dismissOnClick(dialog, view1) }
        dialog.getBehavior().setDraggable(false)
        dialog.show()
        return dialog
    }

}
