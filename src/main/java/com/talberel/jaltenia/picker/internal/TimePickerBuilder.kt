/*
 * Collects time-picker options on top of the shared PickerBuilder settings: listeners, a type
 * code, a year range, optional start and end bounds, weekday flags and column labels. Each setter
 * stores its value and returns this builder. createPicker passes the whole builder to TimePicker,
 * which reads these properties.
 */
package com.talberel.jaltenia.picker.internal

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 时间选择器构建类
 *
 */
class TimePickerBuilder(context: Context) : PickerBuilder(context) {

    companion object {
        const val DEFAULT_START_YEAR = 1970
    }

    var timeListener: OnTimeSelectListener? = null
        private set
    var changeListener: OnTimeChangeListener? = null
        private set
    var type: Int = -1
        private set
    /**
     * Defaults to 1970 through the year after the current one, read from the device clock in the
     * default time zone; in year Y the pair is (1970, Y + 1). No setter here changes it.
     */
    var yearRange: Pair<Int, Int> = Pair(
        DEFAULT_START_YEAR,
        SimpleDateFormat("yyyy").format(Date(System.currentTimeMillis())).toInt() + 1
    )
        private set
    var startCalendar: Calendar? = null
        private set
    var endCalendar: Calendar? = null
        private set
    var selectWeek: BooleanArray? = null
        private set
    var labels: TimeLabelBean? = null
        private set

    fun setTimeListener(listener: OnTimeSelectListener): TimePickerBuilder {
        this.timeListener = listener
        return this
    }

    fun setChangeListener(listener: OnTimeChangeListener): TimePickerBuilder {
        this.changeListener = listener
        return this
    }

    fun setType(type: Int): TimePickerBuilder {
        this.type = type
        return this
    }

    /**
     * Wraps the epoch-millisecond stamp in a fresh Calendar that uses the default time zone and
     * locale; until this is called, startCalendar stays null.
     */
    fun setStartTime(timeStamp: Long): TimePickerBuilder {
        val startCalendar = Calendar.getInstance()
        startCalendar.timeInMillis = timeStamp
        this.startCalendar = startCalendar
        return this
    }

    fun setEndTime(timeStamp: Long): TimePickerBuilder {
        val endCalendar = Calendar.getInstance()
        endCalendar.timeInMillis = timeStamp
        this.endCalendar = endCalendar
        return this
    }

    fun setSelectWeek(selectWeek: BooleanArray?): TimePickerBuilder {
        this.selectWeek = selectWeek
        return this
    }

    /**
     * Replaces any earlier labels as a whole; null arguments are stored as null rather than as the
     * bean's empty-string defaults.
     */
    fun setLabels(
        yearLabel: String?,
        monthLabel: String?,
        dayLabel: String?,
        hoursLabel: String?,
        minuteLabel: String?,
        secondLabel: String?
    ): TimePickerBuilder {
        this.labels = TimeLabelBean(
            yearLabel, monthLabel, dayLabel, hoursLabel, minuteLabel, secondLabel
        )
        return this
    }

    override fun createPicker(): TimePicker {
        return TimePicker(this)
    }

}
