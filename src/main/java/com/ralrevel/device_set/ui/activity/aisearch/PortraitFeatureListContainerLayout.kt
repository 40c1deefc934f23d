package com.ralrevel.device_set.ui.activity.aisearch

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

/**
 * The sheet under a taken picture that lists the objects found in it. With dragging enabled it is
 * pulled up and down by a vertical drag, between showing its whole visible height and its resting
 * place (the translation it was given).
 */
class PortraitFeatureListContainerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var dragEnabled = false
    private var visibleHeight = 0
    private var restTranslation = 0f
    private var lastY = 0f

    init {
        orientation = VERTICAL
    }

    fun setPortraitDragEnabled(enabled: Boolean) {
        dragEnabled = enabled
        restTranslation = translationY
    }

    /** The height of the panel that the sheet moves in: it is pulled up at most that far. */
    fun setVisibleHeight(height: Int) {
        visibleHeight = height
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!dragEnabled) return super.onInterceptTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastY = ev.rawY
            MotionEvent.ACTION_MOVE -> return Math.abs(ev.rawY - lastY) > 8 * resources.displayMetrics.density
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!dragEnabled) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastY = event.rawY
            MotionEvent.ACTION_MOVE -> {
                val top = (restTranslation - visibleHeight + height).coerceAtMost(restTranslation)
                translationY = (translationY + event.rawY - lastY).coerceIn(top, restTranslation)
                lastY = event.rawY
            }
        }
        return true
    }
}
