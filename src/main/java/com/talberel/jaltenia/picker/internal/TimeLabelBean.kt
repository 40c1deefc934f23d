/*
 * Holds optional unit labels for the year-to-second columns of a time picker; every field defaults
 * to empty.
 */
package com.talberel.jaltenia.picker.internal

data class TimeLabelBean(
    var yearLabel: String? = "",
    var monthLabel: String? = "",
    var dayLabel: String? = "",
    var hoursLabel: String? = "",
    var minuteLabel: String? = "",
    var secondLabel: String? = ""
)
