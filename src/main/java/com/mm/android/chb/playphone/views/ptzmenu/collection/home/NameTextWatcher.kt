/*
 * Checks each non-empty edit of the name right away, with no delay, by calling the fragment's
 * checkPointNameWithIndex with the index of the PresetInfo it holds, after hiding the error text.
 */
package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.mm.android.mobilecommon.entity.preset.PresetInfo

class NameTextWatcher internal constructor(
    private val errorTextView: TextView,
    private val fragment: CollectionFragment,
    private val info: PresetInfo,
    private val sureTv: TextView,
    private val editText: EditText
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // An empty field triggers no check and keeps the current error visibility.
        if (s.isNotEmpty()) {
            errorTextView.visibility = View.GONE
            // Every keystroke starts its own check, and info.index ties that check to the preset
            // held in info.
            fragment.checkPointNameWithIndex(s.toString(), info.index, errorTextView, sureTv, editText)
        }
    }

    override fun afterTextChanged(s: Editable) = Unit
}
