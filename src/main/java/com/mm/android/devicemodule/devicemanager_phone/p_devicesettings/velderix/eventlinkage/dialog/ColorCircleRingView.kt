/*
 * Draws a circular colour swatch: an outline ring in strokeColor when strokeWidth is non-zero and,
 * once circleColor is set, a filled circle inside it. The geometry is fixed in onSizeChanged from
 * the shorter side of the view. onDraw reuses one paint, switching its style, width and colour for
 * each circle.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.eventlinkage.dialog

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import com.mm.android.mobilecommon.utils.UIUtils
import kotlin.math.min

class ColorCircleRingView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, set, defStyleAttr) {
    private val center = Point()
    var strokePadding: Float = 0F
    var radius: Float = 0F
    val paint = Paint().apply { isAntiAlias = true }
    var strokeWidth: Float = UIUtils.dp2px(context, 2F).toFloat()
    var strokeColor: Int = Color.parseColor("#bdc1c6")
    /**
     * Null or an unchanged value is ignored, so once set the colour cannot be cleared, and a
     * redraw happens only on a real change. The other properties do not invalidate when set.
     */
    var circleColor: Int? = null
        set(value) {
            if (value == null || value == field) return
            field = value
            invalidate()
        }

    override fun dispatchSetSelected(selected: Boolean) {
        super.dispatchSetSelected(selected)
    }

    override fun onDraw(canvas: Canvas) {
        if (strokeWidth != 0F) {
            paint.color = strokeColor
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth

            // The stroke is centred on the path, so with radius 20 and strokeWidth 6 the ring
            // spans radii 11 to 17, inside the view edge.
            canvas.drawCircle(center.x.toFloat(), center.y.toFloat(), radius - strokeWidth, paint)
        }

        circleColor?.let {
            paint.style = Paint.Style.FILL
            paint.strokeWidth = 0F
            paint.color = it

            // The fill sits strokePadding inside the ring's centre line. With radius 20,
            // strokeWidth 6 and padding 0, it has radius 14, and half of the stroke is drawn over
            // it.
            canvas.drawCircle(center.x.toFloat(), center.y.toFloat(), radius - strokeWidth - strokePadding, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // A 48x40 view gives d = 40, radius 20 and centre (24, 20), so the circles fit the shorter
        // side.
        val d = min(w, h)
        center.x = w / 2
        center.y = h / 2
        radius = d / 2F
    }
}
