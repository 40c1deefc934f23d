/*
 * A bottom popup that shows a warning message followed by a tappable help link and two actions.
 * The link opens a help page through AddDeviceWebActivity. The continue button and the retry text
 * call back into the caller, and either callback may be null.
 */
package com.ralrevel.add_device.ui.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.lxj.xpopup.core.BottomPopupView
import com.ralrevel.add_device.ColorRes2
import com.ralrevel.add_device.LayoutIds
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.ViewIds
import com.ralrevel.add_device.ui.h5.AddDeviceWebActivity
import com.galtedex.core.utils.clickWithTrigger

class Wifi5GWarnBottomPopup(
    context: Context,
    private val onContinueClick: (() -> Unit)?,
    private val onRetrySelectClick: (() -> Unit)?
) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return LayoutIds.popupWifi5gWarn
    }

    override fun onCreate() {
        super.onCreate()
        // The link text is appended after the message and two spaces, so it always forms the tail
        // of fullText.
        val richText = context.getString(StringRes2.wifi5gHelpLink)

        val fullText =
            SpannableString(context.getString(StringRes2.wifi5gWarnMessage) + "  " + richText)

        val jumpText = richText
        // Example: a 40-character message, two spaces and a 10-character link give a length of 52,
        // so the link spans indices 42 to 52.
        val startIndex = fullText.length - jumpText.length
        val endIndex = fullText.length

        // 点击事件
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Uses the popup's own context rather than the tapped widget's.
                val context = this@Wifi5GWarnBottomPopup.context
                AddDeviceWebActivity.startConnectWifi(
                    context,
                    context.getString(StringRes2.wifi5gHelpPage)
                )
            }

            // The link keeps no underline and uses the linkText color on top of the default link
            // style.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = resources.getColor(ColorRes2.linkText)
                ds.drawableState = IntArray(1)
            }
        }

// 设置点击效果
        fullText.setSpan(
            clickableSpan,
            startIndex,
            endIndex,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        val tvRichText = findViewById<TextView>(ViewIds.tvRichText)
        tvRichText.text = fullText
        // LinkMovementMethod routes taps on the text to the ClickableSpan; without it the link
        // would not react. The transparent highlight below hides the press color.
        tvRichText.movementMethod = LinkMovementMethod.getInstance()
        tvRichText.highlightColor = Color.TRANSPARENT
        tvRichText.isClickable = true
        tvRichText.isFocusable = false
        // A null callback makes the tap do nothing.
        findViewById<Button>(ViewIds.btnContinue).clickWithTrigger {
            onContinueClick?.invoke()
        }
        findViewById<TextView>(ViewIds.tvRetrySelect).clickWithTrigger {
            onRetrySelectClick?.invoke()
        }
    }

    override fun u(): Boolean {
        return false
    }

    override fun t(): Boolean {
        return true
    }
}
