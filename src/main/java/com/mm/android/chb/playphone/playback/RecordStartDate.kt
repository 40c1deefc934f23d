/*
 * Wraps a record start date and reports whether it falls before today, using TimeUtils on its
 * calendar.
 */
package com.mm.android.chb.playphone.playback

import com.mm.android.mobilecommon.utils.TimeUtils
import java.util.Date

class RecordStartDate(val startDate: Date) {
    fun isBeforeToday(): Boolean {
        return !TimeUtils.isTodayOrAfter(TimeUtils.date2Calendar(startDate))
    }
}
