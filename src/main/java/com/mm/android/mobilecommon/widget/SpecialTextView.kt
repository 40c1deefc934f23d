/*
 * A TextView that, after each layout, moves its left compound drawable up so it lines up with the
 * first line of multi-line text rather than with the middle of the whole block.
 */
package com.mm.android.mobilecommon.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.TextView

@SuppressLint("AppCompatCustomView")
class SpecialTextView : TextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int)
            : super(context, attributeSet, defStyleAttr)

    private fun handleLeftDrawable() {
        val drawable = compoundDrawables[0] ?: return
        val availableCount = Math.min(lineCount, maxLines)
        val availableHeight: Int = bottom - top - compoundPaddingBottom - compoundPaddingTop
        // The share of the content height taken by every line but one is found, and half of it is
        // the upward shift. Height 90 with 3 lines gives 60 and a shift of -30.
        val unavailableHeight = availableHeight * (1 - 1.0F / availableCount)
        val transitionY: Int = (-1 * unavailableHeight / 2).toInt()
        drawable.setBounds(
                0, transitionY,
                drawable.intrinsicWidth, transitionY + drawable.intrinsicHeight)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        handleLeftDrawable()
    }
}
