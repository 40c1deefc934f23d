/*
 * Draws a ring of short radial tick marks with a centred whole-number percentage and a smaller
 * percent sign, and animates changes one tick at a time. setProgress clamps a value into
 * 0..maxProgress, stores it as targetProgress and starts an integer ValueAnimator. Each update of
 * that animator rewrites displayProgress and invalidates. onDraw reads displayProgress in both
 * drawScaleTicks and drawValueText, so the lit ticks and the number move together. progress holds
 * the last settled value and catches up only when an animation ends or is skipped, and
 * onSizeChanged supplies the centre and radius the tick geometry needs.
 */
package com.ralrevel.device_set.detection.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import app.ext.dpToPixels
import com.fendarel.RouterProviders
import resources4.ColorIds
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class CircularProgressDialView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 配置参数
    private var progress = 0f          // 当前进度 (0-100)
    /**
     * Clamped value the dial is heading to; setProgress compares against it to ignore repeated
     * calls, and the end callback snaps to it.
     */
    private var targetProgress = 0f   // 目标进度 (用于动画)
    /**
     * Value actually drawn; during an animation it moves in steps of maxProgress / scaleCount,
     * which is 2 with the defaults.
     */
    private var displayProgress = 0f  // 显示进度 (动画过程中)
    /**
     * At most one animator is kept; each new start cancels the previous one first.
     */
    private var animator: ValueAnimator? = null
    private var animatedTick = 0      // 动画中的整数刻度

    // 绘制参数
    private var centerX = 0f
    private var centerY = 0f
    /**
     * Inner radius where every tick starts; each tick runs outward from here by scaleLength.
     */
    private var radius = 0f

    // 画笔
    private val inactiveScalePaint = Paint(Paint.ANTI_ALIAS_FLAG) // 未完成刻度
    private val activeScalePaint = Paint(Paint.ANTI_ALIAS_FLAG)   // 已完成刻度
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)          // 数值文本
    private val percentPaint = Paint(Paint.ANTI_ALIAS_FLAG)       // 百分号文本

    // 样式参数
    private var inactiveScaleColor = 0
    private var activeScaleColor = 0
    private var textColor = 0
    private var scaleStrokeWidth = 0f
    private var scaleLength = 0f
    private var textSize = 0f         // 数值文本大小
    private var percentTextSize = 0f    // 百分号文本大小
    private var maxProgress = 0f
    private var scaleCount = 0        // 刻度数量
    /**
     * Duration per tick, so an animation's total time is its tick distance times this value.
     */
    private var animationSpeed = 0L   // 动画速度 (ms/刻度)

    init {
        // Night mode changes only the inactive tick colour; active ticks and text use the theme
        // colour in both modes.
        val isNightMod = RouterProviders.factory.getAppBridge().isNightMode(context)
        val INACTIVE_SCALE_COLOR = if (isNightMod) Color.parseColor("#332590FF") else Color.parseColor("#C9DFFE") // 未完成
        val ACTIVE_SCALE_COLOR = resources.getColor(ColorIds.theme_color) // 已完成
        val TEXT_COLOR = resources.getColor(ColorIds.theme_color)
        val SCALE_STROKE_WIDTH = 2     // 刻度线宽度
        val SCALE_LENGTH = 5           // 刻度线长度
        val TEXT_SIZE = 40f                  // 文本大小
        val PERCENT_TEXT_SIZE = 16f        // 百分号文本大小
        val MAX_PROGRESS = 100f              // 最大进度
        val SCALE_COUNT = 50           // 默认刻度数量
        val ANIMATION_SPEED = 50L      // 默认动画速度 (ms/刻度)

        // 初始化样式
        inactiveScaleColor = INACTIVE_SCALE_COLOR
        activeScaleColor = ACTIVE_SCALE_COLOR
        textColor = TEXT_COLOR
        // Stroke width and length go through the shared Int dpToPixels extension, while the two
        // text sizes use the Float.dpToPx helper below.
        scaleStrokeWidth = SCALE_STROKE_WIDTH.dpToPixels().toFloat()
        scaleLength = SCALE_LENGTH.dpToPixels().toFloat()
        textSize = TEXT_SIZE.dpToPx(context)
        percentTextSize = PERCENT_TEXT_SIZE.dpToPx(context)
        maxProgress = MAX_PROGRESS
        scaleCount = SCALE_COUNT
        animationSpeed = ANIMATION_SPEED

        // 初始化画笔
        initPaints()

        // 设置最小宽高
        minimumWidth = 170.dpToPixels()
        minimumHeight = 170.dpToPixels()
    }

    /**
     * dp 转 px
     * @param context 上下文对象，用于获取屏幕密度
     * @receiver 要转换的 dp 值
     * @return 转换后的 px 值
     */
    private fun Float.dpToPx(context: Context): Float {
        // Adds 0.5 as if rounding but keeps the Float, so 40 dp at density 2 becomes 80.5 px
        // rather than 80.
        val density = context.resources.displayMetrics.density
        return this * density + 0.5f
    }

    /**
     * 绘制中心数值
     */
    private fun drawValueText(canvas: Canvas) {
        // 绘制数值
        val currentValue = displayProgress.toInt().toString()
        // Bounds are measured relative to the baseline, with top negative, so the digits and
        // percent sign can be placed as one centred group.
        val valueBounds = Rect()
        textPaint.getTextBounds(currentValue, 0, currentValue.length, valueBounds)

        // 绘制百分号
        val percentText = "%"
        val percentBounds = Rect()
        percentPaint.getTextBounds(percentText, 0, percentText.length, percentBounds)

        // 计算垂直位置
        val verticalOffset = centerY - (valueBounds.top + valueBounds.bottom) / 2f

        // 绘制数字
        val xValue = centerX - (percentBounds.width() + 2f.dpToPx(context)) / 2
        // textAlign is CENTER, so x is the centre of the glyphs. The number is pulled left by half
        // of (sign width + 2 dp gap) so the pair is centred: centerX 100, sign width 10 and a 4.5
        // px gap give 92.75. The baseline puts the middle of the digit bounds on centerY, so top
        // -30 and bottom 0 give a baseline 15 px below centre.
        canvas.drawText(currentValue, xValue, verticalOffset, textPaint)
        // Moves to the number's right edge, adds the gap, then adds half the sign width to reach
        // the sign's centre: a value width of 40 gives 92.75 + 20 + 4.5 + 5 = 122.25.
        // percentBounds.width() / 2 is integer division.
        var xPercent = xValue + valueBounds.width() / 2f
        xPercent += 2f.dpToPx(context) // 微调，紧贴数字
        xPercent += percentBounds.width() / 2

        // 绘制百分号
        canvas.drawText(
            percentText,
            xPercent,
            verticalOffset,
            percentPaint
        )
    }

    /**
     * 绘制刻度
     */
    private fun drawScaleTicks(canvas: Canvas) {
        // The lit count is rounded down: 37 of 100 over 50 ticks is 18.5, so 18 ticks are lit.
        val completedRatio = displayProgress / maxProgress
        val completedTicks = (completedRatio * scaleCount).toInt()

        for (i in 0 until scaleCount) {
            // Subtracting 90 degrees puts tick 0 at the top. Screen y grows downward, so higher
            // indices run clockwise, 7.2 degrees apart with 50 ticks.
            val angle = Math.toRadians((i.toFloat() / scaleCount * 360f - 90f).toDouble())

            val startX = centerX + radius * cos(angle).toFloat()
            val startY = centerY + radius * sin(angle).toFloat()
            val endX = centerX + (radius + scaleLength) * cos(angle).toFloat()
            val endY = centerY + (radius + scaleLength) * sin(angle).toFloat()

            // Only indices below the lit count use the active paint, so the lit ticks form one arc
            // that starts at the top.
            val paint = if (i < completedTicks) activeScalePaint else inactiveScalePaint
            canvas.drawLine(startX, startY, endX, endY, paint)
        }
    }

    /**
     * 初始化所有画笔
     */
    private fun initPaints() {
        // 刻度画笔 - 未完成部分
        inactiveScalePaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = scaleStrokeWidth
            color = inactiveScaleColor
            // BUTT caps end each line exactly at its computed length instead of extending it by
            // half the stroke width.
            strokeCap = Paint.Cap.BUTT
        }

        // 刻度画笔 - 已完成部分
        activeScalePaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = scaleStrokeWidth
            color = activeScaleColor
            strokeCap = Paint.Cap.BUTT
        }

        // 数值文本画笔
        textPaint.apply {
            style = Paint.Style.FILL
            color = textColor
            // Qualified because inside apply, a bare textSize would name the Paint's own property.
            textSize = this@CircularProgressDialView.textSize
            textAlign = Paint.Align.CENTER
            typeface = Typeface.DEFAULT_BOLD
        }

        // 百分号文本画笔
        percentPaint.apply {
            style = Paint.Style.FILL
            color = textColor
            textSize = this@CircularProgressDialView.percentTextSize
            textAlign = Paint.Align.CENTER
        }
    }

    /**
     * 启动数字变化动画
     */
    private fun startProgressAnimation() {
        // Listeners are removed before cancelling because cancel also reports an end. The old end
        // callback would otherwise jump displayProgress straight to the new target.
        animator?.removeAllListeners()
        animator?.cancel()
        // Restarting from what is on screen lets an interrupted animation continue from the tick
        // currently shown.
        progress = displayProgress

        // 计算初始和目标整数刻度
        val startTick = (progress / maxProgress * scaleCount).toInt()
        // Both ends are whole tick indices; going from 37 to 80 with 50 ticks runs from tick 18 to
        // tick 40.
        val endTick = (targetProgress / maxProgress * scaleCount).toInt()

        // 如果已经在目标位置，直接刷新
        if (startTick == endTick) {
            progress = targetProgress
            displayProgress = targetProgress
            invalidate()
            return
        }

        // 创建整数动画器
        animator = ValueAnimator.ofInt(startTick, endTick).apply {
            // For example, 22 ticks at 50 ms each give 1100 ms, and a speed of 0 gives a
            // zero-length animation.
            duration = abs(endTick - startTick) * animationSpeed
            interpolator = LinearInterpolator()

            addUpdateListener { animation ->
                // 更新当前刻度值
                animatedTick = animation.animatedValue as Int
                // 计算显示进度
                displayProgress = (animatedTick.toFloat() / scaleCount) * maxProgress
                invalidate() // 触发重绘
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // 动画结束时精确设置最终值
                    progress = targetProgress
                    displayProgress = targetProgress
                    invalidate()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })

            start()
        }
    }

    // Public API 方法
    // *****************************************

    fun getAnimationSpeed(): Long = animationSpeed

    fun getMaxProgress(): Float = maxProgress

    /**
     * During an animation this still returns the starting value until the animation ends.
     */
    fun getProgress(): Float = progress

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制刻度
        drawScaleTicks(canvas)

        // 绘制中心数值
        drawValueText(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = (w / 2).toFloat()
        // The radius is set one tick length inside the half-size, so ticks end at the edge of the
        // shorter side. min(w, h) / 2 is integer division, so a 171 px side gives 85.
        centerY = (h / 2).toFloat()
        // 调整半径，确保画布完全在view内
        radius = min(w, h) / 2 - scaleLength
    }

    fun setActiveScaleColor(color: Int) {
        activeScaleColor = color
        activeScalePaint.color = color
        invalidate()
    }

    fun setAnimationSpeed(speed: Long) {
        // Applies only to animations started afterwards, because duration is computed when an
        // animation starts.
        animationSpeed = speed
    }

    fun setInactiveScaleColor(color: Int) {
        inactiveScaleColor = color
        inactiveScalePaint.color = color
        invalidate()
    }

    fun setMaxProgress(max: Float) {
        // Stored progress values are left as they are, so the next draw recomputes the lit share
        // against the new maximum.
        maxProgress = max
        invalidate()
    }

    fun setProgress(value: Float) {
        val clampedValue = value.coerceIn(0f, maxProgress)
        // Calling again with the same clamped target does not restart a running animation.
        if (clampedValue == targetProgress) return

        targetProgress = clampedValue
        startProgressAnimation()
    }

    fun setProgressImmediate(value: Float) {
        // cancel reports an end to the listener that is still attached, which sets the old target.
        // The assignments below then overwrite it with the new value.
        animator?.cancel()
        progress = value.coerceIn(0f, maxProgress)
        targetProgress = value.coerceIn(0f, maxProgress)
        displayProgress = value.coerceIn(0f, maxProgress)
        invalidate()
    }
}
