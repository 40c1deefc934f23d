/*
 * Builds a password field from an inflated layout with an EditText, a clear button and an eye
 * checkbox. The clear button follows the plain-input rule: it is visible only while the field is
 * focused and non-empty, and it is recomputed on every text change and focus change. Each text
 * change is also forwarded to onPasswordChange. Toggling the checkbox swaps between plain and
 * masked display.
 */
package com.ralrevel.add_device.ui.view

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralrevel.add_device.LayoutIds
import com.ralrevel.add_device.ViewIds

class CommonPasswordInput @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), View.OnFocusChangeListener {

    /**
     * Called with the full current text after every edit, including the empty string left by the
     * clear button; while null, nobody is notified.
     */
    var onPasswordChange: ((String) -> Unit)? = null

    val deleteView: View
    val inputEditText: EditText
    val checkEye: CheckBox

    var editTextHint: String? = null
        set(value) {
            field = value
            inputEditText.hint = value
        }

    init {
        val mContext = context
        val view = LayoutInflater.from(mContext).inflate(LayoutIds.commonPasswordInput, this)
        checkEye = view.findViewById(ViewIds.checkEye)
        deleteView = view.findViewById(ViewIds.delete)
        inputEditText = view.findViewById(ViewIds.input)
        deleteView.visibility = View.GONE

        inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                deleteView.visibility = if (TextUtils.isEmpty(inputEditText.text.toString()) || !inputEditText.hasFocus()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                // Fires whether or not the field has focus, so setText calls from code also reach
                // the callback.
                onPasswordChange?.invoke(s.toString())
            }
        })

        deleteView.setOnClickListener { inputEditText.setText("") }

        // Checked removes the transformation so the text shows in plain form; unchecked applies
        // the masking transformation.
        checkEye.setOnCheckedChangeListener { buttonView, isChecked ->
            inputEditText.transformationMethod = if (isChecked) null else PasswordTransformationMethod.getInstance()
            // Puts the cursor after the last character once the display mode has been swapped.
            inputEditText.setSelection(inputEditText.text.length)
        }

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
     * Same value as reading inputEditText directly; an empty field gives an empty string.
     */
    fun getText(): String {
        return inputEditText.text.toString()
    }
}
