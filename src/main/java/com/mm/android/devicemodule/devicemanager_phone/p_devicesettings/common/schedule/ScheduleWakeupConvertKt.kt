/*
 * Converts between two shapes of periodic wakeup element. In one shape, an element's period lists
 * several comma-separated days that share one time range. In the other, each element holds a
 * single day. splitPeriods expands the first shape into the second. buildWakeupElements starts
 * from per-day DetectWeekTimeBean lists and groups days that share a "HH:MM - HH:MM" label into
 * one comma-joined element, with second-precision bounds.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.schedule

import com.lorreno.opensdk.api.bean.setDeviceWakeupParam
import com.mm.android.devicemodule.devicemanager_phone.bean.DetectWeekTimeBean

/**
 * Each element with period "Monday,Friday" becomes two elements with identical begin and end times
 * and periods "Monday" and "Friday". Output order follows input order.
 */
fun List<setDeviceWakeupParam.RequestData.PeriodicWakeupElement>.splitPeriods(): List<setDeviceWakeupParam.RequestData.PeriodicWakeupElement> {
    val noRepeatData: MutableList<setDeviceWakeupParam.RequestData.PeriodicWakeupElement> = mutableListOf()
    for (weekScheduleRequestData in this) {
        // Splits on "," only, so any spaces around day names stay in the resulting period values.
        val weeks = weekScheduleRequestData.period.split(",")
        val weekData = weeks.map { week ->
            setDeviceWakeupParam.RequestData.PeriodicWakeupElement().apply {
                beginTime = weekScheduleRequestData.beginTime//开始时间
                endTime = weekScheduleRequestData.endTime//结束时间
                this.period = week
            }
        }
        noRepeatData.addAll(weekData)
    }
    return noRepeatData
}

/**
 * Groups the beans by their time label in insertion order, then emits one element per distinct
 * label with all its days joined. For example, Monday and Friday both at "08:30 - 09:00" become a
 * single element with begin "08:30:00", end "09:00:59" and period "Monday,Friday".
 */
fun Map<String, List<DetectWeekTimeBean>>.buildWakeupElements(): List<setDeviceWakeupParam.RequestData.PeriodicWakeupElement> {

    // Appends seconds so the range covers the whole last minute: the begin gets ":00" and the end
    // gets ":59".
    fun startOfMinute(time: String) = buildString { append(time); append(":"); append("00") }
    fun endOfMinute(time: String) = buildString { append(time); append(":"); append("59") }

    val mapHourMinute = mutableMapOf<String, MutableList<setDeviceWakeupParam.RequestData.PeriodicWakeupElement>>()

    forEach { (day: String, dateList) ->
        dateList.forEach { date ->
            val timePeriod = date.time.split("-")
            // The grouping key is the full label, so only beans with exactly the same label text
            // share an element.
            if (null == mapHourMinute[date.time]) {
                mapHourMinute[date.time] = mutableListOf()
            }
            mapHourMinute[date.time]?.add(
                setDeviceWakeupParam.RequestData.PeriodicWakeupElement().apply {
                    beginTime = startOfMinute(timePeriod.getOrElse(0) { "" }.trim())//开始时间
                    endTime = endOfMinute(timePeriod.getOrElse(1) { "" }.trim())//结束时间
                    period = day
                }
            )
        }
    }

    val data = mutableListOf<setDeviceWakeupParam.RequestData.PeriodicWakeupElement>()
    // Only the period of each grouped element is used here; the bounds are rebuilt from the label,
    // which must contain " - " or times[1] throws.
    mapHourMinute.forEach { (timePeriod: String, weekData) ->
        val times = timePeriod.split(" - ")
        val weekScheduleRequestData =
            setDeviceWakeupParam.RequestData.PeriodicWakeupElement().apply {
                beginTime = startOfMinute(times[0])//开始时间
                endTime = endOfMinute(times[1])//结束时间
                period = weekData.map { it.period }.joinToString(",")
            }
        data.add(weekScheduleRequestData)
    }

    return data
}
