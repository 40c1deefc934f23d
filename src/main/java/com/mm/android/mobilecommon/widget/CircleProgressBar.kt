/*
 * Draws a circular progress ring: a full background circle, a progress arc running clockwise from
 * the top, and optionally an indicator dot at the arc's end. Styling comes from XML attributes
 * read once in the constructor, and init then copies the stroke width into the ring paint.
 * Progress is either set directly or animated by a ValueAnimator that redraws on each frame and
 * reports a percentage to the listener. cancel stops any running animation and drops it.
 */
package com.mm.android.mobilecommon.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.mm.android.mobilecommon.R

class CircleProgressBar : View {

    /**
     * Current value measured against maxProgress, used for drawing and for the listener's
     * percentage.
     */
    private var mProgress: Int = 0
    private var mPaint: Paint = Paint()
    private var mIndicatorPaint: Paint = Paint()
    /**
     * Divisor in onDraw and in the animation's percentage, so it must not be zero. Changing it
     * does not redraw by itself.
     */
    private var maxProgress = 100
    /**
     * Copied into mPaint only in init, so the ring stroke is fixed after construction.
     */
    private var strokeWidth = 10f
    private var circleColor = Color.LTGRAY
    private var progressColor = Color.BLUE
    private var indicatorColor = Color.RED
    private var indicatorRadius = 10f
    private var indicatorStrokeWidth = 10f
    private var needIndicator = false
    private var onProgressListener: ((Int) -> Unit)? = null

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // A null context keeps every default, and attributes missing from XML return the same
        // defaults.
        val ta = context?.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar)
        if (ta != null) {
            mProgress = ta.getInt(R.styleable.CircleProgressBar_pb_progress, 0)
            strokeWidth = ta.getDimension(R.styleable.CircleProgressBar_pb_stroke_width, 10f)
            circleColor = ta.getColor(R.styleable.CircleProgressBar_pb_circle_color, Color.LTGRAY)
            progressColor = ta.getColor(R.styleable.CircleProgressBar_pb_progress_color, Color.BLUE)
            indicatorColor =
                ta.getColor(R.styleable.CircleProgressBar_pb_indicator_color, Color.RED)
            indicatorRadius =
                ta.getDimension(R.styleable.CircleProgressBar_pb_indicator_radius, 10f)
            indicatorStrokeWidth =
                ta.getDimension(R.styleable.CircleProgressBar_pb_indicator_stroke_width, 10f)
            needIndicator =
                ta.getBoolean(R.styleable.CircleProgressBar_pb_need_indicator, false)
        }
        ta?.recycle()
        init()
    }

    private fun init() {
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeCap = Paint.Cap.ROUND
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        mPaint.strokeWidth = strokeWidth

        mIndicatorPaint.style = Paint.Style.STROKE
        mIndicatorPaint.strokeCap = Paint.Cap.ROUND
        mIndicatorPaint.isAntiAlias = true
        mIndicatorPaint.isDither = true

    }

    fun setMaxProgress(maxProgress: Int) {
        this.maxProgress = maxProgress
    }

    fun setNeedIndicator(needIndicator: Boolean) {
        this.needIndicator = needIndicator
        invalidate()
    }

    fun setOnProgressListener(onProgressListener: ((Int) -> Unit)?) {
        this.onProgressListener = onProgressListener
    }

    fun setProgress(progress: Int) {
        mProgress = progress
        invalidate()
    }

    fun setProgress(progress: Int, duration: Long) {
        // Animates from the current value. A zero target or a non-positive duration instead stops
        // any animation and jumps straight there, and then the listener is not called.
        if (duration > 0 && progress != 0) {
            if (animator != null && animator!!.isRunning) {
                animator!!.cancel()
            }
            animator = ValueAnimator.ofInt(mProgress, progress)
            animator?.apply {
                addUpdateListener {
                    mProgress = it.animatedValue as Int
                    invalidate()
                    // Reports a percentage; for example, 30 of maxProgress 60 gives 30 * 100 / 60
                    // = 50.
                    onProgressListener?.invoke(mProgress * 100 / maxProgress)
                }
                setInterpolator(LinearInterpolator())
                setDuration(duration)
            }
            animator?.start()
        } else {
            cancel()
            setProgress(progress)
        }
    }

    private var animator: ValueAnimator? = null

    fun cancel() {
        if (animator != null) {
            if (animator!!.isRunning) {
                animator!!.cancel()
            }
        }
        animator = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Space for both strokes is reserved so the ring and the indicator stay inside the view.
        val realStrokeWidth = strokeWidth + indicatorStrokeWidth
        val width = this.width
        val height = this.height
        // Integer half of the smaller side minus the reserved strokes. For example, 200 x 300 px
        // with strokes of 10 and 10 gives 100 - 20 = 80.
        val radius = (Math.min(width, height) / 2 - realStrokeWidth)
        mPaint.color = circleColor
        canvas.drawCircle((width / 2).toFloat(), (height / 2).toFloat(), radius, mPaint)
        mPaint.color = progressColor
        val startProgress =
            (((mProgress) * 360 / maxProgress)).toFloat()
        canvas.drawArc(
            (width / 2) - radius,
            (height / 2) - radius,
            (width / 2) + radius,
            (height / 2) + radius,
            -90f,
            startProgress,
            false,
            mPaint
        )
        if (needIndicator) {
            // Converts back to canvas angles, where 0 is 3 o'clock, so the dot sits on the ring at
            // the arc's end.
            val degree = startProgress - 90
            var point = PointF()
            point.x =
                (radius * Math.cos(Math.toRadians(degree.toDouble())) + width / 2).toFloat()
            point.y =
                (radius * Math.sin(Math.toRadians(degree.toDouble())) + height / 2).toFloat()
            mIndicatorPaint.color = indicatorColor
            mIndicatorPaint.style = Paint.Style.STROKE
            mIndicatorPaint.strokeWidth = indicatorStrokeWidth
            canvas.drawCircle(point.x, point.y, indicatorRadius, mIndicatorPaint)
            // A white fill of the same radius covers the inner half of the colored stroke, leaving
            // only its outer half visible as a ring.
            mIndicatorPaint.color = Color.WHITE
            mIndicatorPaint.style = Paint.Style.FILL
            mIndicatorPaint.strokeWidth = 0f
            canvas.drawCircle(point.x, point.y, indicatorRadius, mIndicatorPaint)
        }
    }
}
