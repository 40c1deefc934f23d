/*
 * Orders DetectWeekTimeBean entries in ascending order of their beginTime values.
 */
package com.ralrevel.device_set.ui.activity.screen

import com.mm.android.devicemodule.devicemanager_phone.bean.DetectWeekTimeBean

class BeginTimeComparator : Comparator<DetectWeekTimeBean> {

    override fun compare(o1: DetectWeekTimeBean?, o2: DetectWeekTimeBean?): Int {
        // If either argument is null, the !! assertions throw NullPointerException.
        return compareValues(o1!!.beginTime, o2!!.beginTime)
    }
}
