/*
 * Shows a general two-button centered dialog whose texts, colors and listeners come through the
 * constructor, plus an optional extras row holding a checkbox. onCreate reads titleVisible,
 * showContent and hasExtras once, so their setters must be called before the popup is created to
 * take effect. Either button dismisses, calls its own listener, and then reports whether the
 * checkbox is ticked, provided the extras row is enabled and a callback is set.
 */
package com.galtedex.core.ui.pop

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import ext.setVisible
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.ralrevel.common.R

class DialogPopup(
    context: Context,
    private val title: String,
    private val content: CharSequence,
    private val cancel: String? = null,
    private val ok: String,
    private val cancelColorRes: Int? = null,
    private val okColorRes: Int? = null,
    private val hideCancel: Boolean = false,
    private val cancelListener: OnCancelListener? = null,
    private val confirmListener: OnConfirmListener? = null,
    private val isContentCenter: Boolean? = true
) :
    CenterPopupView(context) {

    private var titleVisible: Boolean = true
    var showContent: Boolean = true
    /**
     * Controls both whether the extras row is shown and whether the button handlers report the
     * checkbox state.
     */
    private var hasExtras: Boolean = false
    /**
     * Assigned near the end of onCreate. The click handlers that read it run only on later user
     * taps, by which time it is set.
     */
    private lateinit var accb: AppCompatCheckBox
    private lateinit var extrasContainer: View
    private var extrasCallback: ((Boolean) -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.widget_dialog_normal
    }

    override fun onCreate() {
        super.onCreate()

        val dialogTitle = findViewById<TextView>(R.id.dialog_title)
        dialogTitle.text = title
        // An empty title always hides the title view, even after setTitleVisible(true).
        if (title.isEmpty()) titleVisible = false
        dialogTitle.visibility = if (titleVisible) View.VISIBLE else View.GONE

        val dialogContent = findViewById<TextView>(R.id.dialog_content)
        dialogContent.text = content
        // Only an explicit false changes the alignment; true or null keep the gravity from the
        // layout.
        if (isContentCenter == false) dialogContent.gravity = Gravity.START
        dialogContent.setVisible(show = showContent)

        // Link touch handling is turned on only when the content is a SpannableString.
        if (content is SpannableString) dialogContent.movementMethod = LinkMovementMethod.getInstance()

        val cancelView = findViewById<TextView>(R.id.dialog_cancel)
        if (hideCancel) {
            cancelView.visibility = View.GONE
            // The divider is hidden together with the cancel button, so OK stands alone.
            findViewById<View>(R.id.dialog_divider).visibility = View.GONE
        } else {
            cancelView.visibility = View.VISIBLE
        }
        cancelView.text = cancel
        if (cancelColorRes != null) cancelView.setTextColor(context.resources.getColor(cancelColorRes))
        cancelView.setOnClickListener {
            dismiss()
            cancelListener?.onCancel()
            // The checkbox state is reported after the listener has run, on cancel as well as on
            // OK.
            if (hasExtras && extrasCallback != null) extrasCallback?.invoke(accb.isChecked)
        }

        val okView = findViewById<TextView>(R.id.dialog_ok)
        okView.text = ok
        if (okColorRes != null) okView.setTextColor(context.resources.getColor(okColorRes))
        okView.setOnClickListener {
            dismiss()
            confirmListener?.onConfirm()
            if (hasExtras && extrasCallback != null) extrasCallback?.invoke(accb.isChecked)
            if (popupInfo.autoDismiss) dismiss()
        }
        accb = findViewById(R.id.view_check_box)
        extrasContainer = findViewById(R.id.layout_extras)
        extrasContainer.visibility = if (!hasExtras) View.GONE else View.VISIBLE
    }

    fun setExtrasCallback(callback: (Boolean) -> Unit) {
        extrasCallback = callback
    }

    /**
     * A fixed override of the base hook, which always returns true; u() below always returns
     * false.
     */
    override fun t(): Boolean {
        return true
    }

    override fun u(): Boolean {
        return false
    }

    /**
     * Must be called before the popup is created, because onCreate reads hasExtras only once when
     * it shows or hides the row.
     */
    fun setExtrasContainer( value: Boolean) {
        hasExtras = value
    }

    fun setTitleVisible(visible: Boolean) {
        titleVisible = visible
    }
}
