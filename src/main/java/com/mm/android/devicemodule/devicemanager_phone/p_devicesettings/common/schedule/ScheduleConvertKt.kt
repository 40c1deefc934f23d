package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.schedule

import com.lorreno.opensdk.api.bean.setDeviceWakeupParam
import com.mm.android.devicemodule.devicemanager_phone.bean.DetectWeekTimeBean

/**
 * Splits every element whose period is a comma-separated list into one element per period.
 */
internal fun List<setDeviceWakeupParam.RequestData.PeriodicWakeupElement>.expandPeriods():
        List<setDeviceWakeupParam.RequestData.PeriodicWakeupElement> {
    // An empty period yields one element with an empty period, and "1,,2" yields three, so callers
    // never get fewer elements than inputs.
    return this.flatMap {
        it.period.split(",").map { period ->
            setDeviceWakeupParam.RequestData.PeriodicWakeupElement().apply {
                beginTime = it.beginTime
                endTime = it.endTime
                this.period = period
            }
        }
    }
}


/**
 * Closes the minute at its last second, for example "09:00" becomes "09:00:59", so the range
 * covers the whole ending minute.
 */
private fun toEndTime(time: String): String {
    return "$time:59"
}

private fun toStartTime(time: String): String {
    return "$time:00"
}


/**
 * Groups the per-period time ranges by their time text and merges each group into one
 * element whose period is the comma-joined list of all periods sharing that range.
 */
internal fun Map<String, MutableList<DetectWeekTimeBean>>.groupWakeupElements():
        List<setDeviceWakeupParam.RequestData.PeriodicWakeupElement> {
    // Keyed by the raw time text so periods sharing a range merge, and kept in first-seen order of
    // the time texts.
    val list = linkedMapOf<String, ArrayList<setDeviceWakeupParam.RequestData.PeriodicWakeupElement>>()
    forEach { (period, detectWeekTimeBeans) ->
        detectWeekTimeBeans.forEach {
            val time = it.time.split("-")
            if (list[it.time] == null) {
                list[it.time] = arrayListOf()
            }
            list[it.time]?.add(setDeviceWakeupParam.RequestData.PeriodicWakeupElement().apply {
                beginTime = toStartTime(time.getOrElse(0) { "" }.trim())
                endTime = toEndTime(time.getOrElse(1) { "" }.trim())
                this.period = period
            })
        }
    }
    // The output times come from the first element of each group, parsed and trimmed above.
    // For example, {"1": ["08:00 - 09:00"], "2": ["08:00 - 09:00"]} gives
    // one element from "08:00:00" to "09:00:59" with period "1,2".
    return list.map { entry ->
        setDeviceWakeupParam.RequestData.PeriodicWakeupElement().apply {
            this.beginTime = entry.value.first().beginTime
            this.endTime = entry.value.first().endTime
            // A period listed twice under the same time appears twice in the joined text.
            this.period = entry.value.map {
                it.period
            }.joinToString(",")
        }
    }
}
