/*
 * Builds and checks weekly schedule rules keyed by the English weekday names, with "T000000" and
 * "T235959" as the whole-day bounds. The two lookups use the first channel whose channelId
 * matches.
 */
package com.ralrevel.device_set.ui.activity.schedule

private var weekDays = listOf(
    "Sunday",
    "Monday",
    "Tuesday",
    "Wednesday",
    "Thursday",
    "Friday",
    "Saturday"
)

private val BEGIN_TIME = "T000000"
private val END_TIME = "T235959"

/**
 * Returns seven slices, Sunday through Saturday, each spanning BEGIN_TIME to END_TIME.
 */
fun buildDefaultRules(): MutableList<TimeSlice> {
    val rules = mutableListOf<TimeSlice>()
    weekDays.forEach {
        rules.add(
            TimeSlice(
                period = it,
                beginTime = BEGIN_TIME,
                endTime = END_TIME
            )
        )
    }
    return rules
}

fun findPlatformPlanType(info: LightTimeSectionInfo?, channelId: Int): String? {
    return info?.channels?.firstOrNull { it.channelId == channelId }?.platformPlanType
}

/**
 * True only if the channel exists, every rule spans the full day, and each of the seven day names
 * appears at least once. A rule whose period is not a weekday name still counts in the time check
 * but marks no day.
 */
fun isFullWeekScheduled(info: LightTimeSectionInfo?, channelId: Int): Boolean {
    val days = weekDays.associateWith { false }.toMutableMap()
    val channel = info?.channels?.firstOrNull { it.channelId == channelId }
    var isFullDay = channel != null
    channel?.rules?.forEach {
        val day = it.period.orEmpty()
        if (days.containsKey(day)) {
            days[day] = true
        }
        if (it.beginTime != BEGIN_TIME || it.endTime != END_TIME) {
            isFullDay = false
        }
    }
    return isFullDay && days.values.all { it }
}
