/*
 * Shows the name-check error and disables the save view when the result carries code 15001 for
 * text still in the input, and otherwise re-enables saving.
 */
package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.mm.android.mobilecommon.entity.preset.ResultBean
import res.Strings

internal fun CollectionFragment.applyCollectionNameResult(
    result: ResultBean?,
    name: String,
    editText: EditText,
    errorTextView: TextView,
    view: TextView
) {
    // 仅当结果对应输入框当前内容时才提示错误
    if (result != null && result.code == 15001 && name == editText.text.toString()) {
        errorTextView.visibility = View.VISIBLE
        errorTextView.setText(Strings.pointNameCheckError)
        view.isEnabled = false
    } else {
        // A null result or any other code lands here.
        view.isEnabled = true
    }
}
