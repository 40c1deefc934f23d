package com.talberel.jaltenia.popup

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.RecyclerView

@SuppressLint("ViewConstructor")
internal class MaxHeightRecyclerView(context: Context, maxHeight: Int) :
    RecyclerView(context) {

    /**
     * A value of 0 or less means no cap.
     */
    private val maxHeight: Int = maxHeight

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var heightSpec = heightSpec
        // The parent's height spec is replaced by AT_MOST the smaller of maxHeight and the parent's
        // limit. The list then wraps its items but never grows past the cap.
        heightSpec = if (maxHeight > 0) {
            val limit = if (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED) {
                maxHeight
            } else {
                minOf(maxHeight, MeasureSpec.getSize(heightSpec))
            }
            MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST)
        } else {
            heightSpec
        }
        super.onMeasure(widthSpec, heightSpec)
    }
}
