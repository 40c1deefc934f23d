/*
 * Shows a centred input popup with a title, an optional Glide-loaded image, and a text field with
 * optional clear and eye icons. All settings come from private fields that onCreate reads once. A
 * watcher ties OK's colour and clickability to whether the field has text. Confirm rejects empty
 * text with a toast. Otherwise it calls n(), optionally m(), and then passes the text to
 * confirmListener. The eye icon only flips passwordVisible and reports the new state to
 * visibilityListener; the field's input type is not changed here.
 */
package com.galtedex.core.ui.pop

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.ralrevel.common.ColorIds
import com.ralrevel.common.DrawableIds
import com.ralrevel.common.LayoutIds
import com.ralrevel.common.ViewIds
import com.galtedex.core.utils.SimpleTextWatcher
import com.galtedex.core.utils.getAllowedCharsFilter
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.clickWithTrigger
import app.ui.popup.TextCallback

/**
 * 带图的输入弹框
 */
class EditTextWithPicDialogPopup protected constructor(context: Context) : CenterPopupView(context) {

    /**
     * title, hint, digits, okText and cancelText are read unconditionally in onCreate; each
     * defaults to empty, and an empty hint or digits keeps the field's defaults.
     */
    private var title: String = ""
    private var initContent: String? = null
    private var imageUrl: String = ""
    private var hint: String = ""
    private var digits: String = ""
    private var maxLength: Int = 0 //最大输入限制
    private var cancelColor: Int? = null
    private var okColor: Int? = null
    private var hideCancel: Boolean = false
    private var cancelListener: OnCancelListener? = null
    private var confirmListener: TextCallback? = null
    private var isOkDismiss: Boolean? = true // 确定后是否关闭弹窗

    private var okText: String = ""
    private var cancelText: String = ""

    /**
     * Starts false, so the closed-eye icon is shown first. It keeps its value across toggles.
     */
    private var passwordVisible: Boolean = false
    private var showEyeToggle: Boolean = false
    private var showClearIcon: Boolean = false
    /**
     * Invoked with the new state on every eye click and once during onCreate.
     */
    private var visibilityListener: ((Boolean) -> Unit)? = null
    /**
     * When non-null, this replaces getAllowedCharsFilter instead of being added alongside it.
     */
    private var customFilter: InputFilter? = null

    override fun getImplLayoutId(): Int {
        return LayoutIds.popup_edit_text_with_pic
    }

    override fun onCreate() {
        super.onCreate()
        val tvTitle = findViewById<TextView>(ViewIds.tv_title)
        val etContent = findViewById<EditText>(ViewIds.et_content)
        val ivImage = findViewById<ImageView>(ViewIds.iv_image)
        val tvOk = findViewById<TextView>(ViewIds.tv_ok)
        val tvCancel = findViewById<TextView>(ViewIds.tv_cancel)

        //眼睛icon
        val ivEye = findViewById<ImageView>(ViewIds.iv_eye)
        // 清空icon
        val ivDelete = findViewById<ImageView>(ViewIds.iv_delete)

        ivDelete.clickWithTrigger {
            etContent.setText("")
        }


        tvTitle.text = title
        tvOk.setOnClickListener {
            onConfirmClicked(etContent, it)
        }
        // Comes after setOnClickListener, which would otherwise leave OK clickable with an empty
        // field.
        tvOk.isClickable = false


        // The watcher is attached later and does not see this setText, so OK is enabled here
        // directly when initContent is non-empty.
        if (!TextUtils.isEmpty(initContent)) {
            etContent.setText(initContent)
            etContent.setSelection(initContent?.length ?: 0)

            tvOk.setTextColor(context.resources.getColor(okColor ?: ColorIds.text_enabled))
            tvOk.isClickable = true
        }
        if (hideCancel) {
            tvCancel.visibility = View.GONE
        } else {
            tvCancel.visibility = View.VISIBLE
        }
        tvCancel.text = cancelText
        cancelColor?.let {
            tvCancel.setTextColor(context.resources.getColor(it))
        }


        tvCancel.setOnClickListener {
            onCancelClicked(it)
        }

        if (imageUrl.isNotEmpty())
            Glide.with(context).load(imageUrl).placeholder(DrawableIds.ic_placeholder).into(ivImage)


        tvOk.text = okText

        if (digits.isNotEmpty()) {
            etContent.keyListener = DigitsKeyListener.getInstance(digits)
            // 只允许输入digits中的字符
            etContent.keyListener = object : DigitsKeyListener() {
                override fun getAcceptedChars(): CharArray {
                    return digits.toCharArray()
                }

                // Keeps a text keyboard while still accepting only the characters in digits.
                override fun getInputType(): Int {
                    return InputType.TYPE_CLASS_TEXT
                }
            }
        }
        if (hint.isNotEmpty()) etContent.hint = hint

        // 创建默认的过滤器列表
        val filters = mutableListOf<InputFilter>()

        // Exactly one character filter applies: customFilter or the default. With maxLength 11 the
        // array becomes [that filter, LengthFilter(11)], and 0 means no cap.
        filters.add(customFilter ?: getAllowedCharsFilter())

        if (maxLength != 0) {
            filters.add(
                InputFilter.LengthFilter(
                    maxLength
                )
            )
        }

        etContent.filters = filters.toTypedArray()

        etContent.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // hideClearIcon becomes true when there is text, and true maps to VISIBLE
                    // below. The delete icon therefore shows only while there is text, and only if
                    // showClearIcon is set.
                    var hideClearIcon = false
                    if (s.toString().isNotEmpty()) {
                        tvOk.setTextColor(context.resources.getColor(okColor ?: ColorIds.text_enabled))
                        tvOk.isClickable = true
                        hideClearIcon = true
                    } else {
                        // Empty text always uses text_disabled, even when okColor is set.
                        tvOk.setTextColor(context.resources.getColor(ColorIds.text_disabled))
                        tvOk.isClickable = false
                    }


                    if (showClearIcon) {
                        ivDelete.visibility = if (hideClearIcon) View.VISIBLE else View.GONE

                    }
                }
            }
        })


        // Local to onCreate, so only the eye click and the initial call at creation reach it.
        fun updateEyeIcon(show: Boolean) {
            ivEye.setImageResource(
                if (show) DrawableIds.ic_eye_open else DrawableIds.ic_eye_close
            )

            visibilityListener?.invoke(show)
        }
        ivEye.setOnClickListener {
            passwordVisible = !passwordVisible


            updateEyeIcon(passwordVisible)

        }

        updateEyeIcon(passwordVisible)


        // Hides or shows the whole cl_eye container, not only the icon.
        if (showEyeToggle) {
            findViewById<ConstraintLayout>(ViewIds.cl_eye).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(ViewIds.cl_eye).visibility = View.GONE
        }


    }

    /**
     * Empty text shows a toast and returns before n(), m() or the callback run. Otherwise the
     * order is n(), then m() if isOkDismiss is true, then confirmListener.
     */
    private fun onConfirmClicked(etContent: EditText, it: View) {
        if (TextUtils.isEmpty(etContent.text.toString())) {
            ToastUtils.showShortToast(context, "输入内容不能为空")
            return
        }

        n()

        if (isOkDismiss == true) {
            m()
        }


        confirmListener?.onText(etContent.text.toString())
    }

    /**
     * Calls m() first and then cancelListener, whatever isOkDismiss says.
     */
    private fun onCancelClicked(it: View) {
        m()
        cancelListener?.onCancel()
    }
}
