/*
 * Lookup tables between weekday indexes and names, plus formatters that turn an [hour, minute]
 * pair into THHmmss begin and end strings.
 */
package com.mm.android.care.common.entity.velderix

import java.util.HashMap
import kotlin.Pair

/**
 * Index 0 is Sunday, matching VeldeRixSchedule.dayIndexInWeek.
 */
val dayIndexToDayName: Map<Int, String> = mapOf(
    0 to "Sunday",
    1 to "Monday",
    2 to "Tuesday",
    3 to "Wednesday",
    4 to "Thursday",
    5 to "Friday",
    6 to "Saturday"
)

/**
 * Reverse of dayIndexToDayName, built at initialization; e.g. "Monday" maps to 1.
 */
val dayNameToDayIndex = HashMap<String, Int>().apply {
    dayIndexToDayName.forEach {
        put(it.value,it.key)
    }
}

/**
 * [小时, 分钟] 转为结束时间 THHmm59
 */
fun Pair<Int, Int>.toEndTime(): String {
    // E.g. (9, 5) gives "T090559".
    return "T" + String.format("%02d", first) + String.format("%02d", second) + "59"
}

/**
 * [小时, 分钟] 转为起始时间 THHmm00
 */
fun Pair<Int, Int>.toStartTime(): String {
    // E.g. (9, 5) gives "T090500".
    return "T" + String.format("%02d", first) + String.format("%02d", second) + "00"
}
