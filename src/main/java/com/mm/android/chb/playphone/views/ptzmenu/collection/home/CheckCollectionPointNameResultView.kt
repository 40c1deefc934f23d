/*
 * Applies a name-check result with any View as the save control; a TextView argument binds to the
 * TextView overload instead, being the more specific type.
 */
package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.mm.android.mobilecommon.entity.preset.ResultBean
import res.Strings

/**
 * 结果应用：当 code==15001 且 name 与输入框一致时显示错误并禁用保存，否则启用保存
 */
internal fun CollectionFragment.applyCollectionNameResult(
    result: ResultBean?,
    name: String,
    editText: EditText,
    errorTextView: TextView,
    view: View
) {
    // A result for text already edited away falls to the else branch.
    if (result != null && result.code == 15001 && name == editText.text.toString()) {
        errorTextView.visibility = View.VISIBLE
        errorTextView.setText(Strings.pointNameCheckError)
        view.isEnabled = false
    } else {
        view.isEnabled = true
    }
}
