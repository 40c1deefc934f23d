/*
 * Draws a horizontally scrolling time ruler for one day, from second 0 to dayLastMoment, centred
 * on currentTimeSeconds, with tick marks, HH:mm labels and rounded blocks for video ranges. Finger
 * moves and Scroller fling frames both add pixel distances to scrollDelta. scrollByDelta turns
 * whole seconds of that distance into a new centre time, and setCurrentTimeSecond then recomputes
 * the visible window, notifies the listener and invalidates. updateScale must run once the view
 * has a width, because every pixel-to-second conversion divides by widthPerSecond. Until then
 * onDraw draws nothing.
 */
package com.ralrevel.play.view.videocut

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.Scroller
import androidx.core.content.ContextCompat
import app.ext.dimenToFloat
import com.ralrevel.extensions.dpIntToPx
import logger2.TraceLogger
import pr.ColorRes2
import pr.StyleableRes
import pr.TextStyle2
import kotlin.math.abs

class TimeAxisView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : View(context, attrs, defStyleAttr) {
    /**
     * Flings slower than the platform's minimum fling velocity, in pixels per second, are not
     * animated; handleFling commits the drag instead.
     */
    private val minVelocity: Int by lazy { ViewConfiguration.get(context).scaledMinimumFlingVelocity }
    /**
     * Pixels of scrolling not yet turned into whole seconds; positive values move time forward.
     */
    private var scrollDelta = 0f
    /**
     * Last finger x during a drag, or last Scroller x during a fling; each new position is
     * subtracted from it to get the step in pixels.
     */
    private var lastScrollX = 0f
    /**
     * Second of the day under the horizontal centre of the view; scrolling clamps it to
     * minCurrentSeconds..maxCurrentSeconds.
     */
    var currentTimeSeconds = 0
    /**
     * Lowest centre second reachable by scrolling, chosen so the left edge shows at most
     * offsetStart pixels before second 0; set in updateScale.
     */
    private var minCurrentSeconds = 0
    /**
     * Highest centre second, set the same way at the right edge against dayLastMoment and
     * offsetEnd.
     */
    private var maxCurrentSeconds = 0
    var onTimeAxisScrollChangeListener: OnTimeAxisScrollChangeListener? = null

    private var defaultHeight: Int = 0
    private var backgroundColor: Int = 0
    private var shortMarkLength: Int = 0
    private var longMarkLength: Int = 0
    private var lineStrokeWidth: Float = 0f
    private var lineColor: Int = 0
    /**
     * Seconds spanned by the full view width; half of it lies on each side of the centre.
     */
    private var visibleRangeSeconds: Int = 0
    private var textSize: Float = 0f
    private var textColor: Int = 0
    private var blockHeight: Float = 0f
    private var blockColor: Int = 0
    private var cornerRadius: Float = 0f
    /**
     * Seconds between adjacent tick marks; updateScale and onDraw divide by it.
     */
    private var secondsPerMark: Int = 0
    /**
     * A mark whose second is a multiple of this is drawn with longMarkLength and, while
     * showLongMark is on, only such marks get a label.
     */
    private var longMarkInterval: Int = 0
    /**
     * Pixel spacing per mark and per second, set by updateScale from width, visibleRangeSeconds
     * and secondsPerMark.
     */
    var widthPerMark = 0f
    var widthPerSecond = 0f
    /**
     * First and last second of the visible window, placed visibleRangeSeconds / 2 on each side of
     * currentTimeSeconds by setCurrentTimeSecond.
     */
    var startSecondTime = 0
    var endSecondTime = 0
    /**
     * Top of the video blocks; updateScale centres the blocks vertically.
     */
    var startY: Float = 0.0f
    var showLongMark: Boolean = false
    /**
     * Evaluates to 86399, the upper bound of the axis; the right-hand marks stop here.
     */
    val dayLastMoment = 23 * 3600 + 59 * 60 + 59
    /**
     * Pixels of empty axis allowed before second 0 and after dayLastMoment when scrolling reaches
     * either end.
     */
    var offsetStart: Float = 0f
    var offsetEnd: Float = 0f
    var timeAxisMaxSelectSeconds = 60

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val blockPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    // 存放视频块信息
    private val videoBlockSecondList = mutableListOf<Pair<Int, Int>>()
    /**
     * Rebuilt from videoBlockSecondList on every draw, with x positions measured from
     * startSecondTime at the left edge.
     */
    private val blockRects = mutableListOf<RectF>()

