/*
 * Builds a date-time pattern by comparing the chosen date order and clock type with localized
 * resource strings, then joining the date part and the time part with a space.
 */
package app.osd

import android.content.Context
import app.resources.R

object DateFormatHelper {

    /**
     * Matching is by exact equality with the resource text. For example, month-first order with
     * the 12-hour option gives "MM-dd-yyyy hh:mm:ss", and any unmatched option falls back to the
     * year-first or 24-hour default.
     */
    fun buildDateTimePattern(context: Context, timeType: String, dateFormatType: String): String {
        // 构建日期部分（yyyy-MM-dd/MM-dd-yyyy/dd-MM-yyyy）
        val datePart = when (dateFormatType) {
            context.resources.getString(R.string.date_format_YYYYMMDD) -> "yyyy-MM-dd"
            context.resources.getString(R.string.date_format_MMDDYYYY) -> "MM-dd-yyyy"
            context.resources.getString(R.string.date_format_DDMMYYYY) -> "dd-MM-yyyy"
            else -> "yyyy-MM-dd" // 默认格式
        }

        // 构建时间部分（hh:mm:ss/HH:mm:ss）
        val timePart = when (timeType) {
            context.resources.getString(R.string.time_type_12_hour) -> "hh:mm:ss" // 12小时制
            context.resources.getString(R.string.time_type_24_hour) -> "HH:mm:ss" // 24小时制
            else -> "HH:mm:ss" // 默认24小时制
        }

        // 组合日期和时间，中间用空格分隔
        return "$datePart $timePart"
    }

}
