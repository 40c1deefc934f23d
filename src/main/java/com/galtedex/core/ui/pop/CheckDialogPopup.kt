/*
 * Shows a centered confirmation dialog with a title, a body, cancel and OK buttons, an agreement
 * checkbox and a tip line in which two phrases become colored, tappable links. onCreate reads
 * every private field once, so they must hold their values before the popup is created. Cancel
 * dismisses and then notifies the cancel listener. OK dismisses only when the box is checked, and
 * each tap on the box notifies the check callback.
 */
package com.galtedex.core.ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.popup.CheckCallback
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.ralrevel.common.R

@SuppressLint("ViewConstructor")
class CheckDialogPopup protected constructor(
    context: Context
) :
    CenterPopupView(context) {

    /**
     * Click span that forwards taps to a View.OnClickListener, so a lambda can act as a link
     * inside styled text.
     */
    class ClickListenerSpan(private val clickListener: OnClickListener) : ClickableSpan() {
        override fun onClick(widget: View) {
            clickListener.onClick(widget)
        }

        /**
         * Keeps the base link styling but turns off the underline and the highlight background, so
         * the separate foreground color span alone marks the phrase.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.bgColor = Color.TRANSPARENT
        }
    }

    private var title: String? = null
    private var content: String? = null
    private var cancelText: String? = null
    private var okText: String? = null
    private var cancelColorRes: Int? = null
    private var okColorRes: Int? = null
    private var hideCancel = false
    private var checkCallback: CheckCallback? = null
    private var cancelListener: OnCancelListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_check
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<TextView>(R.id.dialog_title).text = title
        findViewById<TextView>(R.id.dialog_content).text = content
        val check = findViewById<CheckBox>(R.id.dialog_select)
        // This runs on every tap, whether the box becomes checked or unchecked, and the callback
        // is not given the new state.
        check.setOnClickListener {
            checkCallback?.onCheck()
        }
        val cancel = findViewById<TextView>(R.id.dialog_cancel)
        // GONE removes the button from the layout entirely instead of leaving an empty slot.
        cancel.visibility = if (hideCancel) View.GONE else View.VISIBLE
        cancel.text = cancelText
        if (cancelColorRes != null) {
            // cancelColorRes is a color resource id resolved against the current resources; when
            // it is null, the layout's color stays.
            cancel.setTextColor(context.resources.getColor(cancelColorRes!!))
        }
        // Dismiss is requested before the listener runs, so the listener sees a dialog that is
        // already closing.
        cancel.setOnClickListener {
            dismiss()
            cancelListener?.onCancel()
        }

        val ok = findViewById<TextView>(R.id.dialog_ok)
        ok.text = okText
        if (okColorRes != null) {
            ok.setTextColor(context.resources.getColor(okColorRes!!))
        }
        // The dialog only closes once the agreement box is ticked
        ok.setOnClickListener {
            if (check.isChecked) {
                dismiss()
            }
        }
        val privacyTips = findViewById<TextView>(R.id.tv_privacy_tips)
        val spannableString = SpannableString("已阅读并同意 隐私政策 和 服务协议")

        // Offsets are searched in the text the layout placed in this view and then applied to the
        // new string, so both texts must place the phrase at the same index. In the string above,
        // the phrase starts at 7 and is four characters long, so its spans cover 7 until 11.
        val indexPrivacy = privacyTips.text.toString().indexOf("隐私政策")
        if (indexPrivacy != -1) spannableString.setSpan(
            ClickListenerSpan {
                openPrivacyPolicy()
            },
            indexPrivacy,
            indexPrivacy + "隐私政策".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_main)),
            indexPrivacy,
            indexPrivacy + "隐私政策".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The same lookup is done for the second phrase, which sits at 14 in the string above, so
        // its spans cover 14 until 18.
        val indexAgreement = privacyTips.text.toString().indexOf("服务协议")
        if (indexAgreement != -1) spannableString.setSpan(
            ClickListenerSpan {
                openServiceAgreement()
            },
            indexAgreement,
            indexAgreement + "服务协议".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_main)),
            indexAgreement,
            indexAgreement + "服务协议".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        privacyTips.text = spannableString
        privacyTips.text = spannableString
        // LinkMovementMethod routes touches on the text to the ClickableSpans. Without it, the
        // phrases would be colored but not tappable.
        privacyTips.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun openPrivacyPolicy() {

    }

    private fun openServiceAgreement() {

    }
}
