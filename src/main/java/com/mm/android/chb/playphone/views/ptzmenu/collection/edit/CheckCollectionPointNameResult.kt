/*
 * Applies a finished name check to the edit screen: results for text the user has since changed
 * are dropped, otherwise the confirm view is enabled unless the code marks the name as taken.
 */
package com.mm.android.chb.playphone.views.ptzmenu.collection.edit

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.ids.StringRes2
import com.mm.android.mobilecommon.entity.preset.ResultBean

suspend fun checkCollectionPointNameResult(
    data: ResultBean?,
    type: Int,
    error: String,
    name: String,
    editText: EditText,
    errorTextView: TextView,
    sureTv: TextView
) {
    if (name != editText.text.toString()) return
    // Null data or any other code keeps confirm enabled.
    var enable = true
    if (data != null) {
        // 15001: the name is already taken; only shown while the text is still the checked name
        if (data.code == 15001 && name == editText.text.toString()) {
            enable = false
            errorTextView.visibility = View.VISIBLE
            errorTextView.setText(StringRes2.name_already_exists)
        }

    }
    sureTv.isEnabled = enable
}
