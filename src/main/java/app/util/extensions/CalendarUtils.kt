/*
 * Calendar helpers that clone the receiver and change only the copy, plus a Date-to-Calendar
 * conversion; compareTimeOfDay relies on clearTime so that two calendars compare by date alone.
 */
package app.util.extensions

import java.util.Calendar
import java.util.Date

/**
 * 清除时间部分
 * 将日期的时分秒毫秒清零，只保留年月日
 */
fun Calendar.clearTime(
    setHour: Boolean = true,
    setMinute: Boolean = true,
    setSecond: Boolean = true,
    setMills: Boolean = true
): Calendar {
    val cloneCalendar = this.clone() as Calendar
    if (setHour) {
        cloneCalendar[Calendar.HOUR_OF_DAY] = 0;
    }
    if (setMinute) {
        cloneCalendar[Calendar.MINUTE] = 0
    }
    if (setSecond) {
        cloneCalendar[Calendar.SECOND] = 0;
    }
    if (setMills) {
        cloneCalendar[Calendar.MILLISECOND] = 0;
    }
    return cloneCalendar
}

/**
 * 复制日期并设置小时，分、秒设为59，毫秒清零
 */
fun Calendar.setHourOfDay(hour: Int): Calendar {
    val cloneCalendar = this.clone() as Calendar
    // Example: 08:15:30.500 with hour 17 becomes 17:59:59.000 on the same day.
    cloneCalendar[Calendar.HOUR_OF_DAY] = hour
    cloneCalendar[Calendar.MINUTE] = 59
    cloneCalendar[Calendar.SECOND] = 59
    cloneCalendar[Calendar.MILLISECOND] = 0
    return cloneCalendar
}

/**
 * 比较两个日期的日期部分（忽略时分秒毫秒）
 * @param other 要比较的另一个日期
 * @return 如果当前日期晚于other返回正值，早于other返回负值，相等返回0
 */
fun Calendar.compareTimeOfDay(other: Calendar?): Int {
    //other 为空时返回 1
    if (other == null) return 1
    // 23:00 and 01:00 on the same day compare as 0, since both sides become midnight before
    // compareTo.
    return this.clearTime().compareTo(other.clearTime())
}

fun Date.toCalendar(): Calendar {
    return Calendar.getInstance().apply {
        this.time = this@toCalendar
    }
}
