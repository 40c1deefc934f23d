package com.mm.android.care.common.popup

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.RecyclerView

@SuppressLint("ViewConstructor")
class MaxHeightRecyclerView(context: Context, private val maxHeight: Int) : RecyclerView(context) {

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // A positive maxHeight caps the parent's height limit, so a list taller than 600 with
        // maxHeight 600 scrolls.
        super.onMeasure(widthSpec, if (maxHeight > 0) {
            val limit = if (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED) {
                maxHeight
            } else {
                minOf(maxHeight, MeasureSpec.getSize(heightSpec))
            }
            MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST)
        } else {
            heightSpec
        })
    }
}
