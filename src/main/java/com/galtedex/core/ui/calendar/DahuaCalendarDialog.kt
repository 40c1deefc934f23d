/*
 * Shows a bottom-sheet month/week calendar that reports a tapped date through dateSelectListener
 * and then closes itself. Views are bound in onViewCreated, which also limits the grid to the
 * epoch through today and restores the week mode and last date from arguments. Scrolling, the
 * arrow buttons and the title's date picker all lead into updateDate, which keeps the title text
 * and selectedDate in step. The library Calendar uses months 1–12 while java.util.Calendar uses
 * 0–11, so every conversion here adds or subtracts one.
 */
package com.galtedex.core.ui.calendar

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralrevel.common.R
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarLayout
import com.haibin.calendarview.CalendarView
import app.util.extensions.toCalendar
import app.util.extensions.clearTime
import app.util.extensions.setHourOfDay
import logger2.NorveBexLogger
import app.calendar.CalendarPickerBuilder
import app.dialog.CalendarDialog
import java.util.Date

class DahuaCalendarDialog : BottomSheetDialogFragment() {

    val TAG = DahuaCalendarDialog::class.java.simpleName
    private lateinit var calendarView: CalendarView

    private var isWeek = false // 是否周视图
    /**
     * Starts as today; java month 0 (January) becomes library month 1.
     */
    private var selectedDate = Calendar().also {
        val current = java.util.Calendar.getInstance()
        it.year = current.get(java.util.Calendar.YEAR)
        it.month = 1 + current.get(java.util.Calendar.MONTH)
        it.day = current.get(java.util.Calendar.DAY_OF_MONTH)
    }
    /**
     * The earliest selectable instant is time 0 of the epoch; maxDate is based on today, so later
     * days fall outside the range.
     */
    private val minDate = java.util.Calendar.getInstance().also { it.timeInMillis = 0 }
    private val maxDate = java.util.Calendar.getInstance().setHourOfDay(23)
    /**
     * Kept so that onTimePicked can close the picker it came from.
     */
    private var timePicker: CalendarDialog? = null

    lateinit var calendarLayout: CalendarLayout
    lateinit var currentTimeTxt: TextView
    var dateSelectListener: ((year: Int, month: Int, day: Int) -> Unit)? = null

    private var monthChangeListener: ((year: Int, month: Int) -> Unit)? = null

    /**
     * A null calendar reports year 1970 and month 1.
     */
    private fun notifyMonthChange(calendar: Calendar?) {
        monthChangeListener?.invoke(calendar?.year ?: 1970, calendar?.month ?: 1)
    }

    // 上个月
    private fun onPrevMonthClick(v: View) {
        calendarView.scrollToPreviousMonth()
    }

    private fun formatYearMonth(year: Int?, month: Int?): String {
        // Pads single-digit months: (2024, 3) gives "2024 - 03" and (2024, 11) gives "2024 - 11";
        // null arguments print as "null".
        return "$year - ${if (month != null && month < 10) "0$month" else month.toString()}"
    }

    // 下个月
    private fun onNextMonthClick(v: View) {
        calendarView.scrollToNextMonth()
    }

    // 关闭页面
    private fun onCloseClick(v: View) {
        dismiss()
    }

    // 显示时间选择控件
    private fun showDatePicker() {
        // The picker is limited to the same minDate..maxDate range as the grid and opens on
        // selectedDate with clearTime applied.
        val calendar =
            CalendarPickerBuilder(context, { date, view -> this.onTimePicked(date, view) })
                .setWeekdays(booleanArrayOf(true, true, false, false, false, false))
                .setLabels("", "", "", "", "", "")
                .setSpacing(2.5f)
                .setTitle(requireContext().resources.getString(R.string.select_date))
                .setTextColor(18)
                .setDateRange(minDate, maxDate)
                .setStartDate(selectedDate.toJavaCalendar().clearTime())
                .setStyle(Color.BLACK)
                .setTheme(17)
                .setDismissible(true)
                .setAutoClose(true)
                .setMinYear(80)
                .build()
        timePicker = calendar
        calendar?.show()
    }

    // time picker回调
    private fun onTimePicked(date: Date?, view: View?) {
        timePicker?.dismiss()

        // date must be non-null or this throws; the Date is converted in two steps into the
        // library Calendar, then the grid scrolls and the title follows.
        val cal = date!!.toCalendar().toCalendar()
        calendarView.scrollToDate(cal.year, cal.month, cal.day)
        updateDate(cal)
    }

    // 更新当前选中日期和标题
    fun updateDate(newCalendar: Calendar?) {
        if (newCalendar == null) {
            return
        }
        currentTimeTxt.text = formatYearMonth(newCalendar.year, newCalendar.month)
        selectedDate.year = newCalendar.year
        selectedDate.month = newCalendar.month
        selectedDate.day = newCalendar.day
        notifyMonthChange(newCalendar)
    }

