/*
 * Gives a text view press feedback by dropping to 60% opacity while it is both pressed and
 * clickable.
 */
package com.talberel.jaltenia.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class AlphaTextView : androidx.appcompat.widget.AppCompatTextView {
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)


    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        // Every unpress resets alpha to 1, overriding any alpha set elsewhere on this view.
        setAlpha(if (pressed && isClickable()) 0.6f else 1f)
    }

}
