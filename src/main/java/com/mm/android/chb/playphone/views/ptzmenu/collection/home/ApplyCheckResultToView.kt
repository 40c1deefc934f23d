package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.ids.StringRes2
import com.mm.android.mobilecommon.entity.preset.ResultBean

/**
 * Applies a name check response to the UI: a duplicate name shows the error and disables [view].
 */
internal fun applyCheckResultToView(
    bean: ResultBean?,
    integer: Int?,
    string: String?,
    name: String,
    editText: EditText,
    errorTextView: TextView,
    view: View
) {
    // A response for text that has since changed is ignored. Null or non-15001 results enable
    // view.
    if (name != editText.text.toString()) return
    val enabled = if (bean?.code == 15001) {
        errorTextView.visibility = View.VISIBLE
        errorTextView.setText(StringRes2.nameDuplicated)
        false
    } else {
        true
    }
    view.isEnabled = enabled
}