    /**
     * Animates flings; only its x value is read, as per-frame differences in computeScroll.
     */
    private val scroller = Scroller(context)
    private val velocityTracker = VelocityTracker.obtain()

    /**
     * Built-in defaults are set first, then overridden from the XML attributes when there are any,
     * and the resulting colours and sizes are copied into the paints.
     */
    init {
        defaultHeight = 58.dpIntToPx()
        backgroundColor = Color.parseColor("#373636")
        shortMarkLength = 6.dpIntToPx()
        longMarkLength = 10.dpIntToPx()
        lineStrokeWidth = TextStyle2.lineWidth.dimenToFloat()
        lineColor = Color.parseColor("#66FFFFFF")
        visibleRangeSeconds = 60
        textSize = TextStyle2.textSize.dimenToFloat()
        textColor = Color.parseColor("#66FFFFFF")
        blockHeight = TextStyle2.blockHeight.dimenToFloat()
        blockColor = ContextCompat.getColor(context, ColorRes2.blockColor)
        cornerRadius = TextStyle2.cornerRadius.dimenToFloat()
        secondsPerMark = 10
        longMarkInterval = 60
        timeAxisMaxSelectSeconds = 60
        offsetStart = TextStyle2.axisOffset.dimenToFloat()
        offsetEnd = TextStyle2.axisOffset.dimenToFloat()

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, StyleableRes.timeAxis)

