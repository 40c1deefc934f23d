/*
 * A confirm/cancel dialog with a "don't show again" checkbox whose choice is stored per user.
 * Ticking the box shows a tip and disables cancel, leaving confirm as the only enabled button.
 * Confirming while the box is ticked stores a flag, dismisses the dialog and then runs the
 * registered listener. Callers can use checkIgnore to skip showing the dialog; it reads the same
 * key that setIgnore writes, built from a fixed prefix plus the current user id.
 */
package com.zalletia.frame.ui.main

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cache.CacheManager
import com.talberel.businesslogic.base.Business
import com.zalletia.frame.databinding.DialogXmlResetPwdAgreementBinding
import com.zalletia.frame.utils.dp2px
import com.mm.android.care.common.base.BaseDialogFragment
import com.galtedex.core.utils.ScreenUtils2

class XmlResetPwdAgreementDialog : BaseDialogFragment() {

    /**
     * Assigned in onCreateView; reading binding before that throws.
     */
    private var _binding: DialogXmlResetPwdAgreementBinding? = null
    private val binding get() = _binding!!
    private var onConfirm: View.OnClickListener? = null

    /**
     * A zero ColorDrawable is fully transparent, so only the layout's own background is visible.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogXmlResetPwdAgreementBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The width is the smaller of 304dp and 80% of the screen width. Example: a 1080px screen at
     * density 3 gives 912px versus 864px, so the width is 864px. The height wraps the content.
     */
    override fun onStart() {
        super.onStart()
        val width = ScreenUtils2.getScreenWidth(requireContext())
        dialog?.window?.setLayout(minOf(dp2px(304), (width * 0.8).toInt()), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            commonAlertdialogCancel.setOnClickListener {
                dismiss()
            }
            // The flag is written before dismiss, and the listener runs afterwards with the
            // confirm button as its view.
            commonAlertdialogConfirm.setOnClickListener {
                if (cbDontShowAgain.isChecked) {
                    setIgnore(requireContext())
                }
                dismiss()
                onConfirm?.onClick(commonAlertdialogConfirm)
            }

            cbDontShowAgain.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    tvRemindTip.visibility = View.VISIBLE
                    commonAlertdialogCancel.isEnabled = false
                    commonAlertdialogCancel.setTextColor(Color.parseColor("#A9AEB8"))
                } else {
                    tvRemindTip.visibility = View.GONE
                    commonAlertdialogCancel.isEnabled = true
                    commonAlertdialogCancel.setTextColor(Color.parseColor("#1D2129"))
                }
            }
        }
    }

    /**
     * Returns the dialog so calls can be chained; set the listener before the user can confirm.
     */
    fun setOnConfirmClickListener(listener: View.OnClickListener?): XmlResetPwdAgreementDialog {
        onConfirm = listener
        return this
    }

    companion object {
        /**
         * Returns false until setIgnore has run for the current user id, so each user must opt out
         * separately.
         */
        fun checkIgnore(context: Context): Boolean {
            val cacheKey: String =
                "APP_XML_RESET_PWD_AGREEMENT_IGNORE_" + Business.getInstance().getUserId()
            return CacheManager.getInstance(context).getBoolean(cacheKey, false)
        }

        /**
         * Only ever writes true; nothing in this class clears the flag.
         */
        fun setIgnore(context: Context) {
            val cacheKey: String =
                "APP_XML_RESET_PWD_AGREEMENT_IGNORE_" + Business.getInstance().getUserId()
            CacheManager.getInstance(context).putBoolean(cacheKey, true)
        }
    }
}
