/*
 * Builds a centered confirm dialog from the constructor's text, colors and listeners, and binds
 * them to the popup_normal layout when the popup's onCreate runs. Title visibility, content
 * visibility and extras visibility are read in onCreate, so setTitleVisible, showContent and
 * setExtrasContainer must be called before the popup is created to affect the views. Each button
 * first calls m(), then its own listener. After that it passes the checkbox state to the extras
 * callback when extras are enabled.
 */
package com.ralrevel.add_device.ui.view

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import ext.setVisible
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.ralrevel.add_device.R

class AddDeviceDialogPopup(
    context: Context,
    private val title: String,
    private val content: CharSequence,
    private val cancel: String? = null,
    private val ok: String,
    private val cancelColorRes: Int? = null,
    private val okColorRes: Int? = null,
    private val hideCancel: Boolean = false,
    private val cancelListener: OnCancelListener? = null,
    private val confirmListener: OnConfirmListener? = null
) : CenterPopupView(context) {
    /**
     * Assigned at the end of onCreate; the button handlers read it only when clicked, after
     * onCreate has finished.
     */
    private lateinit var accb: AppCompatCheckBox
    private lateinit var extrasContainer: View
    /**
     * Besides showing the extras row in onCreate, this flag is checked again on every button
     * click, so a later change still gates the callback but no longer changes the row.
     */
    private var extrasVisible = false
    var showContent: Boolean = true
    private var titleVisible = true
    private var extrasCallback: ((Boolean) -> Unit)? = null
    override fun getImplLayoutId(): Int {
        return R.layout.popup_normal
    }

    override fun onCreate() {
        super.onCreate()
        val mTitle = findViewById<TextView>(R.id.tvTitle)
        mTitle.setText(title)
        // An empty title hides the title view whatever setTitleVisible said; a non-empty title is
        // shown unless setTitleVisible(false) was called first.
        if (TextUtils.isEmpty(title)){
            titleVisible = false
        }
        mTitle.setVisibility(if (titleVisible) VISIBLE else GONE)
        val mTxtContent = findViewById<TextView>(R.id.tvContent)
        mTxtContent.setText(content)
        mTxtContent.setVisible(showContent)
        // Only a SpannableString gets LinkMovementMethod, so clickable spans inside other
        // CharSequence types, such as a SpannedString, won't respond to taps.
        if (content is SpannableString) {
            mTxtContent.setMovementMethod(LinkMovementMethod.getInstance()) //开始响应点击事件
        }
        val tv_normal_cancel = findViewById<TextView>(R.id.tvNormalCancel)
        // hideCancel hides both the cancel text and the vNormalCancel view, but the cancel text,
        // color and listener below are still set.
        if (hideCancel) {
            tv_normal_cancel.setVisibility(GONE)
            findViewById<View>(R.id.vNormalCancel).setVisibility(GONE)
        } else {
            tv_normal_cancel.setVisibility(VISIBLE)
        }

        // A null cancel string leaves the button with empty text.
        tv_normal_cancel.setText(cancel)
        if (cancelColorRes != null) {
            tv_normal_cancel.setTextColor((getContext().getResources().getColor(cancelColorRes)))
        }
        tv_normal_cancel.setOnClickListener(View.OnClickListener { view: View? ->
            m()
            cancelListener?.onCancel()
            // The callback gets the checkbox state only when extras are enabled. Cancel and OK
            // report it the same way, so the callback alone cannot tell which button was pressed.
            extrasCallback?.let {
                if (extrasVisible) {
                    it(accb.isChecked)
                }
            }
        })
        val tv_normal_ok = findViewById<TextView>(R.id.tvNormalOk)
        tv_normal_ok.setText(ok)
        if (okColorRes != null) {
            tv_normal_ok.setTextColor((getContext().getResources().getColor(okColorRes)))
        }
        tv_normal_ok.setOnClickListener {
            m()
            confirmListener?.onConfirm()
            extrasCallback?.let {
                if (extrasVisible) {
                    it(accb.isChecked)
                }
            }
        }
        accb = findViewById<AppCompatCheckBox>(R.id.cbDialog)
        extrasContainer = findViewById(R.id.rlDialogExtras)
        extrasContainer.setVisibility(if (extrasVisible) VISIBLE else GONE)
    }

    fun setTitleVisible(visible: Boolean) {
        titleVisible = visible
    }

    override fun t(): Boolean {
        return true
    }

    override fun u(): Boolean {
        return false
    }

    fun setExtrasCallback(callback: (Boolean) -> Unit) {
        extrasCallback = callback
    }

    fun setExtrasContainer(visible: Boolean) {
        extrasVisible = visible
    }
}
