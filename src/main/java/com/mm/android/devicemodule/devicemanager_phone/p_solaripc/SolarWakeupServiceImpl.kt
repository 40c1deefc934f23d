/*
 * Sends solar device wake-up commands through the Sass provider from ProviderManager, and every
 * call passes a timeout of 30 * 1000. Saving time sections turns each WakeTimeSlot into a
 * PeriodicWakeupElement: times get seconds added and weekday indexes become English day names
 * joined by commas. Saving intervals passes the day and night values unchanged.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_solaripc

import com.lorreno.opensdk.api.bean.setDeviceWakeupParam
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.unifiedapimodule.ProviderManager

class SolarWakeupServiceImpl : SolarWakeupService {

    override fun wakeUpDevice2(device: Device): Boolean {
        return ProviderManager.getSassProvider().wakeUpDevice(device, 30 * 1000)
    }

    override fun setTimeSectionParam(device: Device, data: MutableList<WakeTimeSlot>, mode: String): Boolean {
        val list = ArrayList<setDeviceWakeupParam.RequestData.PeriodicWakeupElement>()
        for (i in 0 until data.size) {
            val periodicWakeup = setDeviceWakeupParam.RequestData.PeriodicWakeupElement()
            val wakeTimeSlot = data[i]
            periodicWakeup.beginTime = appendSeconds(wakeTimeSlot.beginTime)
            periodicWakeup.endTime = appendSeconds(wakeTimeSlot.endTime)
            periodicWakeup.period = formatWeekDays(wakeTimeSlot.dateArray)
            list.add(periodicWakeup)
        }

        // Sections are sent with null intervals and the type TimeSection. setTimeIntervalParam is
        // the mirror image, sending a null list and the type TimeInterval.
        return ProviderManager.getSassProvider().setDeviceWakeupParam(device, list, null, null, "TimeSection", 30 * 1000)
    }

    private fun appendSeconds(time: String): String {
        // Appends seconds, so "08:30" becomes "08:30:00".
        return "$time:00"
    }

    /**
     * Each index appends its day name and then a comma, and the last character is cut off, so [1,
     * 3] gives "Monday,Wednesday". An index outside 0–6 adds only a comma. The trim needs at least
     * one entry in the array.
     */
    private fun formatWeekDays(weekArray: IntArray): String {
        return StringBuffer().let {
            for(week in weekArray) {
                when(week) {
                    0 -> "Sunday"
                    1 -> "Monday"
                    2 -> "Tuesday"
                    3 -> "Wednesday"
                    4 -> "Thursday"
                    5 -> "Friday"
                    6 -> "Saturday"
                    else -> null
                }?.also { day ->
                    it.append(day)
                }
                it.append(",")
            }
            it.toString().substring(0, it.length - 1)
        }
    }

    override fun setTimeIntervalParam(device: Device, dayInterval: String?, nightInterval: String?, mode: String): Boolean {
        return ProviderManager.getSassProvider().setDeviceWakeupParam(device, null, dayInterval, nightInterval, "TimeInterval", 30 * 1000)
    }
}
