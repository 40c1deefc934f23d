/*
 * Asks for an export password in a dialog that back and outside taps cannot close, then hands the
 * outcome to the callback from setExportPwdCallback. The field takes a WordInputFilter built from
 * "[^0-9A-Za-z]" and a 32-character LengthFilter. A TextWatcher keeps the right button disabled
 * and half transparent until at least 8 characters are typed. The right button checks the text
 * with StringHelper.checkDevPwd. On success it dismisses and sends the text, and on failure it
 * turns the tips text to the error color. The left button dismisses and sends an empty string, and
 * cancel dismisses without a callback.
 */
package com.mm.android.devicemodule.devicemanager_phone.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mm.android.mobilecommon.base.BaseDialogFragment
import com.mm.android.mobilecommon.utils.StringHelper
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.mobilecommon.utils.WordInputFilter
import com.mm.android.mobilecommon.widget.ClearPasswordEditText
import resources6.ColorRes2
import resources6.ResourceIds
import resources6.ResourceIds2

class DeviceExportDialog : BaseDialogFragment(), View.OnClickListener {

    /**
     * Null means no one hears the outcome. The callback is not saved across recreation, so a
     * recreated dialog calls nothing.
     */
    private var exportPwdCallback: ((String) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(ResourceIds2.deviceExportLayout, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Cancel is disabled, so back and outside taps do not close it and it is closed through its
     * buttons.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
        }
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setGravity(Gravity.CENTER)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {

        requireView().findViewById<TextView>(ResourceIds.cancel).setOnClickListener(this)
        requireView().findViewById<TextView>(ResourceIds.deviceExportPwdBtnLeft)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(ResourceIds.deviceExportPwdBtnRight)
            .setOnClickListener(this)
        // The confirm button starts disabled at half opacity until the watcher sees enough input.
        requireView().findViewById<TextView>(ResourceIds.deviceExportPwdBtnRight).setAlpha(0.5f)
        requireView().findViewById<TextView>(ResourceIds.deviceExportPwdBtnRight).setEnabled(false)
        // Filters run in array order, so the pattern filter acts before the 32-character limit.
        // Both apply to typed and pasted text.
        requireView().findViewById<ClearPasswordEditText>(ResourceIds.password)
            .setFilters(
                arrayOf<InputFilter>(
                    WordInputFilter("[^0-9A-Za-z]"),
                    InputFilter.LengthFilter(32)
                )
            )
        requireView().findViewById<ClearPasswordEditText>(ResourceIds.password).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Every edit resets the tips text to the normal color, clearing an earlier
                    // error color.
                    requireView().findViewById<TextView>(ResourceIds.passwordTips).setTextColor(
                        resources.getColor(
                            ColorRes2.normalTextColor
                        )
                    )
                    val password = requireView().findViewById<ClearPasswordEditText>(
                        ResourceIds.password
                    ).text.toString()
                    // The confirm button is enabled from 8 characters on
                    if (!TextUtils.isEmpty(password)
                        && password.length >= 8
                    ) {
                        requireView().findViewById<TextView>(ResourceIds.deviceExportPwdBtnRight)
                            .setAlpha(1f)
                        requireView().findViewById<TextView>(ResourceIds.deviceExportPwdBtnRight)
                            .setEnabled(true)
                    } else {
                        requireView().findViewById<TextView>(ResourceIds.deviceExportPwdBtnRight)
                            .setAlpha(0.5f)
                        requireView().findViewById<TextView>(ResourceIds.deviceExportPwdBtnRight)
                            .setEnabled(false)
                    }
                }
            }

        )
    }

    /**
     * Returns this so it can be chained with show.
     */
    fun setExportPwdCallback(onExportPwdCallback: ((String) -> Unit)?): DeviceExportDialog {
        this.exportPwdCallback = onExportPwdCallback;
        return this;
    }

    override fun onClick(v: View?) {
        // A tap that isFastDoubleClick reports as too quick is ignored. This keeps a double tap
        // from dismissing twice and firing the callback twice.
        if (UIUtils.isFastDoubleClick()) {
            return
        }
        when (v?.id) {
            ResourceIds.cancel -> {
                dismiss()
            }

            // The button is enabled only at 8 characters or more. An accepted password closes the
            // dialog and goes to the callback, while a rejected one keeps the dialog open.
            ResourceIds.deviceExportPwdBtnRight -> {
                if (isPasswordValid()) {
                    this@DeviceExportDialog.dismiss()
                    val password = requireView().findViewById<ClearPasswordEditText>(
                        ResourceIds.password
                    ).text.toString()
                    exportPwdCallback?.let {
                        it(password)
                    }
                } else {
                    requireView().findViewById<TextView>(ResourceIds.passwordTips)
                        .setTextColor(
                            resources.getColor(
                                ColorRes2.errorTextColor
                            )
                        )
                }
            }

            // The left button skips the password. The empty string it sends differs from any
            // accepted password, since those have at least 8 characters.
            ResourceIds.deviceExportPwdBtnLeft -> {
                this@DeviceExportDialog.dismiss()
                exportPwdCallback?.let { it("") }
            }
        }
    }

    /**
     * The same text is passed as both arguments to checkDevPwd. Any code other than the three
     * listed counts as valid.
     */
    private fun isPasswordValid(): Boolean {
        val password = requireView().findViewById<ClearPasswordEditText>(
            ResourceIds.password
        ).text.toString()
        // Codes 60001 to 60003 from checkDevPwd reject the password
        return when (StringHelper.checkDevPwd(password, password)) {
            60001, 60002, 60003 -> false
            else -> true
        }
    }
}
