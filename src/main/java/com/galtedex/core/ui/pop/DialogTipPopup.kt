/*
 * Shows a centered single-button notice with an optional title, the content text and an OK button
 * that dismisses the popup and then calls the confirm listener.
 */
package com.galtedex.core.ui.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import ext.setVisible
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.ralrevel.common.R

class DialogTipPopup(
    context: Context, private val title: String? = null,
    private val content: String,
    private val okContent: String = "",
    private val confirmListener: OnConfirmListener? = null,
    private val okColorRes: Int? = null
) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.widget_dialog_tip
    }

    override fun onCreate() {
        super.onCreate()

        val tileView = findViewById<TextView>(R.id.dialog_title)
        tileView.text = title
        // Visibility follows title != null, so an empty string still counts as a title.
        tileView.setVisible(title != null)
        val contentView = findViewById<TextView>(R.id.dialog_content)
        contentView.text = content

        val okView = findViewById<TextView>(R.id.dialog_ok)
        // An empty okContent keeps whatever label the layout gives the button.
        if (okContent.isNotEmpty()) okView.text = okContent
        okView.setOnClickListener {
            dismiss()
            confirmListener?.onConfirm()
        }
        // The color is applied after the click handler is set; a null resource id leaves the
        // layout's color.
        if (okColorRes != null) okView.setTextColor(context.resources.getColor(okColorRes))
    }


}
