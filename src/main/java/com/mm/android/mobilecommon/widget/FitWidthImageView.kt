/*
 * Image view that takes the width it is offered and sets its height to keep the drawable's aspect
 * ratio.
 */
package com.mm.android.mobilecommon.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class FitWidthImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Without a drawable there is no ratio, so the normal measure runs.
        if (drawable == null) { super.onMeasure(widthMeasureSpec, heightMeasureSpec); return }
        //原图的宽高
        val orgWidth: Int = drawable.intrinsicWidth
        val orgHeight: Int = drawable.intrinsicHeight
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // The integer division runs before the float multiply, so the result is truncated: a width
        // of 1080 with a 400x300 image gives 1080*300/400 = 810.
        val height = width * orgHeight / orgWidth * 1.0f
        //重新设置布局的宽高（按原图尺寸比例进行拉伸）
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height.toInt(), View.MeasureSpec.EXACTLY)
        )
    }
}
