/*
 * A compound LinearLayout that inflates a calendar screen with a title bar, a month header with
 * previous and next arrows, a week label and the library CalendarView, and registers itself as
 * that view's month, selection and click listener. Construction reads optional XML attributes for
 * view mode, title and colours, looks up the child views, applies the colours, and then switches
 * to week-only or month-only mode. Month changes write a "yyyy/MM" header through the shared
 * DateFormatHelper, selections record year, month and day, and arrow clicks page the calendar.
 */
package com.galtedex.core.ui.calendar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarLayout
import com.haibin.calendarview.CalendarView
import com.ralrevel.common.EventIconRes
import com.ralrevel.common.LayoutIds
import com.ralrevel.common.StyleableAttrs
import com.ralrevel.common.ViewIds
import com.galtedex.core.ui.title.CommonTitle
import com.galtedex.core.utils.StatusBarUtils2

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PlayBackCalendarView(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet), CalendarView.OnCalendarSelectListener,
    CalendarView.OnMonthChangeListener, View.OnClickListener {
    companion object {
        /**
         * One helper is shared by every instance. Each call builds its own SimpleDateFormat, so no
         * formatter state is shared between calls.
         */
        val dateFormatter = DateFormatHelper()
    }

    private var context: Context? = null
    private var attributeSet: AttributeSet? = null
    /**
     * 1 means week-only and 2 (the default) means month-only. updateViewMode ignores any other
     * value, so the layout keeps its inflated mode.
     */
    private var viewMode: Int = 2
    /**
     * Set to "" in init. An XML attribute can overwrite it, and a missing title attribute leaves
     * it null.
     */
    private var title: String?
    private var textColor: Int = 0
    private var selectedTextColor: Int = 0
    private var selectedColor: Int = 0

    private var calendarView: CalendarView? = null
    private var prevArrow: ImageView? = null
    private var nextArrow: ImageView? = null
    private var headerLayout: ConstraintLayout? = null
    private var monthLayout: ConstraintLayout? = null
    private var calendarLayout: CalendarLayout? = null
    private var actionText: TextView? = null
    private var monthText: TextView? = null
    private var weekLabel: TextView? = null
    private var titleBar: CommonTitle? = null

    /**
     * Holds the last month shown or day selected. month is 1-based as the library gives it, which
     * is why onMonthChange subtracts 1 for java.util.Calendar.
     */
    private var year: Int = 0
    private var month: Int = 0
    private var day: Int = 0

    init {
        title = ""
        initView(context, attributeSet)
    }


    fun setPlayBackCalendarViewListener(listener: PlayBackListener?) {

    }

    private fun updateViewMode() {
        if (viewMode == 1) {
            weekLabel?.visibility = View.VISIBLE
            monthLayout?.visibility = View.GONE
            calendarLayout?.setModeOnlyWeekView()
        } else if (viewMode == 2) {
            weekLabel?.visibility = View.GONE
            monthLayout?.visibility = View.VISIBLE
            calendarLayout?.setModeOnlyMonthView()
        }
    }

    private fun initView(context: Context?, attributeSet: AttributeSet?) {
        this.context = context
        this.attributeSet = attributeSet
        val rootView =
            LayoutInflater.from(context).inflate(LayoutIds.view_play_back_calendar, this)

        // Without attributes the three colours stay 0 (fully transparent) and viewMode stays 2.
        if (null != attributeSet) {
            val typedArray = context?.obtainStyledAttributes(attributeSet, StyleableAttrs.PlayBackCalendarView)
            viewMode = typedArray?.getInt(StyleableAttrs.PlayBackCalendarView_viewMode, 2) ?: 2
            title = typedArray?.getString(StyleableAttrs.PlayBackCalendarView_title)
            // The getColor defaults apply when an attribute is absent. The trailing ?: 0 applies
            // only when no typed array was obtained.
            selectedTextColor =
                typedArray?.getColor(StyleableAttrs.PlayBackCalendarView_selectedTextColor, Color.parseColor("#ffffff")) ?: 0
            selectedColor =
                typedArray?.getColor(StyleableAttrs.PlayBackCalendarView_selectedColor, Color.parseColor("#2590ff")) ?: 0
            textColor = typedArray?.getColor(StyleableAttrs.PlayBackCalendarView_textColor, Color.parseColor("#2590ff")) ?: 0
            // Recycled only after every attribute has been read, because a recycled TypedArray
            // must not be used again.
            typedArray?.recycle()
        }
        calendarView = rootView.findViewById(ViewIds.calendar_view)
        prevArrow = rootView.findViewById(ViewIds.iv_prev)
        nextArrow = rootView.findViewById(ViewIds.iv_next)
        headerLayout = rootView.findViewById(ViewIds.cl_header)
        actionText = rootView.findViewById(ViewIds.tv_action)
        monthText = rootView.findViewById(ViewIds.tv_month)
        titleBar = rootView.findViewById(ViewIds.common_title)
        weekLabel = rootView.findViewById(ViewIds.tv_week)
        monthLayout = rootView.findViewById(ViewIds.cl_month)
        calendarLayout = rootView.findViewById(ViewIds.calendar_layout)
        calendarView?.setOnMonthChangeListener(this)
        calendarView?.setOnCalendarSelectListener(this)

        calendarView?.setSelectedColor(selectedColor, selectedTextColor, Color.TRANSPARENT)
        // The same text colour is passed to all five text-colour slots, so current-month,
        // other-month and lunar text all look alike.
        calendarView?.setTextColor(
            textColor,
            textColor,
            textColor,
            textColor,
            textColor
        )

        prevArrow?.setOnClickListener(this)
        nextArrow?.setOnClickListener(this)
        headerLayout?.setOnClickListener(this)
        actionText?.setOnClickListener(this)
        titleBar?.visibility = View.VISIBLE
        titleBar?.setLeftIcon(EventIconRes.ic_title_left)
        titleBar?.setTitle(title)
        // Must run after the view lookups above, because it changes weekLabel, monthLayout and
        // calendarLayout.
        updateViewMode()
    }

    override fun onMonthChange(year: Int, month: Int) {
        this.year = year
        this.month = month
        val calendar = java.util.Calendar.getInstance()
        // The day is set to 1 before the month changes, so a current day such as 31 cannot roll a
        // shorter target month into the next month. For example, month 3 becomes Calendar.MONTH 2,
        // and the header reads "<year>/03".
        calendar.set(java.util.Calendar.DAY_OF_MONTH, 1)
        calendar[java.util.Calendar.YEAR] = year
        calendar.set(java.util.Calendar.MONTH, month - 1)
        val date = Date(calendar.timeInMillis)
        monthText?.text = dateFormatter.formatDate(date, "yyyy/MM")
    }

    override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar) {

    }

    override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
        month = calendar.month
        day = calendar.day
        year = calendar.year
        val date = Date(calendar.timeInMillis)
    }

    override fun onClick(v: View) {
        // A click is dropped when StatusBarUtils2.isFastClick(200) reports it as too fast, so
        // repeated taps cannot page the calendar several times at once.
        if (StatusBarUtils2.isFastClick(200)) {
            return
        }
        val id = v.id
        // The header and the action text also route their clicks here, but only the two arrow ids
        // page the calendar.
        if (ViewIds.iv_prev == id) {
            calendarView?.scrollToPre()
        } else if (ViewIds.iv_next == id) {
            calendarView?.scrollToNext()
        }
    }

    class DateFormatHelper internal constructor() {
        /**
         * Returns "" for a null date. Locale.US keeps the digits ASCII whatever the device locale.
         */
        fun formatDate(d: Date?, format: String?): String {
            if (d == null) {
                return ""
            }
            val formatter = SimpleDateFormat(format, Locale.US)
            return formatter.format(d)
        }
    }

    interface PlayBackListener {

    }
}
