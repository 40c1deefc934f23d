/*
 * Rounds a view through a ViewOutlineProvider and clipToOutline, can give it an elevation shadow,
 * and also keeps a Path clip for drawing done through clipAndDraw. loadAttributes reads the radius
 * and shadow settings from XML, installs the provider and turns on outline clipping. The setRadius
 * overloads then replace the provider and invalidate both the outline and the drawing. The four
 * radius fields mirror what the current provider holds, so clipAndDraw clips to the same shape.
 */
package com.ralrevel.widget

import android.graphics.Canvas
import android.graphics.Path
import android.os.Build
import android.util.AttributeSet
import android.view.View
import app.ext.colorOf
import app.ext.dimenToPixels
import com.ralrevel.common.ColorIds
import com.ralrevel.common.DimenIds
import com.ralrevel.common.StyleableAttrs

/**
 * 基于 Outline 的圆角矩形实现
 * 阴影由 Android 自身管理
 */
class RoundRectOutlineImpl(
    private val view: View
) : RoundRectDelegate {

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
        // This overload builds the provider without an alpha, so any shadow alpha read from XML is
        // replaced by the provider's default of 0.3.
        view.apply {
            outlineProvider = RoundRectOutlineProvider(radius, radius, radius, radius, radius)
            invalidateOutline()
            invalidate()
        }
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
        view.apply {
            // No base radius is passed, so the provider's radius falls back to the default corner
            // dimension; that value is only used by its non-path branch.
            outlineProvider = RoundRectOutlineProvider(
                leftTopRadius = topLeftRadius,
                rightTopRadius = topRightRadius,
                leftBottomRadius = bottomLeftRadius,
                rightBottomRadius = bottomRightRadius,
                alpha = alpha
            )
            // The view caches its outline, so it has to be invalidated before the new provider is
            // asked again.
            invalidateOutline()
            invalidate()
        }
    }

    override fun loadAttributes(attrs: AttributeSet) {
        val typedArray = view.context.obtainStyledAttributes(attrs, StyleableAttrs.RoundRectShadow, 0, 0)
        val radius = typedArray.getDimensionPixelOffset(
            StyleableAttrs.RoundRectShadow_radius,
            dimenToPixels(DimenIds.default_corner_radius)
        )

        // When false, no elevation or shadow colour is set and only the rounded outline is
        // installed.
        val apply =
            typedArray.getBoolean(
                StyleableAttrs.RoundRectShadow_enableShadow,
                false
            )
        val shadowColor = typedArray.getColor(
            StyleableAttrs.RoundRectShadow_shadowColor,
            colorOf(
                ColorIds.round_rect_shadow,
                view.context
            )
        )
        val elevation = typedArray.getDimensionPixelOffset(
            StyleableAttrs.RoundRectShadow_shadowElevation,
            dimenToPixels(DimenIds.space_default_z_index)
        )
        val shadowAlpha = typedArray.getFloat(
            StyleableAttrs.RoundRectShadow_shadowAlpha,
            1f
        )
        typedArray.recycle()
        // 设置 elevation（Z 轴高度） 设置阴影颜色
        view.outlineProvider = if (apply) {
            view.elevation = elevation.toFloat()
            // The spot shadow colour only exists from API 28; below that only the elevation is set
            // and the outline alpha is fixed at 0.1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                view.outlineSpotShadowColor = shadowColor
                RoundRectOutlineProvider(
                    radius,
                    radius,
                    radius,
                    radius,
                    radius,
                    shadowAlpha
                )
            } else {
                RoundRectOutlineProvider(radius, radius, radius, radius, radius, 0.1f)
            }
        } else {
            RoundRectOutlineProvider(radius, radius, radius, radius, radius)
        }
        // Without this the outline would only shape the shadow, and the content would keep square
        // corners.
        view.clipToOutline = true
        topLeftRadius = radius
        topRightRadius = radius
        bottomLeftRadius = radius
        bottomRightRadius = radius
    }

    override fun clipAndDraw(canvas: Canvas, callback: () -> Unit) {
        // 尺寸无效或没有圆角时直接绘制
        val width = view.width
        val height = view.height
        // A zero-size view has no shape to clip, so its content is drawn unclipped.
        if (width <= 0 || height <= 0) {
            callback.invoke()
            return
        }
        // The OR of the four radii is zero only when every radius is zero; for example, radii 0,
        // 0, 0, 8 give 8, so the view is still clipped.
        if (topLeftRadius or topRightRadius or bottomLeftRadius or bottomRightRadius == 0) {
            callback.invoke()
            return
        }
        // Saving and restoring in finally keeps the clip confined to this callback even if drawing
        // throws.
        val saveCount = canvas.save()
        try {
            clipPath.run {
                reset()
                addRoundRect(
                    0f,
                    0f,
                    width.toFloat(),
                    height.toFloat(),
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
