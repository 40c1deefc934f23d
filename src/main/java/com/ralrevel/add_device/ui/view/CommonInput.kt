/*
 * Builds a text field with a clear button. The inflated layout supplies an EditText and a delete
 * view, and the delete view is shown only while the field has focus and holds text. The text
 * watcher, the focus listener and a one-time posted check each recompute that visibility by the
 * same rule. Tapping the delete view empties the field, which fires the watcher and hides the
 * button again.
 */
package com.ralrevel.add_device.ui.view

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralrevel.add_device.LayoutIds
import com.ralrevel.add_device.ViewIds

class CommonInput @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), View.OnFocusChangeListener {

    val deleteView: View
    val inputEditText: EditText

    /**
     * Assigning it also copies the value onto the EditText's hint; the initial null is stored in
     * the field directly and does not run the setter.
     */
    var editTextHint: String? = null
        set(value) {
            field = value
            inputEditText.hint = value
        }

    init {
        val mContext = context
        val view = LayoutInflater.from(mContext).inflate(LayoutIds.commonInput, this)
        deleteView = view.findViewById(ViewIds.delete)
        inputEditText = view.findViewById(ViewIds.input)
        // Hidden at start; the listeners below decide when it appears.
        deleteView.visibility = View.GONE

        inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Checks focus as well as text, so text set from code on an unfocused field still
                // leaves the button hidden.
                if (TextUtils.isEmpty(inputEditText.text.toString()) || !inputEditText.hasFocus()) {
                    deleteView.visibility = View.GONE
                } else {
                    deleteView.visibility = View.VISIBLE
                }
            }
        })

        // Runs once the view's message queue reaches it, so a field that has gained focus by then
        // gets the right state; if it is unfocused, the visibility is left as it is.
        deleteView.post {
            if (inputEditText.hasFocus()) {
                if (TextUtils.isEmpty(inputEditText.text.toString())) {
                    deleteView.visibility = View.GONE
                } else {
                    deleteView.visibility = View.VISIBLE
                }
            }
        }

        // Clearing goes through setText, so afterTextChanged runs and hides the button.
        deleteView.setOnClickListener { inputEditText.setText("") }

        inputEditText.onFocusChangeListener = this
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            deleteView.visibility = if (TextUtils.isEmpty(inputEditText.text.toString())) View.GONE else View.VISIBLE
        } else {
            deleteView.visibility = View.GONE
        }
    }

    /**
     * Current contents as a String; empty when nothing is typed.
     */
    val text: String
        get() = inputEditText.text.toString()
}
