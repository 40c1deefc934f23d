/*
 * A LinearLayout whose whole drawing, background and children included, is clipped to rounded
 * corners by a delegate chosen by SDK level.
 */
package com.ralrevel.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.LinearLayout
import com.ralrevel.utils.DeviceHelper

/**
 * 支持圆角裁剪的 LinearLayout，圆角与阴影由 [RoundRectDelegate] 实现
 */
class RoundRectLinearLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * The delegate is created on first use, which is the init block, so the SDK choice is made
     * once per instance.
     */
    private val roundRectImpl: RoundRectDelegate by lazy {
        if (DeviceHelper.isSdk32OrAbove()) {
            // 使用 Outline 实现
            RoundRectOutlineImpl(this)
        } else {
            // 使用 Canvas Path 实现
            RoundRectCanvasImpl(this)
        }
    }

    init {
        roundRectImpl.loadAttributes(attrs)
    }

    /**
     * 设置各角圆角半径
     */
    fun setShadow(
        topLeftRadius: Int,
        topRightRadius: Int,
        bottomLeftRadius: Int,
        bottomRightRadius: Int,
    ) {
        // Alpha is left at the interface default of 1f.
        roundRectImpl.setRadius(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius)
    }

    override fun draw(canvas: Canvas) {
        roundRectImpl.clipAndDraw(canvas) {
            super.draw(canvas)
        }
    }

    fun setRadius(radius: Int) {
        roundRectImpl.setRadius(radius)
    }
}
