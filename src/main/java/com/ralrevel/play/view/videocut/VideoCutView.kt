/*
 * Combines a TimeAxisView with a DragCutView overlaid in a FrameLayout and converts the drag
 * view's handle positions into a selected start and end second on the axis. Handle drags, layout
 * changes and axis scrolls all end in updateSelectedRange. That method maps pixels through the
 * axis centre time and widthPerSecond, then reports the result through selectTimeChangeCallback.
 * setConfig, setTimePicker and setStartSecond work the other way, moving the axis or the handles
 * to show given seconds. The axis is added first, so the drag view is drawn above it.
 */
package com.ralrevel.play.view.videocut

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import logger2.TraceLogger
import pr.StyleableRes

// 主控件：包含TimeAxisView和DragCutView
class VideoCutView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var selectTimeChangeCallback: (
        (startSecond: Int, endSecond: Int, forceSeek: Boolean) -> Unit
    )? = null
) : FrameLayout(context, attrs, defStyleAttr), DragCutView.DragCutCallback,
    TimeAxisView.OnTimeAxisScrollChangeListener {

    /**
     * Two-argument constructor as used by layout inflation; there is no callback until
     * selectTimeChangeCallback is set.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, null)

    private val timeAxisView: TimeAxisView
    private val dragCutView: DragCutView
    /**
     * Last reported selection in seconds of the day; setConfig reads the start to keep it across a
     * change of scale.
     */
    private var selectedStartSecond = 0
    private var selectedEndSecond = 0

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, StyleableRes.timeAxis)
            typedArray.recycle()
        }
        // The axis reads its styling from the same attribute set and reports every centre change
        // back to this view.
        timeAxisView = TimeAxisView(context, attrs, defStyleAttr).apply {
            onTimeAxisScrollChangeListener = this@VideoCutView
        }
        addView(timeAxisView)

        dragCutView = DragCutView(context, attrs, defStyleAttr).apply {
            // The drag view receives the axis instance and reports its drags back here.
            this.timeAxisView = this@VideoCutView.timeAxisView
            dragCutCallback = this@VideoCutView
        }
        addView(dragCutView)
    }

    /**
     * A pixel x maps to currentTimeSeconds + (x - width / 2) / widthPerSecond. Example: width
     * 1080, widthPerSecond 18, centre 1000 and left 360 give 990. The start is clamped at 0 and
     * the end at dayLastMoment before truncation.
     */
    private fun updateSelectedRange(selectedLeft: Float, selectedRight: Float, forceSeek: Boolean) {
        selectedStartSecond = (timeAxisView.currentTimeSeconds +
                (selectedLeft - timeAxisView.width / 2) /
                timeAxisView.widthPerSecond)
            .coerceAtLeast(0f)
            .toInt()
        selectedEndSecond = (timeAxisView.currentTimeSeconds +
                (selectedRight - timeAxisView.width / 2) /
                timeAxisView.widthPerSecond)
            .coerceAtMost(timeAxisView.dayLastMoment.toFloat())
            .toInt()
        selectTimeChangeCallback?.invoke(selectedStartSecond, selectedEndSecond, forceSeek)
    }

    // DragCutCallback 实现
    override fun onDragMove(dragCutType: DragCutView.DragCutType, selectedLeft: Float, selectedRight: Float) {
        updateSelectedRange(selectedLeft, selectedRight, false)
    }

    override fun onLayoutChanged(selectedLeft: Float, selectedRight: Float) {
        updateSelectedRange(selectedLeft, selectedRight, true)
    }

    override fun onDragStart(dragCutType: DragCutView.DragCutType, selectedLeft: Float, selectedRight: Float) {
        updateSelectedRange(selectedLeft, selectedRight, false)
    }

    override fun onDragEnd(dragCutType: DragCutView.DragCutType, selectedLeft: Float, selectedRight: Float) {
        updateSelectedRange(selectedLeft, selectedRight, true)
    }


    /**
     * After a scroll the drag view is redrawn and its handle edges re-read, so the same pixels now
     * stand for different seconds; fromScroll is passed on as forceSeek.
     */
    override fun onTimeAxisScroll(timeSecond: Int, fromScroll: Boolean) {
        dragCutView.redraw()
        val selectedLeft = dragCutView.getLeftHandleRight()
        val selectedRight = dragCutView.getRightHandleLeft()
        updateSelectedRange(selectedLeft, selectedRight, fromScroll)
    }

    fun getVideoBlockSecondList(): List<Pair<Int, Int>> {
        return timeAxisView.getVideoBlockSecondList()
    }

    // 对外暴露 setConfig 方法
    fun setConfig(
        timeDuration: Int,
        maxSelectSeconds: Int,
        secondsPerMark: Int,
        showLongLine: Boolean,
        resetDragCutView: Boolean,
    ) {
        // Keeps the selection across a change of scale by reading the start's distance from the
        // centre line and the pixel span before the axis is reconfigured. Long marks fall on every
        // fifth mark.
        TraceLogger.debug("SMBPlay","VideoCutView setConfig timeDuration=$timeDuration maxSelectSeconds=$maxSelectSeconds secondsPerMark=$secondsPerMark showLongLine=$showLongLine resetDragCutView=$resetDragCutView")
        // 需要恢复拖拉控件位置和宽度
        val currentSelectedLeft = dragCutView.getLeftHandleRight()
        val currentSelectedRight = dragCutView.getRightHandleLeft()
        // 保存切割控件左边界到刻度中心线的距离
        val dragCutCenterLineDistance = timeAxisView.width / 2 - currentSelectedLeft
        timeAxisView.setConfig(
            visibleRange = timeDuration,
            seconds = secondsPerMark,
            longInterval = secondsPerMark * 5,
            longMark = showLongLine,
        )
        // The old pixel span is divided by the new widthPerSecond. Example: handles 300 px apart
        // at a new scale of 10 px per second give 30 seconds.
        val showSecondTimeDelta = (currentSelectedRight - currentSelectedLeft) /
                timeAxisView.widthPerSecond
        dragCutView.maxSelectSeconds = maxSelectSeconds
        if (resetDragCutView) {
            dragCutView.layoutHandles()
        } else {
            // 时间轴滚动会回调并改写 selectedStartSecond，先保存原值
            val startSecond = selectedStartSecond
            // Centre time that puts the old start second the same number of pixels left of centre
            // under the new scale. Example: start 990, distance 180 px and 10 px per second give
            // 1008.
            val currentStartSecond = startSecond.let {
                it + dragCutCenterLineDistance / timeAxisView.widthPerSecond
            }
            timeAxisView.setCurrentTimeSecond(currentStartSecond.toInt(), true)
            // The end is the start plus the span, capped at maxSelectSeconds.
            setTimePicker(
                startSecond,
                if (showSecondTimeDelta > maxSelectSeconds) {
                    startSecond + maxSelectSeconds
                } else {
                    (startSecond + showSecondTimeDelta).toInt()
                }
            )
        }
    }

    /**
     * Moves the handles, stores the range and reports it with forceSeek true.
     */
    fun setTimePicker(startTimeSecond: Int, endTimeSecond: Int) {
        TraceLogger.debug("SMBPlay","VideoCutView setTimePicker startTimeSecond=${timeAxisView.formatTime(startTimeSecond)} endTimeSecond=${timeAxisView.formatTime(endTimeSecond)}")
        dragCutView.updateRange(startTimeSecond, endTimeSecond)
        selectedStartSecond = startTimeSecond
        selectedEndSecond = endTimeSecond
        selectTimeChangeCallback?.invoke(startTimeSecond, selectedEndSecond, true)
    }

    // 布局子控件
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val totalWidth = right - left
        // DragCutView 从顶部开始布局
        dragCutView.layout(0, 0, totalWidth, dragCutView.measuredHeight)
        // TimeAxisView 从 timeAxisBandTop 开始布局
        val timeAxisTop = dragCutView.timeAxisBandTop
        timeAxisView.layout(0, timeAxisTop, totalWidth, timeAxisTop + timeAxisView.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Each child is measured with the parent's own specs, so each may take the full size
        // offered.
        for (i in 0 until childCount) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun setCurrentProgress(progress: Int) {
        dragCutView.currentProgress = progress
    }

    fun setStartSecond(startSecond: Int) {
        TraceLogger.debug("SMBPlay","VideoCutView setStartSecond startSecond=${timeAxisView.formatTime(startSecond)}")
        // Picks the centre second that places startSecond at the left handle's right edge, clamped
        // to 0..dayLastMoment. Example: a handle edge at 360 in a 1080-wide view at 18 px per
        // second puts the centre 10 seconds after startSecond.
        val calc = {
            val currentSecond = startSecond +
                    (dragCutView.width / 2 - dragCutView.getLeftHandleRight()) /
                    timeAxisView.widthPerSecond
            val currentSecondBound = currentSecond
                .coerceAtLeast(0f)
                .toInt()
                .coerceAtMost(timeAxisView.dayLastMoment)
                .toInt()
            timeAxisView.setCurrentTimeSecond(currentSecondBound)
            dragCutView.refreshVideoBlocks()
            TraceLogger.debug("SMBPlay","VideoCutView setStartSecond currentSecond=${timeAxisView.formatTime(currentSecondBound)}")
        }
        // Until the drag view has a width its handle positions give no usable offset, so the work
        // is posted to run later.
        if (dragCutView.width > 0) {
            calc()
        } else {
            dragCutView.post {
                calc()
            }
        }
    }

    /**
     * Forwarded to the axis, which draws the blocks on its next frame.
     */
    fun setVideoBlockSecondList(list: List<Pair<Int, Int>>) {
        timeAxisView.setVideoBlockSecondList(list)
    }
}
