package com.ralrevel.add_device.ext

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Focuses the field and opens the soft keyboard once the screen has settled.
 */
fun EditText.showKeyboardDelayed(delayMillis: Long = 300L) {
    postDelayed({
        requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }, delayMillis)
}

fun showKeyboardDelayed(editText: EditText) = editText.showKeyboardDelayed()
