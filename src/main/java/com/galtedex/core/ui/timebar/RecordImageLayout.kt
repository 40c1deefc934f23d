/*
 * Draws a card whose height always follows its width at 56 percent, measured in two passes.
 */
package com.galtedex.core.ui.timebar

import android.content.Context
import android.util.AttributeSet

import androidx.cardview.widget.CardView

class RecordImageLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, def: Int = 0) :
    CardView(context, attrs, def) {
    init {
        // Zero elevation removes the card's default shadow.
        cardElevation=0f
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val v = measuredWidth
        // Height is 56 percent of the width measured in the first pass; for example, a width of
        // 1000 px gives a height of 560 px.
        val fl = v * 56 / 100f
        val height1 = fl.toInt()

        // Measuring again with exact specs fixes both the width and the derived height.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height1, MeasureSpec.EXACTLY)
        )

    }
}
