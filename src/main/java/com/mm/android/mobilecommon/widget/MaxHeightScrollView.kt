/*
 * Scroll view whose height can be capped by a maxHeight XML attribute.
 */
package com.mm.android.mobilecommon.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import com.mm.android.mobilecommon.R

class MaxHeightScrollView : ScrollView {

    private var mMaxHeight = 0

    /**
     * When built from code, mMaxHeight stays 0, so no cap applies.
     */
    constructor(context: Context?) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize(context, attrs)
    }

    private fun initialize(context: Context, attrs: AttributeSet) {
        val defaultMaxHeight = mMaxHeight
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView)
        // getLayoutDimension also accepts match_parent and wrap_content, which come back as -1 and
        // -2 and so leave the cap off in onMeasure.
        val maxHeight = typedArray.getLayoutDimension(R.styleable.MaxHeightScrollView_maxHeight, defaultMaxHeight)
        typedArray.recycle()
        mMaxHeight = maxHeight
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSpec = if (mMaxHeight > 0) {
            // With AT_MOST, content shorter than the cap stays short. The parent's height spec is
            // discarded, so the cap is used even when the parent offered less room.
            View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST)
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
