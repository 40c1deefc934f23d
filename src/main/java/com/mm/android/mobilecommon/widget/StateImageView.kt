/*
 * Image view that fades to half opacity when disabled and returns to full opacity when enabled, so
 * its state shows without a separate drawable.
 */
package com.mm.android.mobilecommon.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 特殊状态的ImageView
 */
class StateImageView  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1.0f else 0.5f
    }
}
