/*
 * Labels each week-bar column from the week_names array, rotated to the chosen first weekday.
 */
package com.galtedex.core.ui.calendar

import android.widget.TextView
import com.ralrevel.common.R
import com.haibin.calendarview.WeekBar

class DahuaWeekBar : WeekBar() {

    /**
     * weekStart 1 uses the array order; 2 shifts by one, so i=0 gives s[1] and i=6 wraps to s[0];
     * any other value shifts back, with i=0 giving s[6].
     */
    private fun getWeekLabel(i: Int, weekStart: Int): String {
        val s = context.resources.getStringArray(R.array.week_names)
        return if (weekStart == 1) {
            s[i]
        } else if (weekStart == 2) {
            s[if (i != 6) i + 1 else 0]
        } else {
            s[if (i != 0) i - 1 else 6]
        }
    }

    override fun onWeekStartChange(weekStart: Int) {
        super.onWeekStartChange(weekStart)
        val count = childCount
        for (i in 0 until count) {
            val view = getChildAt(i)
            (view as TextView).text = getWeekLabel(i, weekStart)
        }
    }

}
