/*
 * A bold, centered text view used as a weekday toggle. At creation it reads its week value from a
 * styled attribute and applies the normal style. Setting weekSelected switches the background and
 * text color. Clicks reach the listener only after setListener is called, and each click passes
 * this view and the current week value.
 */
package com.ralrevel.device_set.ui.activity.schedule.edit

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import resources4.ColorIds
import resources4.DrawableIds
import resources4.ResStyleable

class ScheduleWeekButtonTextView(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : AppCompatTextView(context, attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    interface OnWeekButtonClickListener {
        fun onWeekClick(sender: ScheduleWeekButtonTextView, week: Int)
    }

    private var listener: OnWeekButtonClickListener? = null
    /**
     * Stays -1 when the attribute is absent and setWeekValue has not been called.
     */
    private var weekValue: Int = -1

    /**
     * Setting this only restyles the view. Clicks do not toggle it and it does not notify the
     * listener, so the caller must set it.
     */
    var weekSelected: Boolean = false
        set(value) {
            field = value
            val color: Int
            if (value) {
                setBackgroundResource(DrawableIds.bgWeekButtonSelected)
                gravity = Gravity.CENTER
                color = ColorIds.weekButtonSelectedText
            } else {
                setBackgroundResource(DrawableIds.bgWeekButtonNormal)
                gravity = Gravity.CENTER
                color = ColorIds.weekButtonNormalText
            }

            setTextColor(ContextCompat.getColor(context, color))
        }

    init {
        // If any step here throws, the remaining default styling in this block is skipped.
        try {
            val typedArray = context.obtainStyledAttributes(attrs, ResStyleable.scheduleWeekButtonTextView)
            weekValue = typedArray.getInt(ResStyleable.scheduleWeekButtonTextViewWeekValue, -1)
            typedArray.recycle()
            setBackgroundResource(DrawableIds.bgWeekButtonNormal)
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, ColorIds.weekButtonNormalText))
            setTypeface(Typeface.DEFAULT_BOLD)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setWeekValue(weekValue: Int) {
        this.weekValue = weekValue
    }

    fun setListener(listener: OnWeekButtonClickListener) {
        this.listener = listener
        // The lambda reads weekValue at click time, so a later setWeekValue takes effect. Calling
        // setListener again replaces both the listener and the click handler.
        setOnClickListener {
            this.listener?.onWeekClick(this, this.weekValue)
        }
    }
}
