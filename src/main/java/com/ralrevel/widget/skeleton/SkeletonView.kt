/*
 * Frame layout that fills its whole area with a paint whose shader is a horizontal linear
 * gradient. The shader is rebuilt from the stored colours and positions each time the size
 * changes, and onDraw paints a rectangle covering the cached width and height.
 */
package com.ralrevel.widget.skeleton

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.widget.FrameLayout

class SkeletonView @JvmOverloads constructor(context: android.content.Context, attrs: android.util.AttributeSet? = null) : FrameLayout(context, attrs) {
    private var paint: Paint = Paint()

    private var gradient: LinearGradient? = null
    private var gradientColors: IntArray? = null
    private var gradientPositions: FloatArray? = null

    private var width = 0
    private var height = 0

    private var animator: ValueAnimator? = null

    private var gradientWidth = 0

    private fun updateShader() {
        // Without gradient colours, no shader is built and the paint keeps its previous state.
        val colors = gradientColors ?: return
        // The gradient spans x from 0 to gradientWidth; CLAMP extends the end colours past that
        // range.
        gradient = LinearGradient(
            0f,
            0f,
            gradientWidth.toFloat(),
            0f,
            colors,
            gradientPositions,
            Shader.TileMode.CLAMP
        )
        paint.setShader(gradient)
    }

    /**
     * Cancelling is a no-op while no animator has been created.
     */
    fun stopAnimation() {
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The cached size is what onDraw uses, so the rectangle always matches the latest layout
        // pass.
        width = w
        height = h
        updateShader()
    }
}
