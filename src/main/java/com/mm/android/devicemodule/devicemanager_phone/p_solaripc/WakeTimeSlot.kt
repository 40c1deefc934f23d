/*
 * Holds one wake time slot, with its begin and end times, its selected weekday indexes, and a
 * localized label for display. dateArray is a lateinit field that only updateDescription assigns,
 * so updateDescription must be called before dateArray is read. SolarWakeupServiceImpl reads
 * beginTime, endTime and dateArray when it sends slots.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_solaripc

import com.mm.android.devicemodule.R
import com.mm.android.unifiedapimodule.ProviderManager

class WakeTimeSlot {
    var beginTime: String = ""
    var endTime: String = ""
    lateinit var dateArray: IntArray
    /**
     * Only updateDescription writes this field.
     */
    var description = ""
        private set

    /**
     * Checks the presets first. Any seven entries give the every-day text, exactly [0, 6] gives
     * the weekend text, and exactly 1 to 5 in order gives the workday text; the match depends on
     * order, so [6, 0] falls through. Otherwise each index from 0 to 6 adds its localized day name
     * followed by a space, so [1, 3] gives Monday, a space, Wednesday and a space. Values outside
     * 0–6 are skipped.
     */
    fun updateDescription(dateArray: IntArray) {
        this.dateArray = dateArray
        description = when {
            dateArray.size == 7 -> {
                ProviderManager.getAppProvider().getAppContext().getString(R.string.common_each_day)
            }
            dateArray.size == 2 && dateArray[0] == 0 && dateArray[1] == 6 -> {
                ProviderManager.getAppProvider().getAppContext().getString(R.string.common_week_end)
            }
            dateArray.size == 5 && dateArray[0] == 1 && dateArray[1] == 2 && dateArray[2] == 3 && dateArray[3] == 4 && dateArray[4] == 5 -> {
                ProviderManager.getAppProvider().getAppContext().getString(R.string.common_work_day)
            }
            else -> {
                StringBuffer().let {
                    dateArray.forEach { value ->
                        it.append(when (value) {
                            0 -> ProviderManager.getAppProvider().getAppContext().getString(R.string.dss_sunday_text)
                            1 -> ProviderManager.getAppProvider().getAppContext().getString(R.string.dss_monday_text)
                            2 -> ProviderManager.getAppProvider().getAppContext().getString(R.string.dss_tuesday_text)
                            3 -> ProviderManager.getAppProvider().getAppContext().getString(R.string.dss_wednesday_text)
                            4 -> ProviderManager.getAppProvider().getAppContext().getString(R.string.dss_thursday_text)
                            5 -> ProviderManager.getAppProvider().getAppContext().getString(R.string.dss_friday_text)
                            6 -> ProviderManager.getAppProvider().getAppContext().getString(R.string.dss_saturday_text)
                            else -> return@forEach
                        })
                        it.append(" ")
                    }
                    it.toString()
                }
            }
        }
    }
}
