/*
 * A RelativeLayout wrapping a seek bar and a time label. setProgress moves the bar and, once
 * startSeconds is known, shows the absolute time for that position using startCalendar and format.
 * Seek listeners are passed straight to the inner seek bar.
 */
package com.galtedex.core.ui.video

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import java.text.SimpleDateFormat
import java.util.Calendar

class HorizontalSeekbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private var startSeconds: Int? = null

    private lateinit var seekBar: AppCompatSeekBar

    lateinit var startCalendar: Calendar
        private set

    @get:SuppressLint("SimpleDateFormat")
    lateinit var format: SimpleDateFormat
        private set
    private lateinit var timeText: TextView

    var seekTimeStamp: Int = 0
    var seeking: Boolean = false

    fun setOnSeekBarChangeListener(callback: SeekBar.OnSeekBarChangeListener) {
        seekBar.setOnSeekBarChangeListener(callback)
    }

    fun setProgress(progress: Int) {
        seekBar.setProgress(progress)
        // With startSeconds null only the bar moves; otherwise the sum in seconds becomes epoch
        // milliseconds, so startSeconds 3600 and progress 30 give 3,630,000 ms before formatting.
        startSeconds?.also {
            startCalendar.setTimeInMillis((it + progress) * 1000L)
            timeText.setText(format.format(startCalendar.getTime()))
        }
    }
}
