/*
 * Describes one daily lighting slot: weekday, mode, brightness, color, and begin and end times as
 * THHmmss strings. The begin and end hour and minute are parsed from those strings on demand.
 * equals and hashCode compare the parsed values together with day, mode, brightness and color, and
 * ignore seconds, lightModes and brightnessRange.
 */
package com.mm.android.care.common.entity.velderix

import com.mm.android.care.common.entity.DataInfo
import kotlin.Pair
import kotlin.Triple

/**
 * 灯带每日时间计划表信息
 */
class VeldeRixSchedule : DataInfo() {
    var dayIndexInWeek: Int? = null // 一周的哪天,0&1&2&3&4&5&6,周日为0，以此类推
    var lightMode: String? = null   //当前生效的模式key
    var lightModes: MutableList<String>? = null    //可以使用的灯光模式
    var brightness: Int? = null  //当前生效的亮度
    var colorRGB: Triple<Int, Int, Int>? = null  //当前生效的颜色 (r, g, b)
    var beginTime: String? = null  //起始时间，格式 THHmmss
    var endTime: String? = null  //结束时间，格式 THHmmss
    var brightnessRange: Pair<Int, Int>? = null   //[最小亮度, 最大亮度]


    @Throws(CloneNotSupportedException::class)
    override fun clone(): VeldeRixSchedule {
        // Gives the copy a new lightModes list, which is empty when this one is null.
        // brightnessRange is rebuilt only when set.
        val cloneSchedule = super.clone() as VeldeRixSchedule

        cloneSchedule.lightModes = lightModes?.toMutableList() ?: mutableListOf()
        brightnessRange?.apply {
            cloneSchedule.brightnessRange = first to second
        }

        return cloneSchedule
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Exact class match, so a subclass instance is never equal to a VeldeRixSchedule.
        if (other == null || other.javaClass != VeldeRixSchedule::class.java) {
            return false
        }

        val otherObj = other as VeldeRixSchedule
        if (colorRGB != otherObj.colorRGB) {
            return false
        }

        if (dayIndexInWeek != otherObj.dayIndexInWeek) {
            return false
        }

        // Compares only hour and minute, so "T080000" and "T080059" count as the same begin.
        if (getBeginHourAndMinute() != otherObj.getBeginHourAndMinute()) {
            return false
        }

        if (getEndHourAndMinute() != otherObj.getEndHourAndMinute()) {
            return false
        }

        if (lightMode != otherObj.lightMode) {
            return false
        }

        if (brightness != otherObj.brightness) {
            return false
        }

        return true
    }

    /**
     * 开始点亮的时间小时分钟
     */
    fun getBeginHourAndMinute(): Pair<Int, Int>? {
        // Takes characters 1–2 as the hour and 3–4 as the minute after the leading T; e.g.
        // "T083000" gives (8, 30). The string needs at least five characters, or substring throws.
        // Non-numeric parts give null.
        val startHour = beginTime?.substring(1, 3)?.toIntOrNull()
        val startMinute = beginTime?.substring(3, 5)?.toIntOrNull()
        if (startHour != null && startMinute != null) {
            return startHour to startMinute
        }

        return null
    }

    /**
     * 结束点亮的时间小时分钟
     */
    fun getEndHourAndMinute(): Pair<Int, Int>? {
        // Parsed the same way as the begin time; e.g. "T215959" gives (21, 59).
        val endHour = endTime?.substring(1, 3)?.toIntOrNull()
        val endMinute = endTime?.substring(3, 5)?.toIntOrNull()
        if (endHour != null && endMinute != null) {
            return endHour to endMinute
        }

        return null
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, so equal schedules always hash alike.
        var result = colorRGB?.hashCode() ?: 0
        result = 31 * result + (dayIndexInWeek?.hashCode() ?: 0)
        result = 31 * result + (getBeginHourAndMinute()?.hashCode() ?: 0)
        result = 31 * result + (getEndHourAndMinute()?.hashCode() ?: 0)
        result = 31 * result + (lightMode?.hashCode() ?: 0)
        result = 31 * result + (brightness?.hashCode() ?: 0)
        return result
    }

    /**
     * 设置的时间段是否合理
     */
    fun isTimeLegal(): Boolean {
        // A missing or unparsable time counts as 00:00. E.g. T083000 to T090000 gives 510 and 540,
        // which is legal. Equal minutes, or an end before the begin, is illegal, so a slot cannot
        // cross midnight.
        val start = (getBeginHourAndMinute()?.first ?: 0) * 60 + (getBeginHourAndMinute()?.second ?: 0)
        val end = (getEndHourAndMinute()?.first ?: 0) * 60 + (getEndHourAndMinute()?.second ?: 0)

        return start < end
    }
}
