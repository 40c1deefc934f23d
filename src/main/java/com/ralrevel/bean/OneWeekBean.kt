package com.ralrevel.bean

/** One day of the week strip: its weekday label, day of month, start time, and marks. */
data class OneWeekBean(
    var weekNum: String = "",
    var dayOfMonth: String = "",
    var time: Long = 0,
    var check: Boolean = false,
    var hasEvent: Boolean = false
)
