/*
 * Small View and EditText helpers. They cover text-change callbacks that deliver the new text as a
 * String, a debounced click setter that tolerates null, and a toggle that dims disabled views to
 * half opacity.
 */
package com.ralrevel.extensions

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.galtedex.core.utils.clickWithTrigger

/**
 * Each call adds another watcher, so calling it twice on one field runs both callbacks on every
 * change.
 */
inline fun EditText.addAfterTextChanged(crossinline after: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // A null Editable is passed on as an empty string.
            after(s?.toString() ?: "")
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) = Unit
    })
}

/** Calls block with the new text after each change. */
inline fun EditText.setOnTextChanged(crossinline block: (String) -> Unit) = addAfterTextChanged(block)

/**
 * 1. 默认防抖时间1s
 * 2. 非空判断
 */
fun View?.clickDebounced(
    delay: Long = 1000,
    block: () -> Unit
) {
    // A null view registers nothing; delay defaults to 1000 ms.
    if (this == null) return
    clickWithTrigger(time = delay) {
        block.invoke()
    }
}

/**
 * 根据状态设置 View 的可用性和透明度（可用时 1.0f，不可用时 0.5f）。
 *
 * @param enabled true 表示可用，false 表示不可用。
 */
fun View?.setEnabledAndAlpha(
    enabled: Boolean
) {
    // On a null view both assignments are skipped.
    this?.isEnabled = enabled
    this?.alpha = if (enabled) 1.0f else 0.5f
}
