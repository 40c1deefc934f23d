/*
 * A RelativeLayout that consumes every touch: both dispatchTouchEvent and onTouchEvent return true
 * without calling super, so children never receive events and none are passed on. Callers can only
 * read seekTime, progress and format, and setScreen records the orientation.
 */
package com.galtedex.core.ui.video

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ProgressBar
import android.widget.RelativeLayout
import java.text.SimpleDateFormat

class FlingProgressControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private lateinit var progressBar: ProgressBar

    @get:SuppressLint("SimpleDateFormat")
    lateinit var format: SimpleDateFormat
        private set
    var seekTime = 0
        private set
    var progress = 0
        private set
    var landscape: Boolean

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }

    fun setScreen(landscape: Boolean) {
        this.landscape = landscape
        // The isInitialized check lets setScreen run before progressBar is assigned; in portrait
        // the bar is left unchanged.
        if (landscape && ::progressBar.isInitialized) {
            progressBar.setVisibility(GONE)
        }
    }

    init {
        landscape = false
    }
}
