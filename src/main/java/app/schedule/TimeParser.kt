package app.schedule

import com.mm.android.care.common.utils.TimeUtils
import java.util.Calendar

/**
 * Reads the schedule screens' times ("THHmmss", as the schedule beans keep them) into a calendar
 * of that time of day; a missing or unreadable time gives the epoch.
 */
object TimeParser {

    @JvmStatic
    fun parseCalendar(time: String?): Calendar {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = 0
        val date = if (time.isNullOrEmpty()) null else TimeUtils.resolveTHHmmss(time)
        if (date != null) {
            calendar.time = date
        }
        return calendar
    }
}
