/*
 * A Lottie animation view that shows its enabled state through opacity, full when enabled and half
 * when disabled, reapplied on every setEnabled call.
 */
package com.mm.android.chb.playphone.views

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

class StatusImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LottieAnimationView(context, attrs, defStyle) {

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1.0f else 0.5f
    }
}
