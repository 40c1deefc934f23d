/*
 * Works out a device's daylight-saving start and end instants for the current year from the fields
 * of a DeviceEntity. Each bound is resolved lazily, once, on first access. A fixed date in
 * beginSunTime or endSunTime wins and is parsed with the shared DateFormatCache after prefixing
 * the year. Otherwise the "month-week-weekday time" rule in the week field is built on a Calendar
 * in the device's time zone. Any parsing error is caught and leaves that bound null.
 */
package com.mm.android.playmodule.helper

import com.mm.android.care.common.entity.cloud.DeviceEntity
import logger.AppLogger

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class DeviceDstHelper(private val deviceEntity: DeviceEntity) {

    /**
     * Captured once at construction, so a helper kept across New Year still resolves the bounds
     * for the year it was created in.
     */
    private val year: Int = Calendar.getInstance().get(Calendar.YEAR)

    /**
     * areaIndexString is used as a TimeZone ID. Only the week-rule path reads this zone, so it
     * decides which wall clock the rule times are in.
     */
    private val deviceTimeZone: TimeZone by lazy {
        if (!deviceEntity.areaIndexString.isNullOrEmpty()) {
            TimeZone.getTimeZone(deviceEntity.areaIndexString)
        } else {
            AppLogger.log("DeviceDstHelper", "device timezone is null")
            TimeZone.getDefault()
        }
    }

    /**
     * Exceptions from the format, from the !! on a null parse result, or from toInt inside
     * getWeekSunDate all land in the catch, and the result then stays null. Being lazy, a failure
     * is not retried.
     */
    private val zeroBeginSunTime: Date? by lazy {
        var date: Date? = null
        try {
            val parse: Date?
            val message: String
            if (!deviceEntity.beginSunTime.isNullOrEmpty()) {
                val date2 = dateFormatCache.get().parse("$year-${deviceEntity.beginSunTime}")!!
                message = "beginSunTime: " + deviceEntity.beginSunTime + " >> zero: " + date2.time
                parse = date2
            } else {
                parse = getWeekSunDate(deviceEntity.beginWeekSunTime)
                message = "beginWeekSunTime: " + deviceEntity.beginWeekSunTime + " >> zero: " + parse?.time
            }
            AppLogger.log("DeviceDstHelper", message)
            date = parse
        } catch (e: Exception) {
            e.printStackTrace()
        }
        date
    }

    /**
     * Same resolution as zeroBeginSunTime, using the end fields.
     */
    private val zeroEndSunTime: Date? by lazy {
        var date: Date? = null
        try {
            val parse: Date?
            val message: String
            if (!deviceEntity.endSunTime.isNullOrEmpty()) {
                val date2 = dateFormatCache.get().parse("$year-${deviceEntity.endSunTime}")!!
                message = "endSunTime: " + deviceEntity.endSunTime + " >> zero: " + date2.time
                parse = date2
            } else {
                parse = getWeekSunDate(deviceEntity.endWeekSunTime)
                message = "endWeekSunTime: " + deviceEntity.endWeekSunTime + " >> zero: " + parse?.time
            }
            AppLogger.log("DeviceDstHelper", message)
            date = parse
        } catch (e: Exception) {
            e.printStackTrace()
        }
        date
    }

    // Reads "month-weekOfMonth-dayOfWeek HH:mm:ss" into a date of the current year.
    private fun getWeekSunDate(weekSunTime: String?): Date? {
        // Empty or null input means no rule, so null is returned.
        if (weekSunTime.isNullOrEmpty()) {
            return null
        }
        val dateAndTime = weekSunTime.split(" ")
        val dateParts = dateAndTime[0].split("-")
        // The date part needs at least month, week-in-month and weekday. Anything shorter yields
        // null rather than a partial date.
        if (dateParts.size < 3) {
            return null
        }
        val calendar = Calendar.getInstance(deviceTimeZone)
        // Clears the fields that getInstance filled from the current moment. Without this, unset
        // minute and second would carry over the current time instead of defaulting to 0.
        calendar.clear()
        calendar.set(Calendar.YEAR, year)
        // The rule month is 1-based while Calendar.MONTH is 0-based. For example, "3-2-0 02:00:00"
        // gives March, the 2nd week, weekday 0+1 = Calendar.SUNDAY, at 02:00:00, so the second
        // Sunday of March at 02:00 in the device zone.
        calendar.set(Calendar.MONTH, dateParts[0].toInt() - 1)
        calendar.set(Calendar.DAY_OF_WEEK_IN_MONTH, dateParts[1].toInt())
        calendar.set(Calendar.DAY_OF_WEEK, dateParts[2].toInt() + 1)
        // The time part is optional. Missing hour, minute or second fields stay 0 after clear().
        if (dateAndTime.size > 1) {
            val timeParts = dateAndTime[1].split(":")
            calendar.set(Calendar.HOUR_OF_DAY, timeParts[0].toInt())
            if (timeParts.size > 1) {
                calendar.set(Calendar.MINUTE, timeParts[1].toInt())
            }
            if (timeParts.size > 2) {
                calendar.set(Calendar.SECOND, timeParts[2].toInt())
            }
        }
        return calendar.time
    }

    companion object {
        /**
         * One instance is shared by all helpers, and it is reached through get() on each parse.
         */
        val dateFormatCache = DateFormatCache()
    }
}
