/*
 * Turns the user's chosen date-order and clock labels into a date-time pattern by comparing them
 * with localized string resources. A label that matches none of them falls back to year-first
 * order or to the 24-hour clock.
 */
package app.json

import android.content.Context
import resources2.StringIds

object DateFormatHelper {
    /**
     * 12小时制：hh:mm:ss，24小时制：HH:mm:ss
     * 获取格式：yyyy-MM-dd hh:mm:ss，yyyy-MM-dd HH:mm:ss，MM-dd-yyyy hh:mm:ss，MM-dd-yyyy HH:mm:ss，dd-MM-yyyy hh:mm:ss，dd-MM-yyyy HH:mm:ss
     *
     */
    fun getDateTimePattern(context: Context, timeType: String, dateFormatType: String): String {
        // Year-first is both the matched case for the first label and the fallback for an
        // unmatched one.
        val datePattern = if (dateFormatType == context.resources.getString(StringIds.dateFormatYmd)) {
            "yyyy-MM-dd"
        } else if (dateFormatType == context.resources.getString(StringIds.dateFormatMdy)) {
            "MM-dd-yyyy"
        } else if (dateFormatType == context.resources.getString(StringIds.dateFormatDmy)) {
            "dd-MM-yyyy"
        } else {
            "yyyy-MM-dd"
        }
        // Only the 12-hour label gives "hh". The 24-hour label and any unmatched label give "HH".
        val timePattern = if (timeType == context.resources.getString(StringIds.timeFormat12h)) {
            "hh:mm:ss"
        } else if (timeType == context.resources.getString(StringIds.timeFormat24h)) {
            "HH:mm:ss"
        } else {
            "HH:mm:ss"
        }
        // For example, the month-first label with the 12-hour label gives "MM-dd-yyyy hh:mm:ss".
        return datePattern + " " + timePattern
    }
}
