/*
 * A mutable start and end time in hours and minutes that defaults to the full day 00:00-23:59.
 * parsePushTime fills it field by field, and the picker dialog builds it on confirm.
 */
package com.mm.android.devicemodule.devicemanager_phone.widget

data class PushTimeSection(
    var beginHour: Int = 0,
    var beginMinute: Int = 0,
    var endHour: Int = 23,
    var endMinute: Int = 59,
) {
    override fun toString(): String {
        return "PushTimeSectionBean(beginHour=$beginHour, beginMinute=$beginMinute, endHour=$endHour, endMinute=$endMinute)"
    }
}
