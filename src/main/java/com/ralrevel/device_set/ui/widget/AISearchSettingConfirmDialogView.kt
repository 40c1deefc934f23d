/*
 * Confirmation view that exposes one message text and one confirm button, with setters that
 * forward text, color, background and click handling straight to those two TextViews. Color and
 * text setters come in pairs: one takes a raw value, the other a resource id resolved against the
 * view's context.
 */
package com.ralrevel.device_set.ui.widget

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * 确认对话框
 *
 */
class AISearchSettingConfirmDialogView protected constructor() : FrameLayout(null) {

    /**
     * Every setter reads these, so calling one before they are assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var messageView: TextView
    private lateinit var buttonView: TextView

    fun setButtonBackgroundColor(@ColorInt backgroundColor: Int) {
        buttonView.setBackgroundColor(backgroundColor)
    }

    fun setButtonBackgroundRes(@DrawableRes backgroundDrawableRes: Int) {
        buttonView.setBackgroundResource(backgroundDrawableRes)
    }

    fun setButtonText(text: CharSequence) {
        buttonView.text = text
    }

    fun setButtonTextColor(@ColorInt textColor: Int) {
        buttonView.setTextColor(textColor)
    }

    fun setButtonTextColorRes(@ColorRes textColorRes: Int) {
        buttonView.setTextColor(ContextCompat.getColor(context, textColorRes))
    }

    fun setButtonTextRes(@StringRes textRes: Int) {
        buttonView.setText(textRes)
    }

    fun setMessage(text: CharSequence) {
        messageView.text = text
    }

    fun setMessageColor(@ColorInt textColor: Int) {
        messageView.setTextColor(textColor)
    }

    fun setMessageColorRes(@ColorRes textColorRes: Int) {
        messageView.setTextColor(ContextCompat.getColor(context, textColorRes))
    }

    fun setMessageRes(@StringRes textRes: Int) {
        messageView.setText(textRes)
    }

    /**
     * The setter keeps the value and also attaches it to the button, so assigning null detaches
     * the previous click handler.
     */
    var onConfirmClickListener: View.OnClickListener? = null
        set(value) {
            field = value
            buttonView.setOnClickListener(value)
        }

}
