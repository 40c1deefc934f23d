/*
 * Optional time-zone data: a numeric id and a UTC text, both null by default.
 */
package com.ralrevel.add_device

data class TimeZoneInfo(
    val id: Int? = null,
    val timeZoneUTC: String? = null
)
