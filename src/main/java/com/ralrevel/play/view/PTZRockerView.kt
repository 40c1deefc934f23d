package com.ralrevel.play.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * The PTZ direction pad: a round pad drawn from a frame, a rocker background and an overlay, with
 * a pressed image for each of the four arrows. A touch reports the direction under the finger to
 * the listener: onStart on touch down, onDirection whenever the direction changes, onClick with
 * PRESS_LONG once the press is held (and again for each new direction while held), onClick with
 * PRESS_SHORT when a tap is released, and onFinish when the finger lifts. A locked or disabled pad
 * takes no touches.
 */
class PTZRockerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    enum class Direction {
        DIRECTION_UP,
        DIRECTION_DOWN,
        DIRECTION_LEFT,
        DIRECTION_RIGHT,
        DIRECTION_UP_LEFT,
        DIRECTION_UP_RIGHT,
        DIRECTION_DOWN_LEFT,
        DIRECTION_DOWN_RIGHT,
        DIRECTION_CENTER
    }

    /** DIRECTION_4 reports up, down, left and right only; DIRECTION_8 the diagonals too. */
    enum class DirectionMode {
        DIRECTION_4,
        DIRECTION_8
    }

    enum class ClickType {
        PRESS_LONG,
        PRESS_SHORT
    }

    interface DirectionListener {
        fun onStart()
        fun onDirection(direction: Direction?)
        fun onClick(direction: Direction?, type: ClickType?)
        fun onFinish()
    }

    /** The same events as DirectionListener, with the click named onDirectionClick. */
    interface PlayerAbility {
        fun onStart()
        fun onDirection(direction: Direction?)
        fun onDirectionClick(direction: Direction?, clickType: ClickType?)
        fun onFinish()
    }

    private var directionMode = DirectionMode.DIRECTION_8
    private var listener: DirectionListener? = null
    private var locked = false

    private var frameDrawable: Drawable? = null
    private var rockerDrawable: Drawable? = null
    private var overlayDrawable: Drawable? = null
    private var upPressed: Drawable? = null
    private var downPressed: Drawable? = null
    private var leftPressed: Drawable? = null
    private var rightPressed: Drawable? = null

    private var currentDirection: Direction? = null
    private var longPressed = false
    private val longPressRunnable = Runnable {
        longPressed = true
        listener?.onClick(currentDirection, ClickType.PRESS_LONG)
    }

    fun setDirectionMode(mode: DirectionMode, listener: DirectionListener?) {
        directionMode = mode
        this.listener = listener
    }

    fun setLocked(locked: Boolean) {
        this.locked = locked
        if (locked) finishTouch()
    }

    fun setFrameRes(res: Int, invalidateNow: Boolean) {
        frameDrawable = load(res, invalidateNow)
    }

    fun setRockerRes(res: Int, invalidateNow: Boolean) {
        rockerDrawable = load(res, invalidateNow)
    }

    fun setOverlayRes(res: Int, invalidateNow: Boolean) {
        overlayDrawable = load(res, invalidateNow)
    }

    fun setUpPressedRes(res: Int, invalidateNow: Boolean) {
        upPressed = load(res, invalidateNow)
    }

    fun setDownPressedRes(res: Int, invalidateNow: Boolean) {
        downPressed = load(res, invalidateNow)
    }

    fun setLeftPressedRes(res: Int, invalidateNow: Boolean) {
        leftPressed = load(res, invalidateNow)
    }

    fun setRightPressedRes(res: Int, invalidateNow: Boolean) {
        rightPressed = load(res, invalidateNow)
    }

    private fun load(res: Int, invalidateNow: Boolean): Drawable? {
        val drawable = if (res == 0) null else ContextCompat.getDrawable(context, res)
        if (invalidateNow) invalidate()
        return drawable
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawFull(canvas, frameDrawable)
        drawFull(canvas, rockerDrawable)
        val direction = currentDirection
        if (direction != null) {
            if (direction.name.contains("UP")) drawFull(canvas, upPressed)
            if (direction.name.contains("DOWN")) drawFull(canvas, downPressed)
            if (direction.name.contains("LEFT")) drawFull(canvas, leftPressed)
            if (direction.name.contains("RIGHT")) drawFull(canvas, rightPressed)
        }
        drawFull(canvas, overlayDrawable)
    }

    private fun drawFull(canvas: Canvas, drawable: Drawable?) {
        drawable ?: return
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (locked || !isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                longPressed = false
                listener?.onStart()
                updateDirection(event)
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout().toLong())
            }
            MotionEvent.ACTION_MOVE -> {
                val previous = currentDirection
                updateDirection(event)
                if (longPressed && currentDirection != previous) {
                    listener?.onClick(currentDirection, ClickType.PRESS_LONG)
                }
            }
            MotionEvent.ACTION_UP -> {
                if (!longPressed) {
                    listener?.onClick(currentDirection, ClickType.PRESS_SHORT)
                }
                finishTouch()
            }
            MotionEvent.ACTION_CANCEL -> finishTouch()
        }
        return true
    }

    private fun finishTouch() {
        removeCallbacks(longPressRunnable)
        val wasTouched = currentDirection != null
        currentDirection = null
        longPressed = false
        invalidate()
        if (wasTouched) listener?.onFinish()
    }

    private fun updateDirection(event: MotionEvent) {
        val direction = directionAt(event.x - width / 2f, event.y - height / 2f)
        if (direction != currentDirection) {
            currentDirection = direction
            listener?.onDirection(direction)
            invalidate()
        }
    }

    /** The inner quarter of the radius is the centre; outside it the angle picks the direction. */
    private fun directionAt(dx: Float, dy: Float): Direction {
        val radius = minOf(width, height) / 2f
        if (hypot(dx, dy) < radius / 4) return Direction.DIRECTION_CENTER
        // Degrees clockwise from the right, with y growing downwards.
        val angle = (Math.toDegrees(atan2(dy, dx).toDouble()) + 360) % 360
        return if (directionMode == DirectionMode.DIRECTION_4) {
            when {
                angle < 45 || angle >= 315 -> Direction.DIRECTION_RIGHT
                angle < 135 -> Direction.DIRECTION_DOWN
                angle < 225 -> Direction.DIRECTION_LEFT
                else -> Direction.DIRECTION_UP
            }
        } else {
            when {
                angle < 22.5 || angle >= 337.5 -> Direction.DIRECTION_RIGHT
                angle < 67.5 -> Direction.DIRECTION_DOWN_RIGHT
                angle < 112.5 -> Direction.DIRECTION_DOWN
                angle < 157.5 -> Direction.DIRECTION_DOWN_LEFT
                angle < 202.5 -> Direction.DIRECTION_LEFT
                angle < 247.5 -> Direction.DIRECTION_UP_LEFT
                angle < 292.5 -> Direction.DIRECTION_UP
                else -> Direction.DIRECTION_UP_RIGHT
            }
        }
    }
}
