package com.ralrevel.device_set.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Reads the signing time of a signed image URL (its X-Amz-Date, such as "20240101T120000Z", in
 * UTC).
 */
object DateParser {
    fun parseDate(value: String): Date =
        SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(value)!!
}
