/*
 * A RecyclerView that ignores the height its parent offers and always measures with no height
 * limit. The onDraw and onLayout overrides only delegate to RecyclerView.
 */
package com.ralrevel.add_device.ui.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class UnspecifiedHeightRV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    override fun onDraw(c: Canvas) {
        super.onDraw(c)
    }

    // Measures with an unspecified, maximal height so every item gets laid out
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // (1 shl 30) - 1 is 1073741823, the largest size that fits in the 30 size bits of a
        // MeasureSpec.
        super.onMeasure(
            widthSpec,
            View.MeasureSpec.makeMeasureSpec((1 shl 30) - 1, View.MeasureSpec.UNSPECIFIED)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
    }
}
