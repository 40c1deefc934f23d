/*
 * Shows a centered dialog with a title, a body, cancel and OK text buttons and a close icon, all
 * wired in onCreate from the private fields. Each of the three controls first asks the popup to
 * dismiss and then calls its own listener. Cancel and close both use OnCancelListener but through
 * separate fields, so a caller can tell them apart, and OK calls the confirm listener.
 */
package com.galtedex.core.ui.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.ralrevel.common.R

class DialogDeviceVersionPopup protected constructor(
    context: Context
) :
    CenterPopupView(context) {

    private var title: String? = null
    private var content: String? = null
    private var cancelText: String? = null
    private var okText: String? = null
    private var cancelColorRes: Int? = null
    private var okColorRes: Int? = null
    private var hideCancel = false
    private var cancelListener: OnCancelListener? = null
    private var closeListener: OnCancelListener? = null
    private var confirmListener: OnConfirmListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_device_update_version
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<TextView>(R.id.dialog_title).text = title
        findViewById<TextView>(R.id.dialog_content).text = content
        val cancel = findViewById<TextView>(R.id.dialog_cancel)
        val close = findViewById<ImageView>(R.id.iv_close)
        // hideCancel affects only the text button; the close icon stays visible either way.
        cancel.visibility = if (hideCancel) View.GONE else View.VISIBLE
        cancel.text = cancelText
        if (cancelColorRes != null) {
            // A null resource id leaves the text color that the layout sets.
            cancel.setTextColor(context.resources.getColor(cancelColorRes!!))
        }
        cancel.setOnClickListener {
            dismiss()
            cancelListener?.onCancel()
        }

        val ok = findViewById<TextView>(R.id.dialog_ok)
        ok.text = okText
        if (okColorRes != null) {
            ok.setTextColor(context.resources.getColor(okColorRes!!))
        }
        ok.setOnClickListener {
            dismiss()
            confirmListener?.onConfirm()
        }
        // Close reports through closeListener rather than cancelListener, and it still works when
        // the cancel button is hidden.
        close.setOnClickListener {
            dismiss()
            closeListener?.onCancel()
        }
    }
}
