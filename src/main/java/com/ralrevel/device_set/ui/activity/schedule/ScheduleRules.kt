/*
 * Builds and checks weekly schedules of TimeSlice entries, sharing one weekday list and all-day
 * bounds; the check finds a channel's rules in LightTimeSectionInfo and compares them with the
 * full-week pattern.
 */
package com.ralrevel.device_set.ui.activity.schedule

private val weekdays = listOf(
    "Sunday",
    "Monday",
    "Tuesday",
    "Wednesday",
    "Thursday",
    "Friday",
    "Saturday",
)

private const val allDayBegin = "T000000"
private const val allDayEnd = "T235959"

fun createDefaultWeekRules(): List<TimeSlice> =
    weekdays.map { TimeSlice(it, allDayBegin, allDayEnd) }

fun LightTimeSectionInfo?.getPlatformPlanTypeForChannel(channelId: Int): String? =
    this?.channels?.find { it.channelId == channelId }?.platformPlanType

/**
 * 是否与「全天」一致（7 天全勾选且每天均为 T000000–T235959）。
 */
fun LightTimeSectionInfo?.coversEveryDayAllDay(channelId: Int): Boolean {
    // Each weekday starts unseen; periods outside the list are ignored.
    val needed = weekdays.associateWith { false }.toMutableMap()
    val ch = this?.channels?.find { it.channelId == channelId }
    val rules = ch?.rules ?: return false
    rules.forEach { r ->
        val p = r.period ?: ""
        if (p in needed) needed[p] = true
        // Any slice with other bounds fails at once.
        if (r.beginTime != allDayBegin || r.endTime != allDayEnd) return false
    }
    // Repeated days pass, but an empty list or any missing day gives false.
    return needed.values.all { it }
}
