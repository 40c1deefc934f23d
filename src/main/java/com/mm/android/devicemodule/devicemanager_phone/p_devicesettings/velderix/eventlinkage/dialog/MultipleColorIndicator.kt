/*
 * Draws a round swatch filled with a full hue wheel. onSizeChanged builds the sweep gradient
 * around the current center and sets it on the inner paint that onDraw fills, and selection adds
 * an outer ring and a mark bitmap.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.eventlinkage.dialog

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet

internal class MultipleColorIndicator(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseColorIndicator(context, attributeSet, defStyleAttr) {
    var hueShader: Shader? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isSelected()) {
            // Drawn before the inner circle, which covers its middle: radius 20 with ring width 4
            // leaves a 4-pixel band.
            canvas.drawCircle(centerX, centerY, (innerCircleRadius + outerRingRingWidth).toFloat(), outerCirclePaint)
        }
        canvas.drawCircle(centerX, centerY, innerCircleRadius.toFloat(), innerCirclePaint)
        if (isSelected()) {
            canvas.drawBitmap(mSelectedBitmap, centerX + innerCircleRadius / 2, centerY + innerCircleRadius / 2, innerCirclePaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        // Red at both ends closes the wheel without a seam, and null positions space the seven
        // colors evenly.
        hueShader = SweepGradient(
            centerX,
            centerY,
            intArrayOf(Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED),
            null
        )
        innerCirclePaint.shader = hueShader
    }

}
