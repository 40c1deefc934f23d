package com.mm.android.care.common.popup

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.RecyclerView

@SuppressLint("ViewConstructor")
class MaxHeightRecyclerView(context: Context, private val maxHeight: Int) : RecyclerView(context) {

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // A positive maxHeight replaces the parent's height limit, so a list taller than 600 with
        // maxHeight 600 scrolls.
        super.onMeasure(widthSpec, if (maxHeight > 0) {
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        } else {
            heightSpec
        })
    }
}