    /**
     * Converts to the library type, keeping only year, month and day; e.g. MONTH 2 becomes month
     * 3.
     */
    fun java.util.Calendar.toCalendar(): Calendar {
        return Calendar().also {
            it.year = get(java.util.Calendar.YEAR)
            it.month = 1 + get(java.util.Calendar.MONTH)
            it.day = get(java.util.Calendar.DAY_OF_MONTH)
        }
    }

    /**
     * The reverse mapping: month 3 sets MONTH 2; hour and minute stay as getInstance returned
     * them.
     */
    fun Calendar.toJavaCalendar(): java.util.Calendar {
        return java.util.Calendar.getInstance().also {
            it.set(java.util.Calendar.YEAR, year)
            it.set(java.util.Calendar.MONTH, month - 1)
            it.set(java.util.Calendar.DAY_OF_MONTH, day)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the sheet theme before the dialog and its view are created.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LayoutInflater.from(context)
            .inflate(R.layout.fg_dahua_calendar_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        currentTimeTxt = view.findViewById(R.id.cal_currentTimeTxt)
        view.findViewById<ImageView>(R.id.cal_prevTimeBtn).setOnClickListener(this::onPrevMonthClick)
        view.findViewById<ImageView>(R.id.cal_nextTimeBtn).setOnClickListener(this::onNextMonthClick)
        view.findViewById<ImageView>(R.id.cal_closeBtn).setOnClickListener(this::onCloseClick)

        calendarView = view.findViewById(R.id.calendarView)
        calendarView.setMonthView(DahuaMonthView::class.java)
        calendarView.setWeekView(DahuaWeekView::class.java)
        calendarView.refreshMonthView()
        calendarView.refreshWeekView()
        // Converts the java months to 1-based values for the grid range; e.g. MONTH 0 of 1970
        // becomes 1970, 1.
        calendarView.setRange(
            minDate.get(java.util.Calendar.YEAR),
            1 + minDate.get(java.util.Calendar.MONTH),
            minDate.get(java.util.Calendar.DAY_OF_MONTH),
            maxDate.get(java.util.Calendar.YEAR),
            1 + maxDate.get(java.util.Calendar.MONTH),
            maxDate.get(java.util.Calendar.DAY_OF_MONTH)
        )
        calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {

            override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                if (calendar == null) {
                    return
                }
                NorveBexLogger.instance.debug(TAG, "onCalendarSelect: isClick $isClick calendar  $calendar")
                // A tap reports the date and closes the sheet after 100 ms; non-click selections
                // only refresh the title and selectedDate.
                if(isClick){
                        dateSelectListener?.invoke(calendar.year, calendar.month, calendar.day)

                        view.postDelayed({
                            dismiss()
                        }, 100)
                }else{
                        updateDate(calendar)
                }
            }

            override fun onCalendarHandoffSelect(
                selectedCalendar: Calendar?,
                handoffCalendar: Calendar?,
                isClick: Boolean
            ) {
                  if (selectedCalendar == null) {
                    return
                }

                NorveBexLogger.instance.debug(TAG, "onCalendarSelect:新方法   isClick $isClick selectedCalendar  $selectedCalendar   handoffCalendar  $handoffCalendar")
                // Same flow, but a non-click change updates the title from handoffCalendar instead
                // of the selected one; updateDate ignores a null handoffCalendar.
                if(isClick){
                        dateSelectListener?.invoke(selectedCalendar.year, selectedCalendar.month, selectedCalendar.day)

                        view.postDelayed({
                            dismiss()
                        }, 100)
                }else{
                        updateDate(handoffCalendar)
                }

            }

            override fun onCalendarOutOfRange(calendar: Calendar?) {
            }
        })
        calendarLayout = view.findViewById(R.id.calendarLayout)

        // isWeek stays false when arguments or the key are absent.
        arguments?.run {
            isWeek = getBoolean("isWeek")
        }

        // The initial title comes from the grid's current year and month, before any restored date
        // is applied.
        currentTimeTxt.text = formatYearMonth(calendarView.curYear, calendarView.curMonth)

        if (isWeek) {
            calendarLayout.shrinkToWeek()
        }

        arguments?.run {
            val day = getInt("lastDay")
            val month = getInt("lastMonth")
            val year = getInt("lastYear")
            // getInt yields 0 for a missing key, so the last date is restored only when all three
            // values were supplied as non-zero.
            if(day != 0 && month != 0 && year != 0) {
                selectedDate.year = year
                selectedDate.month = month
                selectedDate.day = day
                calendarView.scrollToDate(year, month, day)
            }
        }

        currentTimeTxt.setOnClickListener(this::onCurrentTimeClick)
    }

    private fun onCurrentTimeClick(v: View) {
        showDatePicker()
    }
}
