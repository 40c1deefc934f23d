/*
 * Turns a day position into filter date values: position 6 means today and each lower position one
 * day earlier, so 4 means two days ago. The results are a formatted day string, or that day's
 * start or end in local time as Unix seconds.
 */
package com.mm.android.mobilecommon.entity.message

import android.util.Log
import com.mm.android.mobilecommon.utils.TimeUtils
import java.util.Calendar
import java.util.Date

fun getSearchDate(day: Int): String {
    val format = TimeUtils.getMessageDayTime(System.currentTimeMillis() - 86400000 * (6 - day))
    Log.d("Date000:::", format)
    return format
}

/**
 * 获取结束时间时间戳
 */
fun getEndMillTime(day: Int): Long {
    val date = Date(System.currentTimeMillis() - 86400000 * (6 - day))

    date.hours = 23
    date.minutes = 59
    date.seconds = 59

    val calendar = Calendar.getInstance()
    calendar.time = date

    val end = calendar.time

    // Dividing by 1000 turns milliseconds into whole seconds.
    val mill = end.time / 1000
    Log.d("wError::::", "end---$mill")
    return mill
}

/**
 * 获取开始时间时间戳
 */
fun getStartMillTime(day: Int): Long {
    val date = Date(System.currentTimeMillis() - 86400000 * (6 - day))

    date.hours = 0
    date.minutes = 0
    date.seconds = 0

    val calendar = Calendar.getInstance()
    calendar.time = date

    val end = calendar.time

    val mill = end.time / 1000
    Log.d("wError::::", "start---$mill")
    return mill
}
