/*
 * Draws a circular colour wheel and turns touches on it into a full-brightness colour.
 * onSizeChanged sets the centre, radius and the two shaders that onDraw layers into the wheel, so
 * drawing, touches and point placement only give sensible results after it has run. Touches move
 * the indicator point and recompute currentColor through colorAt. setColorRGB takes the reverse
 * path, placing the point from a colour's hue and saturation. Both paths share
 * colorPointX/colorPointY and currentColor, which drawIndicator paints on top of the wheel.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.eventlinkage.dialog

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.mm.android.mobilecommon.utils.UIUtils
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

class ColorPickerView(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributes, defStyleAttr) {
    private val indicatorRadius = UIUtils.dp2px(context, 9.0f).toFloat()
    private val borderWidth = UIUtils.dp2px(context, 4.0f).toFloat()
    private val shadowOffset = UIUtils.dp2px(context, 4.0f).toFloat()
    /**
     * Inset between the view edge and the wheel, so the indicator, its white border and its
     * downward shadow stay inside the view when the point sits on the rim.
     */
    private val padding = indicatorRadius + borderWidth + shadowOffset

    var radius = 0f
    var centerX = 0f
    var centerY = 0f
    var hueShader: Shader? = null
    var saturationShader: Shader? = null
    var colorPointX = 0f
    var colorPointY = 0f
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    var paint: Paint
    var indicatorPaint: Paint
    var currentColor = Color.RED
    /**
     * Splits currentColor into red, green and blue, each 0..255; alpha is dropped.
     */
    val currentColorRGB: Triple<Int, Int, Int>
        get() = Triple(
            Color.red(currentColor),
            Color.green(currentColor),
            Color.blue(currentColor)
        )

    init {
        paint = Paint().apply {
            isAntiAlias = true
        }
        indicatorPaint = Paint().apply {
            isAntiAlias = true
        }
    }

    /**
     * Two passes with one shared paint: a white disc of radius indicatorRadius + borderWidth with
     * a grey shadow shifted down by shadowOffset, then a smaller disc in currentColor. The shadow
     * layer is cleared before the second pass, otherwise the inner disc would cast its own shadow
     * over the white ring.
     */
    private fun drawIndicator(canvas: Canvas?) {
        indicatorPaint.color = Color.WHITE
        indicatorPaint.style = Paint.Style.FILL
        indicatorPaint.setShadowLayer(10.0f, 0f, shadowOffset, Color.GRAY)
        canvas?.drawCircle(colorPointX, colorPointY, indicatorRadius + borderWidth, indicatorPaint)
        indicatorPaint.color = currentColor
        indicatorPaint.style = Paint.Style.FILL
        indicatorPaint.setShadowLayer(0.0f, 0f, 0f, Color.GRAY)
        canvas?.drawCircle(colorPointX, colorPointY, indicatorRadius, indicatorPaint)
    }

    /**
     * Value is fixed at 1. Hue is the angle around the centre, counterclockwise on screen from the
     * right. Saturation is distance over radius, clamped to 0..1. For example, a point straight
     * above the centre gives atan2(negative, 0) = -90 degrees, plus 180, so hue 90; a point to the
     * left gives hue 180; the centre gives saturation 0, white.
     */
    private fun colorAt(eventX: Float, eventY: Float): Int {
        val offsetX = eventX - centerX
        val offsetY = eventY - centerY
        val dist = sqrt((offsetX * offsetX + offsetY * offsetY).toDouble())
        val hsv = floatArrayOf(0.0f, 0.0f, 1.0f)
        hsv[0] = (atan2(offsetY.toDouble(), -offsetX.toDouble()) / PI * 180).toFloat() + 180
        hsv[1] = max(0.0f, min(1.0f, (dist / radius).toFloat()))
        return Color.HSVToColor(hsv)
    }

    /**
     * Inverse of colorAt: the point goes at angle hue and distance saturation × radius,
     * subtracting the sine because screen y grows downward. Brightness is ignored, so a dark
     * colour lands where its full-brightness version would.
     */
    private fun placePointForColor(targetColor: Int) {
        val hsv = FloatArray(3)
        Color.colorToHSV(targetColor, hsv)
        val dist = hsv[1] * radius
        val angleRadians = (hsv[0] / 180.0f * PI).toFloat()
        colorPointX = (centerX + dist * cos(angleRadians.toDouble())).toFloat()
        colorPointY = (centerY - dist * sin(angleRadians.toDouble())).toFloat()
        invalidate()
    }

    fun setColorRGB(red: Int, green: Int, blue: Int) {
        val color: Int = Color.rgb(red, green, blue)
        // currentColor keeps the exact RGB given, though the point shows only its hue and
        // saturation.
        currentColor = color
        // Posting defers placement to a later main-loop pass, normally after onSizeChanged has set
        // radius and centre; run before that, both are 0 and the point would land at (0, 0).
        post(Runnable { placePointForColor(color) })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The hue sweep goes first and the white-to-transparent overlay on top, fading each hue
        // toward white at the centre; the reverse order would hide the hues.
        paint.shader = hueShader
        canvas.drawCircle(centerX, centerY, radius, paint)
        paint.shader = saturationShader
        canvas.drawCircle(centerX, centerY, radius, paint)
        drawIndicator(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Half the shorter side minus padding: a 300×200 view gives 100 − padding. Integer
        // division truncates odd sizes.
        radius = min(w, h) / 2 - padding
        centerX = (w / 2).toFloat()
        centerY = (h / 2).toFloat()
        // The sweep runs clockwise from the positive x axis, so colours are listed in falling hue
        // order to match colorAt's counterclockwise hue.
        hueShader = SweepGradient(
            centerX,
            centerY,
            intArrayOf(
                Color.RED,
                Color.MAGENTA,
                Color.BLUE,
                Color.CYAN,
                Color.GREEN,
                Color.YELLOW,
                Color.RED
            ),
            null
        )
        // Opaque white at the centre fading to transparent at the rim, matching saturation 0 to 1
        // in colorAt.
        saturationShader =
            RadialGradient(centerX, centerY, radius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A touch exactly on the current point changes nothing and skips the redraw.
        if (event.x != colorPointX || event.y != colorPointY) {
            val offsetX = event.x - centerX
            val offsetY = event.y - centerY
            val dist = sqrt((offsetX * offsetX + offsetY * offsetY).toDouble())
            // Touches outside the wheel are projected onto its rim along the ray from the centre:
            // radius 100 and an offset of (200, 0) put the point at centre + (100, 0).
            if (dist > radius.toDouble()) {
                colorPointX = (radius.toDouble() / dist * offsetX + centerX).toFloat()
                colorPointY = (radius.toDouble() / dist * offsetY + centerY).toFloat()
            } else {
                colorPointX = event.x
                colorPointY = event.y
            }
            currentColor = colorAt(colorPointX, colorPointY)
            invalidate()
        }
        // Always consumes the event, including ACTION_DOWN, so the view keeps receiving the rest
        // of the gesture.
        return true
    }
}
