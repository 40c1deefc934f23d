/*
 * Formats millisecond timestamps and Dates as day/month text, with or without the time. Null input
 * yields an empty string. The shared formatters fix the default locale when this file loads.
 * formatDayMonth builds a new formatter on each call, so it follows the current default locale and
 * time zone.
 */
package com.galtedex.core.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

// 预热全局实例（一次性）
private val timeFormat: DateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())  // 12:34:56
private val fullDateTimeFormat: DateFormat = SimpleDateFormat("dd/MMM/yyyy HH:mm:ss", Locale.getDefault())
private val dayMonthFormat: DateFormat = SimpleDateFormat("dd/MMM", Locale.getDefault())
private val monthYearFormat: DateFormat = SimpleDateFormat("MMM/yyyy", Locale.getDefault())
private val dayMonthTimeFormat: DateFormat = SimpleDateFormat("dd/MMM HH:mm:ss", Locale.getDefault())
fun Long?.formatDayMonthMillis(): String =
  this?.let { Date(it).formatDayMonth() } ?: ""

fun Date?.formatDayMonth(): String {
  val date = this?: return ""
  // With an English locale, 5 March becomes "05/Mar".
  return SimpleDateFormat("dd/MMM", Locale.getDefault()).run {
    timeZone = TimeZone.getDefault()
    format(date)
  }
}

/** Long?.formatDayMonthTimeMillis() —— 空安全，返回空字符串if null */
fun Long?.formatDayMonthTimeMillis(): String =
    this?.let { Date(it).formatDayMonthTime() } ?: ""

fun Date?.formatDayMonthTime(): String {
    if (this == null) {
        return ""
    }
    // Uses the shared formatter, so 5 March at 14:07:09 gives "05/Mar 14:07:09".
    return dayMonthTimeFormat.format(this)
}

/** Formats a moment (milliseconds) with the shared time formatter ("HH:mm:ss"). */
object DateFormatter {
    fun formatTime(millis: Long): String = timeFormat.format(Date(millis))
}
