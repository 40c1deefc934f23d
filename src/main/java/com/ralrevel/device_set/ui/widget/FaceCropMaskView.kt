package com.ralrevel.device_set.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** The dark layer over the face picture with a clear rounded window where the crop frame is. */
class FaceCropMaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(0x99, 0, 0, 0) }
    private val path = Path()
    private var cropArea: RectF? = null
    private var radius = 0f

    fun setCropArea(area: RectF, cornerRadius: Float) {
        cropArea = RectF(area)
        radius = cornerRadius
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        path.reset()
        path.fillType = Path.FillType.EVEN_ODD
        path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        cropArea?.let { path.addRoundRect(it, radius, radius, Path.Direction.CW) }
        canvas.drawPath(path, paint)
    }
}
