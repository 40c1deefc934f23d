/*
 * Shows a day name beside a time-span progress bar by inflating a layout into itself and keeping
 * references to its name label and its progress view. The name comes from an XML attribute at
 * construction, and schedule data is passed on to the progress view.
 */
package com.ralrevel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.ralrevel.common.LayoutIds
import com.ralrevel.common.StyleableAttrs
import com.ralrevel.common.ViewIds

/**
 * @Function 本周时间进度
 * 星期名称 + 时间段进度条
 */
class ScheduleTimeWeekView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var weekName: String? = null

    private var nameView: TextView? = null
    private var progressView: ScheduleTimeWeekProgressView? = null

    init {
        try {
            // A failure while reading attributes is printed, and construction goes on with a null
            // name.
            context.obtainStyledAttributes(attrs, StyleableAttrs.ScheduleTimeWeekView).run {
                weekName = getString(StyleableAttrs.ScheduleTimeWeekView_weekName)
                recycle()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        LayoutInflater
            .from(context)
            .inflate(LayoutIds.layout_schedule_time_week, this, true).run {
                nameView = findViewById<TextView?>(ViewIds.tv_week_name)
                progressView = findViewById<ScheduleTimeWeekProgressView>(ViewIds.schedule_progress)

                // A null or empty name leaves the label's text as the layout set it.
                if (weekName != null && weekName != "") nameView?.let {
                    it.text = weekName ?: ""
                }
            }
        setupViews()
    }


    private fun setupViews() {

    }


    private fun setWeekName(weekName: String?) {
        this.weekName = weekName
        // Unlike the init path, this sets the label's hint, not its text.
        this.nameView?.hint = weekName ?: ""
    }

    fun setOnCommonItemClickListener(listener: CommonItemClickListener) {
    }

    abstract class CommonItemClickListener {

    }

    fun setScheduleMap(scheduleMap: HashMap<Int, Int>?) {
        // If the progress view was not found in the layout, the call does nothing.
        progressView?.setScheduleMap(scheduleMap)
    }
}
