/*
 * Image view that always shows the common_body_switch drawable and measures itself from fixed dp
 * values rather than from its content.
 */
package com.mm.android.mobilecommon.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.mm.android.mobilecommon.R
import util.DensityUtil

/**
 * 设置开关视图
 */
class SwitchView @JvmOverloads constructor(context: Context,
                                           attrs: AttributeSet? = null,
                                           def: Int = 0) : AppCompatImageView(context, attrs, def) {

    init {
        setImageResource(R.drawable.common_body_switch)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both incoming specs are ignored and super.onMeasure is skipped; the values passed are
        // built from dp2px(52) and dp2px(32) with EXACTLY mode.
        setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(DensityUtil.dp2px(52), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(DensityUtil.dp2px(32), MeasureSpec.EXACTLY))
    }
}
