/*
 * Paints the popup background as one filled path with a shadow layer. The shape is a rounded
 * rectangle with a triangular arrow on the side that faces the anchor. Sizes and the arrow
 * position are read from the shared PopupInfo at draw time, so its width, height, x, direction and
 * decorations must be set before the drawable is drawn. Only DIRECTION_BOTTOM and DIRECTION_TOP
 * produce a shape, and any other direction draws nothing.
 */
package com.mm.android.care.common.popup

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.View
import kotlin.math.max
import kotlin.math.min

internal class PopupDrawable(
    private val view: View,
    private val arrowWidth: Float,
    private val arrowHeight: Float,
    private val backgroundColor: Int,
    private val radius: Float,
    private val shadowElevation: Float,
    private val shadowColor: Int,
    private val popupInfo: PopupInfo
) : Drawable() {
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = backgroundColor
        setShadowLayer(shadowElevation, 0f, 0f, shadowColor)
    }
    private val path = Path()

    override fun draw(canvas: Canvas) {
        val right = popupInfo.windowWidth.toFloat()
        val bottom = popupInfo.windowHeight.toFloat()
        // The shape is inset by shadowElevation from the window edges, leaving room inside the
        // window for the shadow blur around it.
        val adjust = shadowElevation
        when (popupInfo.direction) {
            // The popup is below the anchor, so the arrow sits on the top edge and points up.
            HDCommonPopup.Direction.DIRECTION_BOTTOM -> {
                canvas.save()
                val windowLeft = popupInfo.decorationLeft.toFloat()
                val windowRight = view.measuredWidth - popupInfo.decorationRight.toFloat()
                // Places the arrow's left edge so its tip lines up with the anchor center in
                // window coordinates, then clamps it into the decorated area. Example:
                // anchorCenter 300, x 100 and arrowWidth 20 give 190. With decorationLeft 8, a
                // measured width of 400 and decorationRight 8, the limits are 8 and 372, so 190
                // stays as it is, while a raw 385 would become 372.
                val left = min(max(popupInfo.anchorCenter - popupInfo.x - arrowWidth / 2, windowLeft), windowRight - arrowWidth)
                val top = popupInfo.decorationTop.toFloat() + adjust
                path.reset()
                path.moveTo(adjust, top + radius)
                // Each arcTo uses an oval whose side is radius. Starting at -180 and sweeping 90
                // traces the top-left corner, and the later corners follow clockwise.
                path.arcTo(adjust, top, adjust + radius, top + radius, -180f, 90f, false)
                path.lineTo(left, top)
                path.lineTo(left + arrowWidth / 2, top - arrowHeight)
                path.lineTo(left + arrowWidth, top)
                path.lineTo(right - radius - adjust, top)
                path.arcTo(right - radius - adjust, top, right - adjust, top + radius, -90f, 90f, false)
                path.lineTo(right - adjust, bottom - radius - adjust)
                path.arcTo(right - radius - adjust, bottom - radius - adjust, right - adjust, bottom - adjust, 0f, 90f, false)
                path.lineTo(adjust + radius, bottom - adjust)
                path.arcTo(adjust, bottom - radius - adjust, adjust + radius, bottom - adjust, 90f, 90f, false)
                path.close()
            }
            // The popup is above the anchor. The path is traced counterclockwise, and the arrow
            // hangs below the content's bottom edge, which lies at decorationTop plus the content
            // height.
            HDCommonPopup.Direction.DIRECTION_TOP -> {
                canvas.save()
                val windowLeft = popupInfo.decorationLeft.toFloat()
                val windowRight = view.measuredWidth - popupInfo.decorationRight.toFloat()
                val left = min(max(popupInfo.anchorCenter - popupInfo.x - arrowWidth / 2, windowLeft), windowRight - arrowWidth)
                val top = popupInfo.decorationTop + popupInfo.height.toFloat()
                path.reset()
                path.moveTo(radius + adjust, adjust)
                path.arcTo(adjust, adjust, adjust + radius, adjust + radius, -90f, -90f, false)
                path.lineTo(adjust, top - radius)
                path.arcTo(adjust, top - radius, adjust + radius, top, -180f, -90f, false)
                path.lineTo(left, top)
                path.lineTo(left + arrowWidth / 2, top + arrowHeight)
                path.lineTo(left + arrowWidth, top)
                path.lineTo(right - radius - adjust, top)
                path.arcTo(right - radius - adjust, top - radius, right - adjust, top, 90f, -90f, false)
                path.lineTo(right - adjust, adjust + radius)
                path.arcTo(right - radius - adjust, adjust, right - adjust, adjust + radius, 0f, -90f, false)
                path.close()
            }
            else -> return
        }
        canvas.drawPath(path, bgPaint)
        canvas.restore()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * Only requests a redraw and leaves bgPaint as it was built.
     */
    override fun setAlpha(alpha: Int) = invalidateSelf()

    override fun setColorFilter(colorFilter: ColorFilter?) = invalidateSelf()

}
