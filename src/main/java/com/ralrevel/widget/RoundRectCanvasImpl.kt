/*
 * Clips a view's drawing to a rounded rectangle with four separately set corner radii, building a
 * Path on each draw. The owning view calls loadAttributes once to seed all four radii from XML.
 * The setRadius overloads change the radii later and invalidate the view, and the view calls
 * clipAndDraw from its draw so the next frame uses the new values. No outline or elevation is
 * touched, so there is no shadow.
 */
package com.ralrevel.widget

import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import app.ext.dimenToPixels
import com.ralrevel.common.DimenIds
import com.ralrevel.common.StyleableAttrs

/**
 * 基于 Canvas Path 裁剪的圆角矩形实现，不支持阴影
 */
class RoundRectCanvasImpl(
    private val view: View
) : RoundRectDelegate {
    // 各角圆角半径
    private var topLeftRadius: Int = 0
    private var topRightRadius: Int = 0
    private var bottomLeftRadius: Int = 0
    private var bottomRightRadius: Int = 0

    private val clipPath = Path()

    override fun setRadius(radius: Int) {
        topLeftRadius = radius
        topRightRadius = radius
        bottomLeftRadius = radius
        bottomRightRadius = radius
        // Invalidation only schedules a redraw; the new radii take effect when clipAndDraw
        // rebuilds the path.
        view.invalidate()
    }

    override fun setRadius(
        topLeftRadius: Int,
        topRightRadius: Int,
        bottomLeftRadius: Int,
        bottomRightRadius: Int,
        alpha: Float,
    ) {
        this.topLeftRadius = topLeftRadius
        this.topRightRadius = topRightRadius
        this.bottomLeftRadius = bottomLeftRadius
        this.bottomRightRadius = bottomRightRadius
        view.invalidate()
    }

    override fun loadAttributes(attrs: AttributeSet) {
        val typedArray = view.context.obtainStyledAttributes(attrs, StyleableAttrs.RoundRectShadow, 0, 0)

        // Falls back to the default corner dimension when the XML omits the radius, so a view with
        // no attribute is still rounded.
        val radius = typedArray.getDimensionPixelOffset(
            StyleableAttrs.RoundRectShadow_radius,
            dimenToPixels(DimenIds.default_corner_radius)
        )
        topLeftRadius = radius
        topRightRadius = radius
        bottomLeftRadius = radius
        bottomRightRadius = radius
        typedArray.recycle()

        // 确保 View 可以绘制内容
        view.setWillNotDraw(false)
    }

    override fun clipAndDraw(canvas: Canvas, callback: () -> Unit) {
        // Saving first and restoring in finally keeps the clip from leaking into later drawing on
        // the same canvas, even if the callback throws.
        val saveCount = canvas.save()
        try {
            clipPath.run {
                // The path is reused across frames, so it must be cleared or the old rectangle
                // would stay in it when the size changes.
                reset()
                addRoundRect(
                    0f,
                    0f,
                    view.width.toFloat(),
                    view.height.toFloat(),
                    floatArrayOf(
                        topLeftRadius.toFloat(), topLeftRadius.toFloat(),  // 左上角
                        topRightRadius.toFloat(), topRightRadius.toFloat(),  // 右上角
                        bottomRightRadius.toFloat(), bottomRightRadius.toFloat(),  // 右下角
                        bottomLeftRadius.toFloat(), bottomLeftRadius.toFloat()   // 左下角
                    ),
                    Path.Direction.CW
                )
            }
            canvas.clipPath(clipPath)
            callback.invoke()
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }
}
