/*
 * Supplies a view's outline as a rounded rectangle of the view's current size, with a fixed alpha
 * that scales the shadow cast by that outline.
 */
package com.ralrevel.widget

import android.graphics.Outline
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import android.view.ViewOutlineProvider
import app.ext.dimenToPixels
import com.ralrevel.common.DimenIds
import com.ralrevel.utils.DeviceHelper

/**
 * @Function 圆角矩形轮廓提供者
 */
class RoundRectOutlineProvider(
    private val radius: Int = dimenToPixels(DimenIds.default_corner_radius),
    private val leftTopRadius: Int = radius,
    private val rightTopRadius: Int = radius,
    private val leftBottomRadius: Int = radius,
    private val rightBottomRadius: Int = radius,
    private val alpha: Float = 0.3f,
) : ViewOutlineProvider() {

    override fun getOutline(view: View?, outline: Outline?) {
        if (view == null || outline == null) {
            return
        }
        val width = view.width.toFloat()
        val height = view.height.toFloat()

        // Before layout there is no size, so the outline is left unset.
        if (width <= 0 || height <= 0) {
            return
        }
        // From SDK 32 a path carries each corner's own radius; below that, setRoundRect takes one
        // radius, so only the radius parameter applies and the four corner values are ignored.
        if (DeviceHelper.isSdk32OrAbove()) {
            val path = Path()
            // Radii come in x,y pairs going clockwise from the top left, so the bottom-right pair
            // comes before the bottom-left pair.
            path.addRoundRect(
                RectF(0f, 0f, width, height),
                floatArrayOf(
                    leftTopRadius.toFloat(), leftTopRadius.toFloat(),
                    rightTopRadius.toFloat(), rightTopRadius.toFloat(),
                    rightBottomRadius.toFloat(), rightBottomRadius.toFloat(),
                    leftBottomRadius.toFloat(), leftBottomRadius.toFloat()
                ),
                Path.Direction.CW
            )
            outline.setPath(path)
        } else {
            outline.setRoundRect(0, 0, width.toInt(), height.toInt(), radius.toFloat())
        }
        // 设置 Outline 透明度，影响阴影效果
        outline.setAlpha(alpha)
    }
}
