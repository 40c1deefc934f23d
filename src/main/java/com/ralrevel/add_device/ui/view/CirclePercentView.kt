/*
 * Draws a circular progress ring, with an optional number in the middle, and can fill it by itself
 * over a set number of seconds. Styled attributes set the colours, sizes, duration and text flag
 * once, in init. startCountDown runs a java.util.Timer that adds 1 to curProgress on a background
 * thread and posts each redraw and listener call to the main looper. The ring rectangle is built
 * in onLayout, and onDraw needs it, so drawing depends on a layout pass having run first. reset
 * stops the timer and drops both listeners.
 */
package com.ralrevel.add_device.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import com.ralrevel.add_device.Styleable
import com.galtedex.core.utils.StatusBarUtils2
import java.util.Timer
import java.util.TimerTask

class CirclePercentView(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {
    //画笔
    private var ringPaint: Paint? = null

    //画笔
    var textPaint: Paint? = null

    //圆环定位
    private var rect: RectF? = null

    //进度圆环的颜色
    var ringColor: Int = 0

    //底色颜色
    private var trackColor: Int = 0

    //圆弧的尺寸
    private var strokeWidth = 0f

    //中间字的尺寸
    private var textSize = 0

    //中间字的颜色
    private var textColor = 0

    //总倒计时时长(秒)
    private var duration: Long = 0

    //当前进度
    var curProgress: Int = 0
        /**
         * Ranges over 0 to 100 while the timer runs; setProgress stores any value without clamping
         * it.
         */
        private set

    private var timer: Timer? = null

    private var width = 0

    private var height = 0

    private var progressListener: ProgressListener2? = null

    var countDownListener: CountDownListener? = null

    private var showText = false

    interface ProgressListener2 {
        fun onProgress(progress: Int)
    }

    init {
        // 自定义属性
        readAttributes(context, attrs)
        // 画笔
        initPaint()
    }

    /**
     * Turns the 0–100 progress into a fraction, so 50 gives 0.5.
     */
    fun getCurProgressPercent(): Float {
        return curProgress / 100f
    }

    private fun initPaint() {
        textPaint = Paint()

        ringPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        ringPaint!!.isAntiAlias = true
        ringPaint!!.style = Paint.Style.STROKE
        ringPaint!!.strokeWidth = strokeWidth
        ringPaint!!.strokeCap = Paint.Cap.ROUND
        // 打开绘制(系统默认，View不走绘制流程 关闭)
        setWillNotDraw(false)
    }

    // 获取自定义的属性
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val a =
            context.obtainStyledAttributes(attrs, Styleable.CirclePercentView)
        ringColor = a.getColor(
            Styleable.CirclePercentView_ringColor,
            Color.parseColor("#27D05A")
        )
        trackColor = a.getColor(
            Styleable.CirclePercentView_trackColor,
            Color.parseColor("#F3F3F3")
        )
        strokeWidth = a.getDimensionPixelSize(
            Styleable.CirclePercentView_strokeWidth,
            StatusBarUtils2.dp2px(context, 10f)
        ).toFloat()
        textSize = a.getDimensionPixelSize(
            Styleable.CirclePercentView_textSize,
            StatusBarUtils2.sp2px(context, 25f)
        )
        textColor = a.getColor(
            Styleable.CirclePercentView_textColor,
            Color.parseColor("#262626")
        )
        // Read as an integer in seconds, 60 by default; startCountDown turns it into a per-percent
        // period.
        duration = a.getInteger(Styleable.CirclePercentView_duration, 60).toLong() // 秒
        showText = a.getBoolean(Styleable.CirclePercentView_showText, false)
        a.recycle()
    }

    /**
     * Stops the timer but leaves curProgress unchanged.
     */
    fun reset() {
        stopCountDown()
        // 去除回调函数，防止出现内存泄漏
        countDownListener = null
        progressListener = null
    }


    /**
     * 启动定时器
     */
    fun startCountDown() {
        // Once the ring is full, starting again does nothing; setProgress must lower curProgress
        // first.
        if (curProgress >= 100) {
            return
        }
        // Any earlier timer is cancelled so that two timers never advance the same progress.
        if (timer != null) {
            timer!!.cancel()
        }
        timer = Timer()
        // The period is one hundredth of the duration in milliseconds, so 60 s gives 600 ms per
        // step and 100 steps fill the ring in 60 s.
        val mSleep = (duration * 1000 / 100) // 每个百分比的执行时间
        val task: TimerTask = object : TimerTask() {
            override fun run() {
                // Increments on the Timer thread, while the posted block reads curProgress later
                // on the main thread, so a listener can see a value one step ahead of the tick
                // that posted it.
                curProgress += 1
                val mainHandler = Handler(Looper.getMainLooper())
                mainHandler.post {
                    // 执行在主线程的代码
                    if (progressListener != null) {
                        progressListener!!.onProgress(curProgress)
                    }
                    // 倒计时完成
                    if (curProgress >= 100) {
                        // Stops ticking at 100, redraws the final state and notifies the
                        // finish listener.
                        postInvalidate()
                        timer?.cancel()
                        if (countDownListener != null) {
                            countDownListener!!.countDownFinished()
                        }
                    } else {
                        postInvalidate()
                    }
                }
            }
        }
        // A zero delay means the first step lands at once, so 1% shows without waiting.
        timer?.schedule(task, 0, mSleep)
    }

    /**
     * 关闭定时器
     */
    fun stopCountDown() {
        if (timer != null) {
            timer!!.cancel()
        }
    }

    fun setProgress(progress: Int) {
        curProgress = progress
        postInvalidate()
    }

    /**
     * Both arcs start at -90°, the 12 o'clock position, and run clockwise.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 先画圆环
        ringPaint?.let {
            it.color = trackColor
            // Butt caps keep the full track circle from showing a seam where its ends meet.
            it.setStrokeCap(Paint.Cap.BUTT)
        }
        canvas.drawArc(rect!!, -90f, 360f, false, ringPaint!!)
        // 再画进度
        ringPaint?.let {
            it.color = ringColor
            it.setStrokeCap(Paint.Cap.ROUND)
        }
        // For example, progress 25 gives a 90° arc and 100 gives a full circle.
        val toAngle = curProgress * 360f / 100
        canvas.drawArc(rect!!, -90f, toAngle, false, ringPaint!!)

        // 画文本
        if (showText) {
            val text = curProgress.toString()
            textPaint!!.isAntiAlias = true // 消除画笔锯齿
            textPaint!!.textAlign = Paint.Align.CENTER // 圆心居中
            textPaint!!.textSize = textSize.toFloat() // 字体大小
            textPaint!!.isFakeBoldText = true // 粗体
            textPaint!!.color = textColor // 字体颜色
            // 画文本
            val fontMetrics = textPaint!!.fontMetricsInt
            // Subtracting the midpoint of the font's top and bottom metrics centres the glyphs
            // vertically on the ring's centre.
            val baseline = rect!!.centerY() -
                    (fontMetrics.top + fontMetrics.bottom) / 2f
            canvas.drawText(text, rect!!.centerX(), baseline, textPaint!!)
            textPaint!!.isFakeBoldText = false
            textPaint!!.textSize = StatusBarUtils2.sp2px(context, 18f).toFloat()
            // The percent sign uses the 18 sp size set just above, sits to the right of centre by
            // the measured width of the number plus 30 px, and shares the number's baseline.
            canvas.drawText("%", rect!!.centerX() + textPaint!!.measureText(text) + 30,
                rect!!.centerY() - (fontMetrics.top + fontMetrics.bottom) / 2f, textPaint!!)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        width = this.measuredWidth
        height = this.measuredHeight
        // The rectangle is built on the first layout only and is inset by half the stroke width on
        // every side so that the stroke stays inside the view's bounds.
        if (rect == null) {
            val top = 0f + strokeWidth / 2
            val left = 0f + strokeWidth / 2
            rect = RectF(
                left,
                top,
                width - strokeWidth / 2,
                height - strokeWidth / 2
            )
        }
    }

    /**
     * Called on the main thread once per timer step with the new progress.
     */
    fun setOnCountDownProgressListener(mOnCountDownProgressListener: ProgressListener2) {
        progressListener = mOnCountDownProgressListener
    }

    interface CountDownListener {
        fun countDownFinished()
    }
}
