/*
 * A two-child row that slides its content left by scrolling, revealing an action view laid out
 * just past its right edge. Horizontal drags beyond the touch slop are intercepted and move
 * scrollX between 0 and the action width; on release, fling speed or drag distance decides whether
 * open or close animates the rest. isOpen changes as soon as an animation starts, not when it
 * ends.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.View
import android.view.ViewGroup
import android.widget.Scroller

class SwipeRevealLayout : ViewGroup {
    protected constructor() : super(null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    private var contentView: View? = null
    private var actionView: View? = null
    private var isOpen = false
    private var lastTouchX = 0f
    private var isDragging = false
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private var maxFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity
    private var velocityTracker: VelocityTracker = VelocityTracker.obtain()

    interface OnSwipeListener

    private var revealWidth = 0

    /**
     * Builds a new 300 ms Scroller from the current scrollX and re-posts a ScrollRunnable each
     * frame until the scroll finishes; only x moves.
     */
    private fun animateScrollTo(x: Int, y: Int) {
        val startX = scrollX
        val scroller = Scroller(context)
        scroller.startScroll(startX, y, x - startX, 0, 300)
        invalidate()
        postOnAnimation(ScrollRunnable(scroller))
    }

    fun close() {
        if (!isOpen) return
        animateScrollTo(0, 0)
        isOpen = false
    }

    fun open() {
        if (isOpen) return
        animateScrollTo(revealWidth, 0)
        isOpen = true
    }

    private inner class ScrollRunnable(private val scroller: Scroller) : Runnable {
        override fun run() {
            if (scroller.isFinished) return
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.currX, scroller.currY)
                this@SwipeRevealLayout.postOnAnimation(this)
            }
        }
    }

    protected override fun getChildDrawingOrder(childCount: Int, drawingIndex: Int): Int {
        // 强制逆序绘制
        return if (drawingIndex == 0) 1 else 0
    }

    protected override fun onFinishInflate() {
        super.onFinishInflate()
        require(childCount == 2) { "SwipeRevealLayout must have exactly 2 children" }
        contentView = getChildAt(0)
        actionView = getChildAt(1)
    }

    /**
     * DOWN is never intercepted, so children still get taps; once a move passes the slop the
     * gesture is taken over and later events go to onTouchEvent. lastTouchX is not updated here,
     * so the first drag step covers the whole distance since DOWN.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = ev.x
                isDragging = false
                velocityTracker.clear()
                velocityTracker.addMovement(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX: Float = ev.x - lastTouchX
                if (Math.abs(deltaX) > touchSlop) {
                    isDragging = true
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * The action child sits from x = width to width plus its measured width, off-screen until
     * scrollX grows; that measured width becomes the farthest drag or open position.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        contentView?.layout(
            0, 0, width, height
        )
        actionView?.layout(
            width, 0,
            width + actionView!!.measuredWidth, height
        )
        revealWidth = actionView!!.measuredWidth
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children are measured with the parent's specs, and this view takes the spec sizes
        // whatever their mode.
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        velocityTracker.addMovement(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val deltaX: Float = ev.x - lastTouchX
                if (!isDragging && Math.abs(deltaX) > touchSlop) {
                    isDragging = true
                }
                if (isDragging) {
                    // A finger moving left gives a negative deltaX and raises scrollX; e.g.
                    // scrollX 40 and a 30px leftward move give 70, clamped to 0..revealWidth.
                    val newScrollX: Int = scrollX - deltaX.toInt()
                    scrollTo(newScrollX.coerceIn(0, revealWidth), scrollY)
                    lastTouchX = ev.x
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (isDragging) {
                // Velocity is in pixels per second, capped at the system maximum.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                val velocityX: Float = velocityTracker.xVelocity
                // A fling to the left opens; otherwise open when dragged past half the reveal width
                val shouldOpen: Boolean =
                    if (Math.abs(velocityX) > minFlingVelocity) !(velocityX > 0) else scrollX > revealWidth / 2
                // E.g. with revealWidth 200 and a release below fling speed, scrollX 120 opens and
                // 90 closes.
                if (shouldOpen) open() else close()
                isDragging = false
            }
        }
        // Returning true keeps this view receiving the rest of the gesture even when no child
        // handled DOWN.
        return true
    }

    fun setOnSwipeListener(listener: OnSwipeListener) {
        // 可扩展回调实现
    }
}
