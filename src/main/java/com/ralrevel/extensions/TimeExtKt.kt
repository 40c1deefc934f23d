/*
 * Converts seconds to milliseconds and tests timestamps against local midnight a given number of
 * days back.
 */
package com.ralrevel.extensions

import java.util.Calendar

fun secondsToMillis(seconds: Int): Long {
    // The Long literal makes the product a Long, so 3,000,000 seconds gives 3,000,000,000 without
    // Int overflow.
    return seconds * 1000L
}

/**
 * 判断时间是否在 day 天前的零点之后
 * @param day 天
 */
fun Long.isAfterDaysAgo(day: Int): Boolean {
    val calendar = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, -day)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    val targetTime = Calendar.getInstance().apply { timeInMillis = this@isAfterDaysAgo }

    // after is strict, so with day 1 a time exactly at yesterday's midnight returns false.
    return targetTime.after(calendar)
}

private val ONE_SECOND = secondsToMillis(1)
private val ONE_MINUTE = secondsToMillis(60)
private val ONE_HOUR = 60 * ONE_MINUTE
private val ONE_DAY = 24 * ONE_HOUR
