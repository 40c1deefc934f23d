/*
 * Watches the name field and on every non-empty edit hides the error and asks the activity to
 * check the name for the preset's index, handing over the views the result updates.
 */
package com.mm.android.chb.playphone.views.ptzmenu.collection.edit

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.mm.android.mobilecommon.entity.preset.PresetInfo

class CheckNameTextWatcher(
    private val errorTextView: TextView,
    private val activity: CollectionPointEditActivity,
    private val info: PresetInfo,
    private val sureTv: TextView,
    private val editText: EditText
): TextWatcher {


    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Empty text starts no check and leaves error and confirm views unchanged.
        if (s.run { length }  > 0) {
            errorTextView.visibility = View.GONE
            activity.checkCollectionPointName(s.toString(), info.index, errorTextView, sureTv, editText)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable) {

    }

}
