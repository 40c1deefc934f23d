/*
 * Shows a centred popup with a title, one text field and OK and cancel buttons, all wired in
 * onCreate from the constructor values. Typed text passes through an emoji filter and an optional
 * length filter, and a non-empty digits limits which keys are accepted. A TextWatcher keeps OK
 * clickable only while the field has text. OK hands that text to confirmListener, and cancel
 * always dismisses and then calls cancelListener. showHint works only after onCreate has bound its
 * views.
 */
package com.galtedex.core.ui.pop

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.ralrevel.common.LayoutIds
import com.ralrevel.common.StringIds
import com.ralrevel.common.ViewIds
import com.galtedex.core.ui.widget.ClearPasswordEditTextV1
import java.util.regex.Pattern
import app.ui.popup.TextCallback

/**
 * Centred popup with one text field; confirm passes the field's text to confirmListener. A
 * maxLength of 0 means no length limit, and an empty digits or hint keeps the field's defaults.
 * dismissOnTouchOutside false and autoFocusEditText true override the builder's settings.
 */
class EditTextDialogPopup(
    context: Context,
    private val title: String = "",
    private val digits: String = "",
    private val initContent: String? = null,
    private val hint: String = "",
    private val maxLength: Int = 0, //最大输入限制
    private val cancelColorRes: Int? = null,
    private val okColorRes: Int? = null,
    private val hideCancel: Boolean = false,
    private val cancelListener: OnCancelListener? = null,
    private val confirmListener: TextCallback? = null,
    private val isOkDismiss: Boolean? = true, // 确定后是否关闭弹窗
    private val isNeedEye: Boolean? = false, // 是否需要小眼睛
    private val editTextColor: Int? = null, // colour res of the typed text
    private val dismissOnTouchOutside: Boolean = true,
    private val autoFocusEditText: Boolean = false // focus the field and open the keyboard on show
) : CenterPopupView(context) {

    /**
     * 不允许输入emoji表情符号
     */
    private val emojiFilter = EmojiInputFilter()

    /**
     * Stays null until onCreate finds the view, so the ?. calls on it do nothing before then.
     */
    private var editText: ClearPasswordEditTextV1? = null
    override fun getImplLayoutId(): Int {
        return LayoutIds.popup_edit_text
    }


    override fun onCreate() {
        super.onCreate()
        val tvTitle = findViewById<TextView>(ViewIds.tv_title)
        editText = findViewById(ViewIds.et_content)

        editText?.setNeedEye(isNeedEye!!)
        editTextColor?.let { editText?.setTextColor(context.resources.getColor(it)) }
        if (!dismissOnTouchOutside) popupInfo.dismissOnTouchOutside = false
        if (autoFocusEditText) popupInfo.autoFocusEditText = true

        val tvOk = findViewById<TextView>(ViewIds.tv_ok)
        val tvCancel = findViewById<TextView>(ViewIds.tv_cancel)

        mHintTipTv = findViewById(ViewIds.tv_hint_tip)
        mViewLine1 = findViewById(ViewIds.view_line1)


        tvTitle.text = title

        if (hideCancel) {
            tvCancel.visibility = View.GONE
        } else {
            tvCancel.visibility = View.VISIBLE
        }
        tvCancel.setText(StringIds.cancel)
        cancelColorRes?.let {
            tvCancel.setTextColor(context.resources.getColor(it))
        }


        // dismissPopup runs before cancelListener.onCancel, so the listener's work happens after
        // the dismiss request.
        tvCancel.setOnClickListener {
            dismissPopup()
            cancelListener?.onCancel()
        }

        initContent?.let {
            editText?.setText(it)
            editText?.setSelection(it.length)
        }


        tvOk.setText(StringIds.confirm)

        // When isOkDismiss is true, which is the default, the popup is dismissed before
        // confirmListener gets the text. False or null leaves it open, and showHint can then show
        // a message inside it.
        tvOk.setOnClickListener {
            if (isOkDismiss == true) {
                dismissPopup()
            }

            confirmListener?.onText(editText?.text.toString())
        }
        // This must come after setOnClickListener, because that call makes the view clickable
        // again. The TextWatcher below re-enables it once there is text.
        tvOk.isClickable = false

        // With okColorRes set, OK starts dimmed at 0.4 alpha. Without it, only clickability marks
        // OK as disabled.
        okColorRes?.let {
            tvOk.setTextColor(context.resources.getColor(it))
            tvOk.alpha = 0.4f
        }

        if (digits.isNotEmpty()) {
            // 只允许输入digits中的字符
            editText?.setKeyListener(object : DigitsKeyListener() {
                override fun getAcceptedChars(): CharArray {
                    return digits.toCharArray()
                }

                // Reports a plain-text input type, so a text keyboard is shown instead of the
                // numeric one that DigitsKeyListener would ask for.
                override fun getInputType(): Int {
                    return InputType.TYPE_CLASS_TEXT
                }
            })
        }

        if (hint.isNotEmpty()) editText?.setHint(hint)

        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Non-empty text makes OK clickable, and empty text makes it unclickable. Colour and
            // the 1.0 or 0.4 alpha change only when okColorRes is set.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    val ok = if (s.toString().isNotEmpty()) {
                        okColorRes?.let {
                            tvOk.setTextColor(context.resources.getColor(it))
                            tvOk.alpha = 1.0f
                        }
                        true
                    } else {
                        okColorRes?.let {
                            tvOk.setTextColor(context.resources.getColor(it))
                            tvOk.alpha = 0.4f
                        }
                        false
                    }

                    tvOk.isClickable = ok
                }
            }

        })
        // 创建默认的过滤器列表
        val filters = mutableListOf<InputFilter>(emojiFilter)

        // A maxLength of 6 gives [emojiFilter, LengthFilter(6)], so a seventh character is cut
        // off. A maxLength of 0 adds no cap.
        if (maxLength != 0) {
            filters.add(
                InputFilter.LengthFilter(
                    maxLength
                )
            )
        }

        // Replaces the field's whole filter array, so a maxLength set in the layout no longer
        // applies.
        editText?.filters = filters.toTypedArray()


    }

    fun dismissPopup() {
        m()
    }

    lateinit var mHintTipTv: TextView
    lateinit var mViewLine1: View

    /**
     * Shows the tip text and re-anchors view_line1's top to the tip's bottom, so the line sits
     * below the tip. Assigning layoutParams back is what applies the change.
     */
    fun showHint(content: String) {
        this.mHintTipTv.text = content
        this.mHintTipTv.visibility = View.VISIBLE

        val p = mViewLine1.layoutParams as ConstraintLayout.LayoutParams
        p.topToBottom = ViewIds.tv_hint_tip
        mViewLine1.layoutParams = p
    }

    /**
     * 不允许输入emoji表情符号
     */
    private class EmojiInputFilter : InputFilter {
        private val emojiPattern: Pattern = Pattern.compile(
            "[\uD83C\uDC00-\uD83C\uDFFF]|"
                    + "[\uD83D\uDC00-\uD83D\uDFFF]|"
                    + "[\uD83E\uDC00-\uD83E\uDFFF]|"
                    + "[\u2600-\u27FF]",
            Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE
        )

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): String? {
            // Searches the whole source, not just start..end. Any match returns an empty string,
            // which drops the entire insertion, so pasted text with one emoji is rejected whole.
            // Null keeps the input as typed.
            val matcher = emojiPattern.matcher(source)
            if (matcher.find()) {
                return ""
            }
            return null
        }
    }
}
