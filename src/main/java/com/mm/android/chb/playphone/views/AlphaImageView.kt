/*
 * An ImageView that reflects its state only through alpha: 0.5 when disabled, 0.6 while pressed
 * and clickable, and 1.0 otherwise.
 */
package com.mm.android.chb.playphone.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * @Description: 仅有透明度变化的ImageView
 */
class AlphaImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1.0F else 0.5F
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        // Releasing a press resets alpha to 1.0 even on a disabled view, replacing the 0.5 set by
        // setEnabled.
        alpha = if (pressed && isClickable()) 0.6F else 1.0F
    }
}
