/*
 * Holds one wake-up time section: the chosen day indexes, the start and end time strings, and a
 * display label for the days. updateWeekText must run before dateArray is read, because it is the
 * only code here that sets the lateinit array. It also rebuilds the label from localized strings.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_solaripc

import com.mm.android.unifiedapimodule.ProviderManager
import resources.StringRes

class TimeSectionItem {
    lateinit var dateArray:IntArray
    /**
     * Stays empty until updateWeekText runs, and is read through getWeekText.
     */
    private var weekText:String = ""
    var startTime:String = ""
    var endTime:String = ""

    fun getWeekText():String{
        return weekText
    }

    fun updateWeekText(date:IntArray){
        dateArray = date
        // Any seven entries count as every day, and their values are not checked. Weekend needs
        // exactly [0, 6] in that order, and weekdays need exactly [1, 2, 3, 4, 5].
        if (date.size == 7){
            weekText = ProviderManager.getAppProvider().appContext.getString(StringRes.awake_time_everyday)
            return
        }
        if (date.size == 2 && date[0] == 0 && date[1] == 6){
            weekText = ProviderManager.getAppProvider().appContext.getString(
                StringRes.awake_time_weekend)
            return
        }
        if (date.size == 5 && date[0] == 1 && date[1] == 2 && date[2] == 3 && date[3] == 4 && date[4] == 5){
            weekText = ProviderManager.getAppProvider().appContext.getString(
                StringRes.awake_time_weekday)
            return
        }
        // Any other set lists each day's localized name followed by a space, in array order, so
        // [1, 3] gives the Monday and Wednesday names.
        var text = StringBuffer()
        for (num in date){
            if (num == 0){
                text.append(ProviderManager.getAppProvider().appContext.getString(StringRes.sunday))
                text.append(" ")
            }else if (num == 1){
                text.append(ProviderManager.getAppProvider().appContext.getString(StringRes.monday))
                text.append(" ")
            }else if (num == 2){
                text.append(ProviderManager.getAppProvider().appContext.getString(StringRes.tuesday))
                text.append(" ")
            }else if (num == 3){
                text.append(ProviderManager.getAppProvider().appContext.getString(StringRes.wednesday))
                text.append(" ")
            }else if (num == 4){
                text.append(ProviderManager.getAppProvider().appContext.getString(StringRes.thursday))
                text.append(" ")
            }else if (num == 5){
                text.append(ProviderManager.getAppProvider().appContext.getString(StringRes.friday))
                text.append(" ")
            }else if (num == 6){
                text.append(ProviderManager.getAppProvider().appContext.getString(StringRes.saturday))
                text.append(" ")
            }
        }
        weekText = text.toString()
    }
}
