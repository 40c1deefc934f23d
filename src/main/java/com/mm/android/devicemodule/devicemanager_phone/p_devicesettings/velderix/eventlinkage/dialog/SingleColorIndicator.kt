/*
 * Draws a round swatch in the inner paint's color as the base class sets it, adding no shader of
 * its own. Selection adds an outer ring and a mark bitmap.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.eventlinkage.dialog

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

internal class SingleColorIndicator(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseColorIndicator(context, attributeSet, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isSelected()) {
            canvas.drawCircle(centerX, centerY, (innerCircleRadius + outerRingRingWidth).toFloat(), outerCirclePaint)
        }
        canvas.drawCircle(centerX, centerY, innerCircleRadius.toFloat(), innerCirclePaint)
        if (isSelected()) {
            // The top-left corner sits half a radius right of and below the center, so radius 20
            // gives center plus 10 on both axes.
            canvas.drawBitmap(mSelectedBitmap, centerX + innerCircleRadius / 2, centerY + innerCircleRadius / 2, innerCirclePaint)
        }
    }

}
