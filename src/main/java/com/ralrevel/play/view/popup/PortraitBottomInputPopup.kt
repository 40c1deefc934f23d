/*
 * Shows a full-screen input popup with a title, one text field, a clear icon, a hide-keyboard
 * button and a confirm button. onCreate fills the field from private settings and installs any
 * filters. A watcher and two local helpers keep the clear icon and the confirm button in step with
 * the text. Confirm trims the text and rejects an empty result with a toast; otherwise it hides
 * the keyboard, calls m() and passes the trimmed text to onConfirm. Close and hide-keyboard both
 * end in m() without calling onConfirm.
 */
package com.ralrevel.play.view.popup

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lxj.xpopup.impl.FullScreenPopupView
import com.ralrevel.common.StringIds
import com.galtedex.core.utils.SimpleTextWatcher
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.clickWithTrigger
import keyboard.KeyboardUtils
import res.ColorIds
import res.LayoutIds
import res.ViewIds

/**
 * 竖屏输入弹窗
 */
class PortraitBottomInputPopup(context: Context) : FullScreenPopupView(context) {

    companion object

    private var inputFilter: InputFilter? = null

    private var maxLength: Int = 0
    private var hintText: CharSequence? = null
    private var title: CharSequence? = null
    private var initialText: String = ""
    /**
     * Defaults to a no-op, so confirming without a handler still hides the keyboard and calls m().
     */
    private var onConfirm: (String) -> Unit = {}

    override fun getImplLayoutId(): Int {
        return LayoutIds.c
    }

    override fun onCreate() {
        super.onCreate()
        val closeView = findViewById<View>(ViewIds.d1)
        val ignoredView = findViewById<View>(ViewIds.H0)
        closeView.setOnClickListener(::onCloseClick)
        ignoredView.setOnClickListener(::onIgnoredClick)
        val etContent = findViewById<EditText>(ViewIds.I)
        val clearView = findViewById<ImageView>(ViewIds.j0)
        val hideKeyboardView = findViewById<TextView>(ViewIds.q)
        val confirmText = findViewById<TextView>(ViewIds.A)
        val titleView = findViewById<TextView>(ViewIds.t)

        titleView.text = title
        if (initialText.isNotEmpty()) {
            etContent.setText(initialText)
            etContent.setSelection(initialText.length)
        }

        if (!hintText.isNullOrEmpty()) {
            etContent.hint = hintText
        }

        val filters = mutableListOf<InputFilter>()
        // No character filter is added by default, so with neither inputFilter nor a positive
        // maxLength the filter array is empty.
        inputFilter?.let { filters.add(it) }
        if (maxLength > 0) {
            filters.add(InputFilter.LengthFilter(maxLength))
        }
        etContent.filters = filters.toTypedArray()

        fun refreshClearVisibility(clearView: ImageView, editText: EditText) {
            clearView.visibility = if (editText.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        fun updateConfirmState(editText: EditText, confirmText: TextView, color: Int) {
            // Text of only spaces counts as empty, matching the trim in onConfirmClick, so confirm
            // is disabled exactly when confirming would be rejected.
            val hasText = editText.text?.toString()?.trim().orEmpty().isNotEmpty()
            confirmText.isEnabled = hasText
            confirmText.isClickable = hasText
            confirmText.alpha = if (hasText) 1f else 0.4f
            // The color is the same in both states; only the enabled, clickable and alpha values
            // change.
            confirmText.setTextColor(color)
        }

        val confirmColor = ContextCompat.getColor(context, ColorIds.h)
        // Run once by hand, because initialText was set before any watcher existed.
        refreshClearVisibility(clearView, etContent)
        updateConfirmState(etContent, confirmText, confirmColor)
        etContent.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                refreshClearVisibility(clearView, etContent)
                updateConfirmState(etContent, confirmText, confirmColor)
            }
        })
        // setText triggers the watcher, which hides this icon and disables confirm; focus is
        // requested so typing can go on.
        clearView.clickWithTrigger {
            etContent.setText("")
            etContent.requestFocus()
        }

        hideKeyboardView.setOnClickListener { onHideKeyboardClick(etContent, it) }
        confirmText.setOnClickListener { onConfirmClick(etContent, it) }
    }

    private fun onCloseClick(view: View) {
        m()
    }

    // 仅消费点击事件
    private fun onIgnoredClick(view: View) {
    }

    private fun onHideKeyboardClick(etContent: EditText, view: View) {
        KeyboardUtils.hideKeyboard(etContent)
        m()
    }

    private fun onConfirmClick(etContent: EditText, view: View) {
        // Trimmed, so "  abc " reaches onConfirm as "abc", and text of only spaces is rejected
        // with the toast.
        val content = etContent.text?.toString()?.trim().orEmpty()
        if (content.isEmpty()) {
            ToastUtils.showShortToast(context, context.getString(StringIds.E))
            return
        }

        // The keyboard is hidden and m() is called before the callback runs.
        KeyboardUtils.hideKeyboard(etContent)
        m()
        onConfirm(content)
    }

}
