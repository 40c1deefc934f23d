/*
 * Image view that always measures as a fixed 48dp square and fits its image inside it with
 * FIT_CENTER.
 */
package com.mm.android.mobilecommon.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import util.DensityUtil

open class DeviceThumbnailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's specs are ignored and both dimensions are forced to EXACTLY this size, so
        // layout_width and layout_height have no effect.
        val size = DensityUtil.dp2px(48)
        val forcedMeasureSpec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
        super.onMeasure(forcedMeasureSpec, forcedMeasureSpec)
    }
}
