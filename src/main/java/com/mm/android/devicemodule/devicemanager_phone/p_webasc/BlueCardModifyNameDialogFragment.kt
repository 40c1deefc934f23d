/*
 * Shows a dialog for renaming the bluetooth card passed in its arguments under "BlueCardInfo".
 * Input is filtered as it is typed, and afterTextChanged enables confirm only while the name has a
 * non-blank character. Confirm sends the trimmed name to the presenter, which answers through
 * onRenameResult. On success a DMSSCommonEvent is posted on EventBus, and the dialog closes
 * whether or not the rename worked.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_webasc

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent
import com.mm.android.mobilecommon.entity.device.BlueCardInfo
import com.mm.android.mobilecommon.mvp.BaseMvpDialogFragment
import com.mm.android.mobilecommon.utils.NameLengthFilter
import com.mm.android.mobilecommon.utils.WordInputFilter
import com.mm.android.mobilecommon.widget.ClearPasswordEditText
import org.greenrobot.eventbus.EventBus
import resources6.ResourceIds
import resources6.ResourceIds2
import resources6.StringRes2

class BlueCardModifyNameDialogFragment<T : BlueCardModifyPresenter> : BaseMvpDialogFragment<T>(), View.OnClickListener, BlueCardModifyNameView, TextWatcher {
    lateinit var mEditText: ClearPasswordEditText
    lateinit var mConfirm: TextView
    private var blueCardInfo: BlueCardInfo? = null

    override fun initData() {
        arguments
        // requireArguments throws if the fragment has no arguments. A missing key leaves
        // blueCardInfo null, and the confirm branch of onClick then throws.
        blueCardInfo = requireArguments().getParcelable("BlueCardInfo")
    }

    override fun initPresenter() {
        // The unchecked cast lets the generic base hold this presenter, which calls back into this
        // fragment as its view.
        mPresenter = BlueCardModifyNamePresenter(this) as T
    }

    override fun initView(view: View) {
        view.findViewById<View>(ResourceIds.dialog_cancel).setOnClickListener(this@BlueCardModifyNameDialogFragment)
        mConfirm = view.findViewById<View>(ResourceIds.modify_name_confirm) as TextView
        mConfirm.setOnClickListener(this@BlueCardModifyNameDialogFragment)
        // Confirm starts disabled and dimmed because the field starts empty; afterTextChanged
        // always sets both together.
        mConfirm.isEnabled = false
        mConfirm.alpha = 0.5f
        mEditText = view.findViewById<View>(ResourceIds.modify_name_edittext) as ClearPasswordEditText
        // The regex matches any character other than ASCII letters, digits, hyphen, underscore, @
        // and the given CJK range, so it names what is not allowed.
        mEditText.filters = arrayOf<InputFilter>(WordInputFilter("[^a-zA-Z0-9\\-\\u4e00-\\u9fa5\\_\\@]"), NameLengthFilter(32))
        mEditText.addTextChangedListener(this)
    }

    override fun onClick(view: View) {
        val id = view.id
        if (id == ResourceIds.modify_name_confirm) {
            mPresenter!!.renameCard(blueCardInfo!!, mEditText.text.toString().trim())
        } else if (id == ResourceIds.dialog_cancel) {
            dismiss()
        }
    }

    override fun onRenameResult(success: Boolean, message: String?) {
        toast(if (success) StringRes2.modify_success else StringRes2.modify_failed)
        if (success) {
            EventBus.getDefault().post(DMSSCommonEvent(DMSSCommonEvent.BLUETOOTH_CARD_MODIFY_RESULT))
        }
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Clearing the window background lets the inflated layout supply the look; the dialog must
        // already exist, as the !! requires.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(ResourceIds2.dialog_modify_blue_card_name, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun afterTextChanged(editable: Editable) {
        val str: CharSequence = editable.toString()
        // skip leading and trailing whitespace, the confirm button needs a non-blank name
        var startFound = false
        var length: Int = str.length - 1
        var i = 0
        while (i <= length) {
            val index = if (startFound) length else i
            // Any char at or below the space code, such as a tab or newline, counts as blank. For
            // "  ab ", i stops at 2 and length drops to 3, so "ab" is kept and confirm turns on.
            // For "   ", i runs to 3, past length 2, so the empty result turns confirm off.
            val match: Boolean = str[index].compareTo(' ') <= 0
            if (startFound) {
                if (!match) {
                    break
                }
                length--
            } else if (match) {
                i++
            } else {
                startFound = true
            }
        }
        if (str.subSequence(i, length + 1).toString().isNotEmpty()) {
            mConfirm.isEnabled = true
            mConfirm.alpha = 1f
        } else {
            mConfirm.isEnabled = false
            mConfirm.alpha = 0.5f
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
}
