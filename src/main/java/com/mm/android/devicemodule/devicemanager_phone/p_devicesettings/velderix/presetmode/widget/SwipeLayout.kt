package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.presetmode.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * A list row that slides to show its action: child 0 is the action (the schedule row's delete),
 * laid at the right edge under child 1, the row's content. Dragging the content left shows the
 * action; a release past half of the action's width leaves it open, else the row closes.
 */
class SwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var startOffset = 0f

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount != 2) throw IllegalStateException("SwipeLayout holds the action and the content")
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val action = getChildAt(0)
        action.layout(width - action.measuredWidth, 0, width, height)
    }

    private fun actionWidth() = getChildAt(0).width.toFloat()

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                startOffset = getChildAt(1).translationX
            }
            MotionEvent.ACTION_MOVE -> if (Math.abs(ev.x - downX) > touchSlop) {
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val content = getChildAt(1)
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE ->
                content.translationX = (startOffset + ev.x - downX).coerceIn(-actionWidth(), 0f)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                if (content.translationX < -actionWidth() / 2) open() else close()
        }
        return true
    }

    fun open() {
        getChildAt(1).animate().translationX(-actionWidth()).start()
    }

    fun close() {
        getChildAt(1).animate().translationX(0f).start()
    }
}
