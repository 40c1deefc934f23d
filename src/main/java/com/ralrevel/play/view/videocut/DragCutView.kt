package com.ralrevel.play.view.videocut

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.ralrevel.extensions.dpIntToPx

/**
 * The selection frame of the video cut screen, drawn over the time axis: a left and a right handle
 * joined by a top and a bottom bar, with the part outside the selection dimmed and the playing
 * position as a line. Dragging a handle moves that edge (the selection keeps at least one second
 * and at most maxSelectSeconds of the axis); touches elsewhere fall through to the time axis, which
 * scrolls. Edges are reported in pixels of this view: the left handle's right side and the right
 * handle's left side.
 */
class DragCutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    enum class DragCutType {
        LEFT,
        RIGHT
    }

    interface DragCutCallback {
        fun onDragStart(dragCutType: DragCutType, selectedLeft: Float, selectedRight: Float)
        fun onDragMove(dragCutType: DragCutType, selectedLeft: Float, selectedRight: Float)
        fun onDragEnd(dragCutType: DragCutType, selectedLeft: Float, selectedRight: Float)
        fun onLayoutChanged(selectedLeft: Float, selectedRight: Float)
    }

    /** The axis below, whose scale turns seconds into pixels. */
    var timeAxisView: TimeAxisView? = null
    var dragCutCallback: DragCutCallback? = null

    /** The longest selection, in seconds of the axis. */
    var maxSelectSeconds = 60

    /** The playing position in seconds of the day; drawn while it lies in the selection. */
    var currentProgress = -1
        set(value) {
            field = value
            invalidate()
        }

    private val handleWidth = 12.dpIntToPx().toFloat()
    private val barHeight = 3.dpIntToPx()

    /** Where the time axis starts below the frame's top bar. */
    val timeAxisBandTop: Int
        get() = barHeight

    private var leftHandleLeft = 0f
    private var rightHandleRight = 0f
    private var laidOut = false
    private var dragging: DragCutType? = null
    private var lastX = 0f

    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF1E88E5") }
    private val shadePaint = Paint().apply { color = Color.parseColor("#80000000") }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = 2.dpIntToPx().toFloat()
    }

    fun getLeftHandleRight(): Float = leftHandleLeft + handleWidth

    fun getRightHandleLeft(): Float = rightHandleRight - handleWidth

    /** Puts the frame back in the middle, as wide as maxSelectSeconds allows, and reports it. */
    fun layoutHandles() {
        if (width == 0) return
        val maxWidth = width - 2 * handleWidth
        val selectWidth = maxSelectPixels().coerceAtMost(maxWidth)
        leftHandleLeft = (width - selectWidth) / 2f - handleWidth
        rightHandleRight = leftHandleLeft + selectWidth + 2 * handleWidth
        invalidate()
        dragCutCallback?.onLayoutChanged(getLeftHandleRight(), getRightHandleLeft())
    }

    /** Moves the edges to the given seconds of the axis (at its current scale and position). */
    fun updateRange(startSecond: Int, endSecond: Int) {
        val axis = timeAxisView ?: return
        if (width == 0) {
            post { updateRange(startSecond, endSecond) }
            return
        }
        val centre = width / 2f
        val left = centre + (startSecond - axis.currentTimeSeconds) * axis.widthPerSecond
        val right = centre + (endSecond - axis.currentTimeSeconds) * axis.widthPerSecond
        leftHandleLeft = (left - handleWidth).coerceAtMost(width - 2 * handleWidth).coerceAtLeast(0f)
        rightHandleRight = (right + handleWidth).coerceAtMost(width.toFloat()).coerceAtLeast(leftHandleLeft + 2 * handleWidth)
        laidOut = true
        invalidate()
    }

    fun redraw() {
        invalidate()
    }

    /** The record blocks are drawn by the axis: it is redrawn with the frame. */
    fun refreshVideoBlocks() {
        timeAxisView?.invalidate()
        invalidate()
    }

    private fun maxSelectPixels(): Float {
        val perSecond = timeAxisView?.widthPerSecond ?: 0f
        return if (perSecond > 0f) maxSelectSeconds * perSecond else width / 2f
    }

    private fun minSelectPixels(): Float = (timeAxisView?.widthPerSecond ?: 0f).coerceAtLeast(1f)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (!laidOut && width > 0) {
            laidOut = true
            layoutHandles()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height.toFloat()
        canvas.drawRect(0f, 0f, leftHandleLeft, h, shadePaint)
        canvas.drawRect(rightHandleRight, 0f, width.toFloat(), h, shadePaint)
        canvas.drawRect(leftHandleLeft, 0f, getLeftHandleRight(), h, framePaint)
        canvas.drawRect(getRightHandleLeft(), 0f, rightHandleRight, h, framePaint)
        canvas.drawRect(getLeftHandleRight(), 0f, getRightHandleLeft(), barHeight.toFloat(), framePaint)
        canvas.drawRect(getLeftHandleRight(), h - barHeight, getRightHandleLeft(), h, framePaint)
        val axis = timeAxisView ?: return
        if (currentProgress >= 0 && axis.widthPerSecond > 0f) {
            val x = width / 2f + (currentProgress - axis.currentTimeSeconds) * axis.widthPerSecond
            if (x in getLeftHandleRight()..getRightHandleLeft()) {
                canvas.drawLine(x, barHeight.toFloat(), x, h - barHeight, progressPaint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = when (event.x) {
                    in leftHandleLeft - handleWidth..getLeftHandleRight() -> DragCutType.LEFT
                    in getRightHandleLeft()..rightHandleRight + handleWidth -> DragCutType.RIGHT
                    else -> null
                }
                val type = dragging ?: return false
                parent?.requestDisallowInterceptTouchEvent(true)
                lastX = event.x
                dragCutCallback?.onDragStart(type, getLeftHandleRight(), getRightHandleLeft())
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val type = dragging ?: return false
                moveEdge(type, event.x - lastX)
                lastX = event.x
                dragCutCallback?.onDragMove(type, getLeftHandleRight(), getRightHandleLeft())
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val type = dragging ?: return false
                dragging = null
                dragCutCallback?.onDragEnd(type, getLeftHandleRight(), getRightHandleLeft())
                return true
            }
        }
        return dragging != null
    }

    private fun moveEdge(type: DragCutType, dx: Float) {
        val selected = getRightHandleLeft() - getLeftHandleRight()
        if (type == DragCutType.LEFT) {
            val newLeft = (leftHandleLeft + dx).coerceAtLeast(0f)
            val newSelected = (selected - (newLeft - leftHandleLeft)).coerceAtMost(maxSelectPixels()).coerceAtLeast(minSelectPixels())
            leftHandleLeft = getRightHandleLeft() - newSelected - handleWidth
        } else {
            val newRight = (rightHandleRight + dx).coerceAtMost(width.toFloat())
            val newSelected = (selected + (newRight - rightHandleRight)).coerceAtMost(maxSelectPixels()).coerceAtLeast(minSelectPixels())
            rightHandleRight = getLeftHandleRight() + newSelected + handleWidth
        }
        invalidate()
    }
}
