/*
 * Shows a centered dialog with one text field and confirm and cancel buttons, set up from private
 * fields that onCreate reads when the content is built. onCreate applies texts, colors and
 * visibility and installs the input filters. It then attaches a text watcher that keeps the
 * confirm button, the clear icon and the end padding in step with whether the field has text.
 * Confirm passes the entered text to onConfirm only when it is non-empty; otherwise it shows a
 * toast and leaves the dialog open.
 */
package com.ralrevel.play.view.popup

import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.lxj.xpopup.core.CenterPopupView
import com.ralrevel.common.StringIds
import com.galtedex.core.utils.SimpleTextWatcher
import com.galtedex.core.utils.getAllowedCharsFilter
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.clickWithTrigger
import app.ext.dpToPixels
import res.ColorIds
import res.LayoutIds
import res.TextStyle
import res.ViewIds

class EditTextOnlyDialogPopup protected constructor() : CenterPopupView(null) {

    private var hideCancel = false
    private var titleText: String? = null
    /**
     * onCreate reads hintText and initialText; both default to empty until assigned.
     */
    private var hintText: String = ""
    private var useAltLayout = false
    private var onConfirm: ((String) -> Unit)? = null
    private var inputFilter: InputFilter? = null
    /**
     * When true, confirm also calls m() after n(); when false, only n() runs before the callback.
     */
    private var dismissOnConfirm: Boolean = false
    /**
     * Zero or a negative value means no length limit; a positive value adds a LengthFilter after
     * the character filter.
     */
    private var maxLength: Int = 0
    /**
     * Color resource ids resolved through resources.getColor; when cancelTextColor is null, the
     * layout's own color stays.
     */
    private var cancelTextColor: Int? = null
    private var confirmTextColor: Int? = null
    private var cancelText: String? = null
    private var confirmText: String? = null

    private var initialText: String = ""

    override fun getImplLayoutId(): Int {
        // Both layouts must contain every view id that onCreate looks up, because the lookups are
        // used without null checks.
        if (useAltLayout) {
            return LayoutIds.Y
        }

        return LayoutIds.X
    }

    override fun onCreate() {
        super.onCreate()
        val title = findViewById<TextView>(ViewIds.W1)
        val etContent = findViewById<EditText>(ViewIds.H)
        val confirm = findViewById<TextView>(ViewIds.Q1)
        val cancel = findViewById<TextView>(ViewIds.u1)
        val clearView = findViewById<ImageView>(ViewIds.n0)
        clearView.clickWithTrigger { etContent.setText("") }
        title.text = titleText
        confirm.text = confirmText
        cancel.text = cancelText
        if (hideCancel) {
            cancel.visibility = View.GONE
        } else {
            cancel.visibility = View.VISIBLE
        }
        cancelTextColor?.let {
            cancel.setTextColor(context.resources.getColor(it))
        }

        if (hintText.isNotEmpty()) {
            etContent.hint = hintText
        }

        // With prefilled text, confirm starts clickable at full opacity with the clear icon shown.
        // With none, confirm is unclickable at 0.4 alpha, and the confirm color falls back only
        // when text exists.
        if (initialText.isNotEmpty()) {
            etContent.setText(initialText)
            etContent.setSelection(initialText.length)
            confirm.isClickable = true
            confirm.setTextColor(context.resources.getColor(confirmTextColor ?: ColorIds.m))
            confirm.alpha = 1f
            clearView.visibility = View.VISIBLE
            updateInputPadding(etContent, true)
        } else {
            confirm.isClickable = false
            confirmTextColor?.let {
                confirm.setTextColor(context.resources.getColor(it))
            }
            confirm.alpha = 0.4f
            updateInputPadding(etContent, false)
        }

        val filters = mutableListOf<InputFilter>()
        // Without a custom inputFilter, the shared allowed-characters filter is always installed;
        // the length filter runs after it.
        filters.add(inputFilter ?: getAllowedCharsFilter())
        if (maxLength > 0) {
            filters.add(InputFilter.LengthFilter(maxLength))
        }
        etContent.filters = filters.toTypedArray()

        // Added after the initial setText, so it does not fire for prefilled text, which is why
        // that state is set by hand above. The clear icon's setText("") does pass through here and
        // resets confirm, icon and padding.
        etContent.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                val hasText = !editable.isNullOrEmpty()
                confirm.isClickable = hasText
                clearView.visibility = if (hasText) View.VISIBLE else View.GONE
                updateInputPadding(etContent, hasText)
                confirmTextColor?.let {
                    confirm.setTextColor(this@EditTextOnlyDialogPopup.context.resources.getColor(it))
                }
                confirm.alpha = if (hasText) 1.0f else 0.4f
            }
        })
        cancel.setOnClickListener {
            onCancelClick(it)
        }
        confirm.setOnClickListener {
            onConfirmClick(etContent, it)
        }
    }

    /**
     * The end padding switches between two dimension resources depending on whether the field has
     * text; the other sides stay fixed at 16dp horizontal and 12dp vertical.
     */
    private fun updateInputPadding(etContent: EditText, hasText: Boolean) {
        val horizontal = 16.dpToPixels()
        val vertical = 12.dpToPixels()
        val end = resources.getDimensionPixelSize(
            if (hasText) TextStyle.i else TextStyle.c
        )

        ViewCompat.setPaddingRelative(etContent, horizontal, vertical, end, vertical)
    }

    private fun onCancelClick(view: View) {
        m()
    }

    /**
     * The input is not trimmed, so text of only spaces is accepted; only a truly empty field shows
     * the toast.
     */
    private fun onConfirmClick(etContent: EditText, view: View) {
        val input = etContent.text?.toString().orEmpty()
        if (TextUtils.isEmpty(input)) {
            ToastUtils.showShortToast(context, context.getString(StringIds.E))
            return
        }

        // Order: n() first, then m() only when dismissOnConfirm is set, and the callback last with
        // the untrimmed text.
        n()
        if (dismissOnConfirm) {
            m()
        }
        onConfirm?.invoke(input)
    }

}
