/*
 * An ImageView that dims itself to half opacity while disabled.
 */
package com.ralrevel.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 禁用时以半透明显示的 ImageView
 */
class StateImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Alpha is set after super on every call, so enabling the view again restores full
        // opacity.
        alpha = if (enabled) 1f else 0.5f
    }
}
