/*
 * Wraps a start date and reports whether it falls on a day before today.
 */
package com.mm.android.chb.playphone.playback

import com.mm.android.mobilecommon.utils.TimeUtils
import java.util.Date

internal class DateState(val startDate: Date) {

    fun isBeforeToday(): Boolean {
        return !TimeUtils.isTodayOrAfter(TimeUtils.date2Calendar(startDate))
    }
}
