/*
 * Bottom sheet for editing one line of text, with cancel and confirm buttons. onViewCreated sets
 * the title, prefills the field, installs input filters, opens the keyboard after a short delay
 * and keeps the confirm button's enabled state in step with the text. Confirm passes the text to
 * OnConfirmListener2 and closes the dialog unless allowEmpty is false and the text is blank.
 * dismiss hides the keyboard first, so it relies on mEtName having been set in onViewCreated.
 */
package com.ralrevel.device_set.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.router.bridge.getProjectConfig
import com.ralrevel.device_set.ui.widget.ClearEditText
import com.ralrevel.device_set.util.ByteLimitInputFilter
import com.ralrevel.device_set.util.EmojiInputFilter
import keyboard.KeyboardUtils
import com.ralrevel.device_set.util.SpecialQuoteInputFilter
import com.galtedex.core.utils.singleClick
import resources4.LayoutIds
import resources4.ViewIds

class BottomEditDialog(
    private var confirmListener: OnConfirmListener2?,
    private val defaultEditText: String?,
    @StringRes
    private val title: Int?,
    private val allowEmpty: Boolean,
) : BottomSheetDialogFragment() {

    interface OnConfirmListener2 {
        fun onConfirm(name: String, )
    }
    /**
     * Assigned in onViewCreated; dismiss reads it, so dismissing before the view exists throws.
     */
    private lateinit var mEtName: ClearEditText
    private val illegalChars: String = "[`~!#$%^&*+=|{}()':;',\\[\\]<>/?~！#¥%⋯⋯&*（）——+|{}【】‘；：”“’。，、？]"
    fun dpToPx(context: Context, dp: Float):Int {
        // Converts dp to pixels using the screen density and rounds the result; at density 2.0,
        // 16dp gives 32 and 14dp gives 28.
        return Math.round(TypedValue.applyDimension (TypedValue.COMPLEX_UNIT_DIP,dp,context.resources.displayMetrics))
    }
    override fun dismiss() {
        KeyboardUtils.hideSoftInput(mEtName)
        super.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.dialogBottomEdit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps are ignored, so the cancel and confirm buttons are the
        // ways out.
        isCancelable = false
        val title = view.findViewById<TextView>(ViewIds.editDialogTitle)
        this.title?.let { title.text = title.context.getString(it) }
        val cancel = view.findViewById<RelativeLayout>(ViewIds.editDialogCancel)
        cancel.singleClick {
            dismiss()
        }
        val submit = view.findViewById<RelativeLayout>(ViewIds.editDialogConfirm)
        // Confirm starts disabled at half opacity; a non-empty default text or typed text enables
        // it.
        submit.isEnabled = false
        submit.alpha = 0.5f
        submit.singleClick{
            // The listener receives the text before the blank check, so when allowEmpty is false
            // and the text is only spaces, it is still called and the dialog stays open.
            confirmListener?.onConfirm(mEtName.text.toString())
            if (!allowEmpty) {
                if (TextUtils.isEmpty(mEtName.text.toString().trim())) {
                    return@singleClick
                }
            }
            dismiss()
        }

        mEtName = view.findViewById(ViewIds.editDialogName)
        // The field gets 16dp horizontal and 14dp vertical padding only when isVthModel is false;
        // otherwise the layout's own padding stays.
        val isTHVModel = getProjectConfig().isVthModel()
        if (!isTHVModel) {
            val horizontal = dpToPx(requireContext(), 16f)
            val vertical = dpToPx(requireContext(), 14f)
            mEtName.setPadding(horizontal, vertical, horizontal, vertical)
        }
        if (!TextUtils.isEmpty(defaultEditText)) {
            mEtName.setText(defaultEditText)
            submit.isEnabled = true
            submit.alpha = 1f
            mEtName.text?.length?.let {
                if (it > 0) {
                    // Places the cursor after the prefilled text; an empty value skips
                    // setSelection.
                    mEtName.setSelection(it)
                }
            }
        }
        // Replaces any filters set in the layout with these three, which are applied in this order
        // to each edit.
        mEtName.setFilters(arrayOf(SpecialQuoteInputFilter(),EmojiInputFilter(),ByteLimitInputFilter()))
        // The keyboard is requested 50 ms after view creation rather than straight away.
        mEtName.postDelayed({
            KeyboardUtils.showSoftInput(mEtName)
        }, 50L)
        mEtName.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // The check uses the untrimmed length, so a single space enables confirm even when
                // allowEmpty is false; the confirm handler then refuses to close on blank text.
                if(mEtName.text.toString().length > 0){
                    submit.isEnabled = true
                    submit.alpha = 1f
                }else{
                    submit.isEnabled = false
                    submit.alpha = 0.5f
                }
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
    }
}