            defaultHeight =
                typedArray.getDimensionPixelSize(StyleableRes.timeAxisDefaultHeight, 58.dpIntToPx())
            backgroundColor = typedArray.getColor(StyleableRes.timeAxisBackgroundColor, Color.parseColor("#373636"))
            shortMarkLength =
                typedArray.getDimensionPixelSize(StyleableRes.timeAxisShortMarkLength, 6.dpIntToPx())
            longMarkLength =
                typedArray.getDimensionPixelSize(StyleableRes.timeAxisLongMarkLength, 8.dpIntToPx())
            lineStrokeWidth = typedArray.getDimension(
                StyleableRes.timeAxisLineStrokeWidth,
                TextStyle2.lineWidth.dimenToFloat()
            )
            lineColor = typedArray.getColor(StyleableRes.timeAxisLineColor, Color.parseColor("#66FFFFFF"))
            visibleRangeSeconds = typedArray.getInt(StyleableRes.timeAxisVisibleRangeSeconds, 80)
            textSize = typedArray.getDimension(
                StyleableRes.timeAxisTextSize,
                TextStyle2.textSize.dimenToFloat()
            )
            textColor = typedArray.getColor(StyleableRes.timeAxisTextColor, Color.parseColor("#66FFFFFF"))
            blockHeight = typedArray.getDimension(
                StyleableRes.timeAxisBlockHeight,
                TextStyle2.blockHeight.dimenToFloat()
            )
            blockColor = typedArray.getColor(
                StyleableRes.timeAxisBlockColor,
                ContextCompat.getColor(context, ColorRes2.blockColor)
            )
            cornerRadius = typedArray.getDimension(
                StyleableRes.timeAxisCornerRadius,
                TextStyle2.cornerRadius.dimenToFloat()
            )
            secondsPerMark = typedArray.getInt(StyleableRes.timeAxisSecondsPerMark, 10)
            longMarkInterval = typedArray.getInt(StyleableRes.timeAxisLongMarkInterval, 60)
            // showLongMark stays false when no attributes are passed, and then every mark is short
            // and gets a label.
            showLongMark = typedArray.getBoolean(StyleableRes.timeAxisShowLongMark, true)
            timeAxisMaxSelectSeconds = typedArray.getInt(StyleableRes.timeAxisMaxSelectSeconds, 60)
            typedArray.recycle()
        }
        // 更新画笔属性
        backgroundPaint.color = backgroundColor
        linePaint.color = lineColor
        linePaint.strokeWidth = lineStrokeWidth
        textPaint.color = textColor
        textPaint.textSize = textSize
        blockPaint.color = blockColor
        // Posted so it runs after construction, when layout may have given the view a size;
        // onSizeChanged rescales again on every size change.
        post {
            updateScale()
        }
    }

    // 构建视频块矩形列表
    private fun buildBlockRects() {
        // Blocks lying wholly outside the window are skipped, and a block that only touches an
        // edge counts as outside; the rest are clipped to the window.
        blockRects.clear()
        videoBlockSecondList.forEach { (startSec, endSec) ->
            if (endSec <= startSecondTime || startSec >= endSecondTime) {
                return@forEach
            }
            // Example: window 100..160, widthPerSecond 18, block (90, 110) clips to 100..110 and
            // becomes left 0, right 180.
            val startSecCrop = startSec.coerceAtLeast(startSecondTime)
            val endSecCrop = endSec.coerceAtMost(endSecondTime)
            val rectLeft = (startSecCrop - startSecondTime) * widthPerSecond
            val rectRight = rectLeft + (endSecCrop - startSecCrop) * widthPerSecond
            blockRects.add(RectF(rectLeft, startY, rectRight, startY + blockHeight))
        }
    }

    /**
     * Example: width 1080, visibleRangeSeconds 60 and secondsPerMark 10 give 6 marks across,
     * widthPerMark 180 and widthPerSecond 18. With offsetStart 0, minCurrentSeconds is 540 / 18 =
     * 30, which puts second 0 at the left edge; maxCurrentSeconds is 86399 - 30 = 86369.
     */
    private fun updateScale() {
        widthPerMark = width.toFloat() / (visibleRangeSeconds.toFloat() / secondsPerMark)
        widthPerSecond = widthPerMark / (secondsPerMark)
        startY = (height - blockHeight) / 2
        minCurrentSeconds = ((width / 2 - offsetStart) / widthPerSecond).toInt()
        maxCurrentSeconds = (dayLastMoment - (width / 2 - offsetEnd) / widthPerSecond).toInt()
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateScale()
    }

    override fun computeScroll() {
        // Called by the framework while drawing. Each invalidate from setCurrentTimeSecond brings
        // another draw and another step, so a fling keeps going until the scroller reaches its
        // final x.
        if (scroller.computeScrollOffset()) {
            if (scroller.currX == scroller.finalX) {
                finishScroll()
            } else {
                // The sign rule matches a drag: a fling to the right raises currX and so lowers
                // the time.
                scrollDelta += lastScrollX - scroller.currX
                scrollByDelta()
                lastScrollX = scroller.currX.toFloat()
            }
        }
    }

    /**
     * Clamps to min/maxCurrentSeconds and passes smooth false; setCurrentTimeSecond may still
     * shift the time to respect the end offsets.
     */
    fun scrollByDelta() {
        // Truncates toward zero; the pixels not yet worth a whole second stay in scrollDelta and
        // are carried into the next move. With 10 px per second a 7 px move gives 0 and keeps 7.
        val deltaSeconds = (scrollDelta / widthPerSecond).toInt()
        scrollDelta -= deltaSeconds * widthPerSecond
        currentTimeSeconds += deltaSeconds
        if (currentTimeSeconds < minCurrentSeconds) {
            currentTimeSeconds = minCurrentSeconds
        }
        if (currentTimeSeconds > maxCurrentSeconds) {
            currentTimeSeconds = maxCurrentSeconds
        }
        setCurrentTimeSecond(currentTimeSeconds,false)
    }

    /**
     * Like scrollByDelta, this adds the not yet applied scrollDelta within the min/max clamp, then
     * clears the drag state.
     */
    fun finishScroll() {
        val deltaSeconds = (scrollDelta / widthPerSecond).toInt()
        currentTimeSeconds += deltaSeconds
        if (currentTimeSeconds < minCurrentSeconds) {
            currentTimeSeconds = minCurrentSeconds
        }
        if (currentTimeSeconds > maxCurrentSeconds) {
            currentTimeSeconds = maxCurrentSeconds
        }
        setCurrentTimeSecond(currentTimeSeconds, true)
        // Reset so the next gesture or fling starts from zero.
        lastScrollX = 0f
        scrollDelta = 0f
    }

    fun handleFling(event: MotionEvent) {
        // With 1000 as the unit, velocityX is in pixels per second.
        velocityTracker.computeCurrentVelocity(1000)
        val velocityX = velocityTracker.xVelocity
        if (abs(velocityX) > minVelocity) {
            // The fling starts at scrollX with unbounded x limits, and lastScrollX is set to the
            // same start so the first computeScroll step is a plain difference. Clamping comes
            // from scrollByDelta, not from the scroller.
            scroller.fling(
                scrollX, 0,
                velocityX.toInt(), 0,
                Int.MIN_VALUE, Int.MAX_VALUE, 0, 0
            )
            lastScrollX = scrollX.toFloat()
            invalidate()
        } else {
            finishScroll()
        }
    }

    /**
     * Drops the seconds and pads hours and minutes to two digits. Example: 3725 gives 62 minutes,
     * then hours 1 and minutes 2, so "01:02". Hours are not wrapped at 24.
     */
    fun formatTime(totalSeconds: Int): String {
        var minutes = totalSeconds / 60
        var hours = 0
        if (minutes >= 60) {
            hours = minutes / 60
            minutes %= 60
        }
        val sb = StringBuilder()
        if (hours < 10) sb.append("0" + hours) else sb.append(hours)
        sb.append(":")
        if (minutes < 10) sb.append("0" + minutes) else sb.append(minutes)
        return sb.toString()
    }

    /**
     * Replaces the scale settings and recomputes the pixel scale, leaving currentTimeSeconds as it
     * is.
     */
    fun setConfig(
        visibleRange: Int,
        seconds: Int,
        longInterval: Int,
        longMark: Boolean
    ) {
        visibleRangeSeconds = visibleRange
        secondsPerMark = seconds
        longMarkInterval = longInterval
        showLongMark = longMark
        updateScale()
    }

    /**
     * Moves the centre and recomputes the window. The centre is pulled back when more than
     * offsetStart pixels of the window would lie before second 0, or more than offsetEnd pixels
     * after dayLastMoment. The listener is called on every call with fromScroll true.
     */
    fun setCurrentTimeSecond(seconds: Int, smooth: Boolean = true) {
        currentTimeSeconds = seconds
        startSecondTime = seconds - visibleRangeSeconds / 2
        endSecondTime = seconds + visibleRangeSeconds / 2
        // Example: visibleRangeSeconds 60, widthPerSecond 18, offsetStart 36 and seconds 10 give
        // startSecondTime -20, which is 360 px before zero. The centre moves by (360 - 36) / 18 =
        // 18 to 28, and the window becomes -2..58, leaving exactly 36 px.
        if (startSecondTime < 0 && (0 - startSecondTime) * widthPerSecond > offsetStart) {
            currentTimeSeconds =
                seconds + (((0 - startSecondTime) * widthPerSecond - offsetStart) / widthPerSecond).toInt()
            startSecondTime = currentTimeSeconds - visibleRangeSeconds / 2
            endSecondTime = currentTimeSeconds + visibleRangeSeconds / 2
        }
        if (endSecondTime > dayLastMoment && (endSecondTime - dayLastMoment) * widthPerSecond > offsetEnd) {
            currentTimeSeconds -= (((endSecondTime - dayLastMoment) * widthPerSecond - offsetEnd) / widthPerSecond).toInt()
            startSecondTime = currentTimeSeconds - visibleRangeSeconds / 2
            endSecondTime = currentTimeSeconds + visibleRangeSeconds / 2
        }
        TraceLogger.debug("SMBPlay", "setCurrentTimeSecond currentTimeSeconds=${formatTime(currentTimeSeconds)} startSecondTime=${formatTime(startSecondTime)} endSecondTime=${formatTime(endSecondTime)}")
        onTimeAxisScrollChangeListener?.onTimeAxisScroll(currentTimeSeconds, fromScroll = true)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing, not even the background, is drawn while the centre is at second 0, before
        // updateScale has set a width, or with secondsPerMark 0, which would make the modulo below
        // divide by zero.
        if (currentTimeSeconds == 0 || widthPerSecond == 0f || secondsPerMark == 0) {
            return
        }
        buildBlockRects()
        // 绘制背景
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)
        // 绘制时间块（带圆角）
        blockRects.forEach { rect ->
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, blockPaint)
        }
        val centerX = width / 2f
        val startSec: Int
        val endSec: Int
        // When the centre falls between marks, the nearest marks below and above seed the two
        // loops. For example, centre 47 with 10-second marks gives 40 and 50, drawn 7 and 3
        // seconds from the centre.
        if (currentTimeSeconds % secondsPerMark != 0) {
            startSec = (currentTimeSeconds / secondsPerMark) * secondsPerMark
            endSec = (currentTimeSeconds / secondsPerMark + 1) * secondsPerMark
        } else {
            // When the centre sits on a mark, that mark is drawn here and the loops start one mark
            // away on each side.
            val isLongMark =
                showLongMark && currentTimeSeconds % longMarkInterval == 0
            // Each mark is centred vertically; its label sits 8 dp left of the mark and 18 dp
            // below the mark's lower end.
            val startLong = (height - (if (isLongMark) longMarkLength else shortMarkLength)) / 2f
            val endLong = startLong + (if (isLongMark) longMarkLength else shortMarkLength)
            canvas.drawLine(centerX, startLong, centerX, endLong, linePaint)
            if (isLongMark || !showLongMark) {
                canvas.drawText(
                    formatTime(currentTimeSeconds),
                    centerX - 8.dpIntToPx(),
                    endLong + 18.dpIntToPx(),
                    textPaint
                )
            }
            startSec = currentTimeSeconds - secondsPerMark
            endSec = currentTimeSeconds + secondsPerMark
        }

        // 向左绘制刻度线
        var x = centerX - (currentTimeSeconds - startSec) * widthPerSecond
        var second = startSec
        while (second >= 0) {
            val isLongMark = showLongMark && second % longMarkInterval == 0
            val start = (height - (if (isLongMark) longMarkLength else shortMarkLength)) / 2f
            val end = start + (if (isLongMark) longMarkLength else shortMarkLength)
            canvas.drawLine(x, start, x, end, linePaint)
            if (isLongMark || !showLongMark) {
                canvas.drawText(
                    formatTime(second),
                    (x - 8.dpIntToPx()),
                    end + 18.dpIntToPx(),
                    textPaint
                )
            }
            x -= widthPerMark
            second -= secondsPerMark
        }

        // 向右绘制刻度线
        x = centerX + (endSec - currentTimeSeconds) * widthPerSecond
        second = endSec
        while (second <= dayLastMoment) {
            val isLongMark = showLongMark && second % longMarkInterval == 0
            val start = (height - (if (isLongMark) longMarkLength else shortMarkLength)) / 2f
            val end = start + (if (isLongMark) longMarkLength else shortMarkLength)
            canvas.drawLine(x, start, x, end, linePaint)
            if (isLongMark || !showLongMark) {
                canvas.drawText(
                    formatTime(second),
                    (x - 8.dpIntToPx()),
                    end + 18.dpIntToPx(),
                    textPaint
                )
            }
            x += widthPerMark
            second += secondsPerMark
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width comes from the spec in any mode; height is the exact size when given, otherwise
        // defaultHeight.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        // 处理高度测量
        val finalHeight = when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.EXACTLY -> height
            else -> defaultHeight
        }
        setMeasuredDimension(width, finalHeight)
    }

    /**
     * Dragging left makes x fall, which adds positive pixels and moves time forward. Example:
     * lastScrollX 500 and x 470 add 30 px; at 18 px per second that is 1 second, with 12 px
     * carried over.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        velocityTracker.addMovement(event)
        val x = event.x
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops a running fling so the new drag starts from the time the fling reached.
                scroller.forceFinished(true)
                lastScrollX = x
                scrollDelta = 0f
            }

            MotionEvent.ACTION_MOVE -> {
                scrollDelta += lastScrollX - x
                scrollByDelta()
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Up or cancel either starts a fling from the tracked velocity or commits the
                // remaining delta.
                handleFling(event)
                return false
            }
        }
        // Recorded after down and move, so the next move is measured from here.
        lastScrollX = x
        return true
    }

    /**
     * Returns the internal list typed as read-only, so later changes made through
     * setVideoBlockSecondList show up in it.
     */
    fun getVideoBlockSecondList(): List<Pair<Int, Int>> = videoBlockSecondList

    /**
     * Copies the pairs in; each is read as (start, end) seconds of the day and drawn on the next
     * frame.
     */
    fun setVideoBlockSecondList(list: List<Pair<Int, Int>>) {
        videoBlockSecondList.clear()
        videoBlockSecondList.addAll(list)
        invalidate()
    }

    /**
     * Called by setCurrentTimeSecond on every change of the centre, after clamping.
     */
    interface OnTimeAxisScrollChangeListener {
        /**
         * 时间轴滑动回调
         * @param timeSecond 当前时间（秒，根据0点偏移量计算）
         */
        fun onTimeAxisScroll(timeSecond: Int, fromScroll: Boolean)
    }
}
