/*
 * Gives a LinearLayout press feedback: while pressed and clickable it draws at 60% opacity, and
 * otherwise it is fully opaque.
 */
package com.talberel.jaltenia.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class AlphaLinearLayout : LinearLayout {
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)


    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        // The clickable check keeps non-clickable layouts opaque even when a press state reaches
        // them.
        setAlpha(if (pressed && isClickable()) 0.6f else 1f)
    }

}
