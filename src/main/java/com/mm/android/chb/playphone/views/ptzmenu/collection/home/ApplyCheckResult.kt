/*
 * Shows a duplicate-name error and disables view when a name check returns code 15001 for the text
 * still in editText; otherwise view is enabled.
 */
package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.ids.StringRes2
import com.mm.android.mobilecommon.entity.preset.ResultBean

internal fun applyCheckResult(
    bean: ResultBean?,
    integer: Int?,
    string: String?,
    name: String,
    editText: EditText,
    errorTextView: TextView,
    view: TextView
) {
    // A 15001 result for a name the user has since changed leaves view enabled, as does a null
    // bean.
    val enabled = if (bean?.code == 15001 && name == editText.text.toString()) {
        errorTextView.visibility = View.VISIBLE
        errorTextView.setText(StringRes2.nameDuplicated)
        false
    } else {
        true
    }
    view.isEnabled = enabled
}
