/*
 * Base view that prepares shared state for a circular colour indicator: two anti-aliased paints, a
 * decoded selection bitmap, and a centre and inner radius recomputed on each size change. onDraw
 * draws nothing itself. It only sets drop shadows, so the selected state gives the outer ring a
 * shadow and the unselected state gives the inner circle one. The colour setters keep each paint's
 * colour in step with its property.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.eventlinkage.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.mm.android.mobilecommon.utils.UIUtils
import kotlin.math.min
import resources6.DrawableRes2

open class BaseColorIndicator(
    context: Context,
    attributes: AttributeSet?,
    defStyleAttr: Int
) : View(context, attributes, defStyleAttr) {
    val indicatorShadowWidth = UIUtils.dp2px(context, 2f)
    var outerRingRingWidth = UIUtils.dp2px(context, 3f)
    var innerCircleRadius = 0
    var centerX: Float = 0f
    var centerY: Float = 0f
    var innerCirclePaint: Paint = Paint().apply { isAntiAlias = true }
    /**
     * The paint starts blue, while outerCircleColor's backing field stays 0 until the property is
     * assigned.
     */
    var outerCirclePaint: Paint = Paint().apply { isAntiAlias = true; color = Color.parseColor("#ff2590ff") }
    var mSelectedBitmap: Bitmap = BitmapFactory.decodeResource(this.resources, DrawableRes2.common_selected)

    var innerCircleColor: Int = 0
        set(value) {
            field = value
            innerCirclePaint.color = value
        }

    var outerCircleColor: Int = 0
        set(value) {
            field = value
            outerCirclePaint.color = value
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Shadows are set on every draw, so toggling isSelected and redrawing moves the shadow
        // between the two paints without any other state.
        innerCirclePaint.setShadowLayer(
            /* radius = */ if (isSelected) 0f else indicatorShadowWidth.toFloat(),
            /* dx = */ 0f,
            /* dy = */ indicatorShadowWidth / 2f,
            /* shadowColor = */ Color.GRAY
        )
        outerCirclePaint.setShadowLayer(
            /* radius = */ if (isSelected) indicatorShadowWidth.toFloat() else 0f,
            /* dx = */ 0f,
            /* dy = */ indicatorShadowWidth / 2f,
            /* shadowColor = */ Color.GRAY
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The inner circle leaves room for the outer ring and the shadow. For example, a 100x80
        // view with a 9 px ring and a 6 px shadow gives 40 - 9 - 6 = 25. Integer division
        // truncates, so an odd width of 101 puts centerX at 50.
        innerCircleRadius = min(w, h) / 2 - outerRingRingWidth - indicatorShadowWidth
        centerX = (w / 2).toFloat()
        centerY = (h / 2).toFloat()
    }
}
