package com.galtedex.core.utils

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date texts of the device and record screens, in the default time zone. */
object DateFormatUtils {
    @JvmStatic
    fun format(millis: Long, dateFormat: DateFormat): String = dateFormat.format(Date(millis))

    /** Date and time, e.g. 2024-05-01 08:30:00. */
    @JvmStatic
    fun formateLocal(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(millis))

    /** Month, day and time, e.g. 05-01 08:30. */
    @JvmStatic
    fun formatMMDD(millis: Long): String =
        SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(millis))

    /**
     * A server date, "yyyyMMdd" or "yyyyMMddHHmmss" (a "T" between date and time is dropped);
     * one that doesn't parse gives the epoch start.
     */
    @JvmStatic
    fun getResponseTime(responseTime: String?): Date {
        val text = responseTime?.replace("T", "") ?: return Date(0)
        val pattern = if (text.length >= 14) "yyyyMMddHHmmss" else "yyyyMMdd"
        return try {
            SimpleDateFormat(pattern, Locale.getDefault()).parse(text) ?: Date(0)
        } catch (e: ParseException) {
            Date(0)
        }
    }
}
