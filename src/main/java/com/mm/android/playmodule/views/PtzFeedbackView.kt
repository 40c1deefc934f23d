/*
 * Draws a rounded background and a rounded indicator bar whose position tracks an offset mapped
 * from rangeMin..rangeMax. The bar moves down the height when orientation is 0 and across the
 * width otherwise. setRange and setOffset store their values and invalidate, and onDraw recomputes
 * the bar on every draw. Visibility is driven by show, hide and showTemporarily. These share a
 * main-looper Handler and one hide Runnable that cancelHide removes, so at most one delayed hide
 * is pending.
 */
package com.mm.android.playmodule.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import resources5.AttrIds
import resources.StyleableIds

//提供一个自定义 PtzFeedbackView，它能够在 PTZ 控制中提供视觉反馈，并根据提供的范围更新其显示
class PtzFeedbackView : View {
    private var rangeMin = 0f
    private var rangeMax = 100f
    private var activeColor = Color.WHITE
    private var inactiveColor = Color.WHITE
    private var backgroundColor = Color.WHITE
    private var cornerRadius = 0
    private var orientation = 0
    private var indicatorSize = 0
    private val backgroundPaint = Paint()
    private val fillPaint = Paint()
    private var offset = 0f
    private var animator: ValueAnimator? = null
    private var handler: Handler? = null
    /**
     * Posted only by showTemporarily; it sets GONE before starting hideAnimation.
     */
    private val hideRunnable = Runnable {
        this@PtzFeedbackView.visibility = GONE
        this@PtzFeedbackView.startAnimation(hideAnimation)
    }
    private var hideAnimation: Animation? = null
    private var showAnimation: Animation? = null

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        if (context != null) {
            val attrArray = context.obtainStyledAttributes(attrs, StyleableIds.PtzFeedbackView, 0, 0)
            activeColor = attrArray.getColor(StyleableIds.PtzFeedbackView_ptz_feedback_active_color, Color.parseColor("#295BFF"))
            inactiveColor = attrArray.getColor(StyleableIds.PtzFeedbackView_ptz_feedback_inactive_color, Color.parseColor("#F25645"))
            backgroundColor = attrArray.getColor(StyleableIds.PtzFeedbackView_ptz_feedback_background_color, Color.WHITE)
            cornerRadius = attrArray.getDimensionPixelSize(StyleableIds.PtzFeedbackView_ptz_feedback_corner_radius, 0)
            orientation = attrArray.getInt(StyleableIds.PtzFeedbackView_ptz_feedback_orientation, 0)
            indicatorSize = attrArray.getDimensionPixelSize(StyleableIds.PtzFeedbackView_ptz_feedback_indicator_size, 20)
            attrArray.recycle()
        }
        backgroundPaint.setAntiAlias(true)
        backgroundPaint.setColor(backgroundColor)
        fillPaint.setAntiAlias(true)
        fillPaint.setColor(activeColor)
        // Uses the main looper, so the delayed hide runs on the UI thread, where visibility may be
        // changed.
        handler = Handler(Looper.getMainLooper())
        hideAnimation = AnimationUtils.loadAnimation(context, AttrIds.ptzFeedbackHide)
        showAnimation = AnimationUtils.loadAnimation(context, AttrIds.ptzFeedbackShow)
    }

    //设置当前偏移量并重绘
    fun setOffset(offset: Float) {
        this.offset = offset
        invalidate()
    }

    //计算当前偏移量在给定范围(rangeMin rangeMax)内的位置。
    private fun scaleOffset(offset: Float, rangeMin: Float, rangeMax: Float, totalLength: Float): Float {
        // Maps offset linearly onto 0..totalLength. Example: range 0..100, totalLength 180 and
        // offset 50 give 180/100*50 = 90. An offset at rangeMax gives totalLength, so the bar
        // touches the far edge.
        return (totalLength / (rangeMax - rangeMin)) * (offset - rangeMin)
    }

    fun cancelHide() {
        handler?.removeCallbacks(hideRunnable)
    }

    //取消隐藏任务，如果当前可见则隐藏
    fun hide() {
        // Hides at once, without hideAnimation, after dropping any pending delayed hide.
        cancelHide()
        if (visibility == VISIBLE) {
            visibility = GONE
        }
    }

    //设置偏移量的范围
    fun setRange(rangeMin: Float, rangeMax: Float) {
        this.rangeMin = rangeMin
        this.rangeMax = rangeMax
        invalidate()
    }

    //执行展示动画
    fun show() {
        // Cancelling first stops an earlier showTemporarily timer from hiding the view right after
        // it is shown. The show animation runs only when visibility actually changes to VISIBLE.
        cancelHide()
        if (visibility != VISIBLE) {
            visibility = VISIBLE
            startAnimation(showAnimation)
        }
    }

    //当前可见时，2 秒后自动隐藏
    fun showTemporarily() {
        // Does nothing beyond cancelling when the view is not visible, so callers must call show
        // first. Each call restarts the 2000 ms countdown.
        cancelHide()
        if (visibility == VISIBLE) {
            handler?.postDelayed(hideRunnable, 2000)
        }
    }

    //清理动画资源
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        // Removing the pending Runnable keeps it from firing on a detached view.
        cancelHide()
        showAnimation?.cancel()
        hideAnimation?.cancel()
    }

    //主要处理绘制背景和滑块
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val measuredWidth = measuredWidth.toFloat()
        val measuredHeight = measuredHeight.toFloat()
        canvas.drawRoundRect(0f, 0f, measuredWidth, measuredHeight, cornerRadius.toFloat(), cornerRadius.toFloat(), backgroundPaint)
        var rect: RectF
        // The bar travels over the view's length minus indicatorSize, so it stays inside the view.
        // Example: height 200, indicatorSize 20 and offset 100 in 0..100 scale to 180, so the
        // bottom equals 200 and the bar takes inactiveColor. The same happens at offset 0, and any
        // position in between uses activeColor.
        if (orientation == 0) {
            val scaledOffset = scaleOffset(offset, rangeMin, rangeMax, measuredHeight - indicatorSize)
            rect = RectF(0.0f, scaledOffset, measuredWidth + 0.0f, (indicatorSize + scaledOffset))
            fillPaint.setColor(if (scaledOffset != 0.0f && rect.bottom != measuredHeight) activeColor else inactiveColor)
        } else {
            val scaledOffset2 = scaleOffset(offset, rangeMin, rangeMax, measuredWidth - indicatorSize)
            rect = RectF(scaledOffset2, 0.0f, (indicatorSize + scaledOffset2), measuredHeight + 0.0f)
            fillPaint.setColor(if (scaledOffset2 != 0.0f && rect.right != measuredWidth) activeColor else inactiveColor)
        }
        canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), fillPaint)
    }
}
