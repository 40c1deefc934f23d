/*
 * Draws the popup's background as one filled path: a rounded rectangle with a triangular arrow,
 * filled with the background color under a shadow layer of radius shadowElevation. All geometry is
 * read from the shared PopupInfo on each draw, so its direction, bounds, offset, anchorX and sizes
 * must be set before the drawable is drawn. The host view's measured width limits how far right
 * the arrow can sit.
 */
package com.talberel.jaltenia.popup

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.View
import com.talberel.jaltenia.popup.HDCommonPopup.Direction
import kotlin.math.max
import kotlin.math.min

class BubbleDrawable(
    private val view: View,
    // 箭头底边的长度
    private val arrowWidth: Float,
    // 箭头的高
    private val arrowHeight: Float,
    // 背景色
    private val backgroundColor: Int,
    // 弹窗圆角的半径
    private val radius: Float,
    // 阴影的高度
    private val shadowElevation: Float,
    // 阴影的颜色
    private val shadowColor: Int,
    // 显示需要的一些信息
    private val popupInfo: PopupInfo
) : Drawable() {

    private val paint: Paint
    private val path: Path

    /**
     * Paint and path are created once; each draw resets the path instead of allocating a new one.
     */
    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = backgroundColor
            setShadowLayer(shadowElevation, 0f, 0f, shadowColor)
        }

        path = Path()
    }

    override fun draw(canvas: Canvas) {
        val width = popupInfo.totalWidth
        val height = popupInfo.totalHeight
        // The shape is inset by shadowElevation on its outer edges, which leaves room for the
        // shadow blur; the blur has no x or y shift.
        val offset = shadowElevation

        if (popupInfo.direction == Direction.DIRECTION_TOP) {
            canvas.save()
            // Gives the arrow's left x in drawable coordinates: the anchor center minus the
            // popup's x, less half the arrow width, then kept between leftBound and measuredWidth
            // - rightBound - arrowWidth. Example: centerX 300, anchorX 100 and arrowWidth 20 give
            // 190, while centerX 105 gives -5, which is raised to leftBound. If the upper cap
            // falls below leftBound, min applies last, so the cap wins.
            val arrowLeft = min(max(popupInfo.centerX - popupInfo.anchorX - arrowWidth / 2, popupInfo.leftBound.toFloat()), view.measuredWidth - popupInfo.rightBound - arrowWidth)
            // For a popup above the anchor, the body's bottom edge sits at topBound + offset and
            // the arrow points down from it by arrowHeight.
            val arrowTop = popupInfo.topBound.toFloat() + popupInfo.offset
            path.reset()
            path.moveTo(radius + offset, offset)
            path.arcTo(offset, offset, radius + offset, radius + offset, -90f, -90f, false)
            path.lineTo(offset, arrowTop - radius)
            path.arcTo(offset, arrowTop - radius, radius + offset, arrowTop, -180f, -90f, false)
            path.lineTo(arrowLeft, arrowTop)
            path.lineTo(arrowLeft + arrowWidth / 2, arrowTop + arrowHeight)
            path.lineTo(arrowLeft + arrowWidth, arrowTop)
            path.lineTo(width - radius - offset, arrowTop)
            path.arcTo(width - radius - offset, arrowTop - radius, width - offset, arrowTop, 90f, -90f, false)
            path.lineTo(width - offset, radius + offset)
            path.arcTo(width - radius - offset, offset, width - offset, radius + offset, 0f, -90f, false)
            path.close()
        } else if (popupInfo.direction == Direction.DIRECTION_BOTTOM) {
            canvas.save()
            val arrowLeft = min(max(popupInfo.centerX - popupInfo.anchorX - arrowWidth / 2, popupInfo.leftBound.toFloat()), view.measuredWidth - popupInfo.rightBound - arrowWidth)
            // For a popup below the anchor, the body starts at topBound + shadowElevation and the
            // arrow rises arrowHeight above that line.
            val arrowTop = popupInfo.topBound + offset
            path.reset()
            path.moveTo(offset, arrowTop + radius)
            path.arcTo(offset, arrowTop, radius + offset, arrowTop + radius, -180f, 90f, false)
            path.lineTo(arrowLeft, arrowTop)
            path.lineTo(arrowLeft + arrowWidth / 2, arrowTop - arrowHeight)
            path.lineTo(arrowLeft + arrowWidth, arrowTop)
            path.lineTo(width - radius - offset, arrowTop)
            path.arcTo(width - radius - offset, arrowTop, width - offset, arrowTop + radius, -90f, 90f, false)
            path.lineTo(width - offset, height - radius - offset)
            path.arcTo(width - radius - offset, height - radius - offset, width - offset, height - offset, 0f, 90f, false)
            path.lineTo(offset + radius, height - offset)
            path.arcTo(offset, height - radius - offset, offset + radius, height - offset, 90f, 90f, false)
            path.close()
        } else {
            return
        }

        canvas.drawPath(path, paint)
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        invalidateSelf()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity(): Int {
        // Rounded corners, the arrow and the shadow leave transparent pixels, so the drawable is
        // reported as translucent.
        return PixelFormat.TRANSLUCENT
    }
}
