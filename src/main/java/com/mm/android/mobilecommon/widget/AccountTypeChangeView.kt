/*
 * Provides an email/phone toggle of two image views that reconfigures an attached EditText's hint,
 * input filter and text whenever the mode changes. Each mode keeps its own draft in inputCache:
 * the text watcher added by attachEditText stores every edit under the selected key, and a switch
 * restores the other key's draft. The share type from setType picks the email hint and filter, so
 * it should be set before attachEditText and before a switch. The listener hears user-driven
 * switches as "email" or "phone".
 */
package com.mm.android.mobilecommon.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.utils.setEmailFilter
import com.mm.android.mobilecommon.utils.setGateWayEmailFilter
import com.mm.android.mobilecommon.utils.setPhoneFilter

class AccountTypeChangeView : FrameLayout {


    companion object {
        @JvmStatic
        val IPC_SHARE_TYPE = "IPC"

        @JvmStatic
        val GATEWAY_SHARE_TYPE = "GATEWAY"

        @JvmStatic
        val NORMAL_TYPE = "NORMAL"
    }

    private var listener: OnAccountTypeChangeListener? = null
    private var ivEmail: ImageView? = null
    private var ivPhone: ImageView? = null
    private var editText: EditText? = null
    /**
     * Drafts keyed by "email" or "phone"; a missing key is restored as an empty string.
     */
    private val inputCache = LinkedHashMap<String, String>()
    /**
     * Only NORMAL_TYPE and GATEWAY_SHARE_TYPE change behaviour; any other value, null included,
     * gets the share hint and the plain email filter.
     */
    private var type: String? = NORMAL_TYPE

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.layout_change_account_type, this, true)
        ivEmail = findViewById(R.id.iv_email_account_type)
        ivPhone = findViewById(R.id.iv_phone_account_type)
        ivEmail?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Reselecting the active mode does nothing, so its draft is not reloaded and the
                // listener does not fire again.
                if (v == null || v.isSelected) return
                setAccountTypeSelected("email")
                listener?.onAccountTypeChange("email")
                editText?.let {
                    it.setHint(if (type == NORMAL_TYPE) R.string.emailHintText else R.string.device_function_add_share_hint)
                    if (type == GATEWAY_SHARE_TYPE) {
                        it.setGateWayEmailFilter()
                    } else {
                        it.setEmailFilter()
                    }
                    // The selection was changed first, so the text watcher re-saves this restored
                    // draft under "email" instead of writing it over the phone draft.
                    it.setText(inputCache["email"] ?: "")
                    // Puts the cursor at the end of the restored text.
                    it.setSelection(editText?.length() ?: 0)
                }
            }
        })
        ivPhone?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (v == null || v.isSelected) return
                setAccountTypeSelected("phone")
                listener?.onAccountTypeChange("phone")
                editText?.let {
                    it.setHint(R.string.user_register_or_forget_pwd_please_input_phone)
                    it.setPhoneFilter()
                    it.setText(inputCache["phone"] ?: "")
                    it.setSelection(editText?.length() ?: 0)
                }
            }
        })
    }

    fun attachEditText(editText: EditText?) {
        this.editText = editText
        if (type == GATEWAY_SHARE_TYPE) {
            this.editText?.setGateWayEmailFilter()
        } else {
            this.editText?.setEmailFilter()
        }
        this.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // When neither icon is selected, the text is cached as the phone draft.
                inputCache[if (ivEmail?.isSelected == true) "email" else "phone"] = s?.toString() ?: ""
            }
        })
    }

    fun isSelectPhone(): Boolean {
        return ivPhone?.isSelected ?: false
    }

    /**
     * Only "email" and "phone" are accepted. performClick runs the same path as a tap, listener
     * included, unless that mode is already selected. The following setAccountTypeSelected then
     * only reapplies the icon states.
     */
    fun selectType(type: String) {
        if (type != "email" && type != "phone") return
        if (type == "email") {
            ivEmail
        } else {
            ivPhone
        }?.performClick()
        setAccountTypeSelected(type)
    }

    fun setAccountTypeChangeListener(listener: OnAccountTypeChangeListener) {
        this.listener = listener
    }

    fun setAccountTypeSelected(type: String) {
        if (type != "email" && type != "phone") return
        ivEmail?.let {
            it.isSelected = (type == "email")
        }
        ivPhone?.let {
            it.isSelected = type == "phone"
        }
    }

    fun setCacheInput(str: String, type: String) {
        if (type != "email" && type != "phone") return
        inputCache.put(type, str)
    }

    fun setType(type: String?) {
        this.type = type
    }

    interface OnAccountTypeChangeListener {
        fun onAccountTypeChange(type: String)
    }
}
