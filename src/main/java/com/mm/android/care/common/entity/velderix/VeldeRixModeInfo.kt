/*
 * Holds one light-strip mode and its schedules across the week, and answers questions about them:
 * which weekdays are full, which schedules fall on a given day, and whether a new or edited
 * schedule overlaps another on the same day. The overlap check parses THHmmss strings through
 * TimeUtils and compares the resulting Dates. Equality treats the schedule list as an unordered
 * multiset, and clone copies each schedule.
 */
package com.mm.android.care.common.entity.velderix

import com.mm.android.care.common.base.getOrReturnDefault
import com.mm.android.care.common.entity.DataInfo
import com.mm.android.care.common.utils.TimeUtils
import java.util.Date
import java.util.HashMap
import kotlin.Pair

/**
 * 灯带模式
 */
class VeldeRixModeInfo : DataInfo() {
    var modeKey: String? = null //灯光模式
    var lightModes: MutableList<String>? = null  //可以使用的灯光模式
    var brightnessRange: Pair<Int, Int>? = null   //[最小亮度, 最大亮度]
    var veldeRixSchedules: MutableList<VeldeRixSchedule>? = null //该模式的时间表信息

    /**
     * 2个时间段是否有交集
     */
    private fun hasInterSection(startDateOne: Date, endDateOne: Date, startDateTwo: Date, endDateTwo: Date): Boolean {

        // Narrows to the common range, taking the later start and the earlier end. The ranges
        // overlap when that start is not after that end, so ranges that only touch also count.
        // E.g. 08:00–09:00 and 09:00–10:00 give start 09:00 and end 09:00, hence true.
        var realStartDate = startDateOne
        var realEndDate = endDateOne
        if (startDateOne.before(startDateTwo)) {
            realStartDate = startDateTwo
        }
        
        if (endDateTwo.before(endDateOne)) {
            realEndDate = endDateTwo
        }
        
        return realStartDate.before(realEndDate) || realStartDate.time == realEndDate.time  
    }

    @Throws(CloneNotSupportedException::class)
    override fun clone(): VeldeRixModeInfo {
        val cloneModeInfo = super.clone() as VeldeRixModeInfo

        // Gives the copy its own list of cloned schedules, so list edits on one object never reach
        // the other; a null list becomes an empty list in the copy.
        cloneModeInfo.veldeRixSchedules = mutableListOf()
        veldeRixSchedules?.forEach {
            cloneModeInfo.veldeRixSchedules?.add(it.clone())
        }

        return cloneModeInfo
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Exact class match, so a subclass instance is never equal to a VeldeRixModeInfo.
        if (other == null || other.javaClass != VeldeRixModeInfo::class.java) {
            return false
        }

        val otherObj = other as VeldeRixModeInfo
        if (modeKey != otherObj.modeKey) {
            return false
        }

        // Order is ignored but repeats count: [a, b] equals [b, a], while [a, a, b] differs from
        // [a, b, b].
        return veldeRixSchedules.hasSameElements(otherObj.veldeRixSchedules, false)
    }

    /**
     * 该模式下，一周中计划表已满的天
     */
    fun getFullScheduleDays(): List<Int> {
        // Each of the seven day indexes starts with six free slots, and each schedule on that day
        // takes one away. E.g. six Monday schedules bring index 1 to 0, so 1 is returned.
        val daysMap = HashMap<Int, Int>()
        dayIndexToDayName.keys.forEach {
            daysMap[it] = 6
        }
        veldeRixSchedules?.let { schedules ->
            schedules.forEach {
                it.dayIndexInWeek?.let { index ->
                    daysMap[index] = daysMap.getOrReturnDefault(index, 0) - 1
                }
            }
        }
        
        //每天初始可用数为6，每有一条计划减1，减到0及以下视为已满
        return daysMap.filter { it.value <= 0 }.keys.toList()
    }

    /**
     * 特定一天有好的时间表信息
     */
    fun getSpecificDaySchedule(day: Int?): MutableList<VeldeRixSchedule> {
        // Returns a new list, so adding to or removing from it leaves veldeRixSchedules unchanged.
        // A null day matches schedules whose day index is null.
        return veldeRixSchedules?.filter {
            it.dayIndexInWeek == day
        }?.toMutableList() ?: mutableListOf()
    }

    override fun hashCode(): Int {
        // Summing the schedule hashes keeps the result independent of order, in line with the
        // unordered equals.
        var result = modeKey?.hashCode() ?: 0
        result = 31 * result + (veldeRixSchedules?.sumOf { it.hashCode() } ?: 0)
        return result
    }

    fun isConflictWithCurrentSchedules(newSchedule: VeldeRixSchedule, previousSchedule: VeldeRixSchedule? = null): Boolean {
        // If the new schedule's begin or end cannot be parsed, it is reported as having no
        // conflict.
        val newScheduleTStart = TimeUtils.resolveTHHmmss(newSchedule.beginTime) ?: return false
        val newScheduleTEnd = TimeUtils.resolveTHHmmss(newSchedule.endTime) ?: return false

        getSpecificDaySchedule(newSchedule.dayIndexInWeek).forEach {
            // Skips the schedule being edited. Because the match uses VeldeRixSchedule.equals, any
            // schedule with the same day, times, mode, brightness and color is skipped too.
            if (it != previousSchedule) {
                val tStart = TimeUtils.resolveTHHmmss(it.beginTime)
                val tEnd = TimeUtils.resolveTHHmmss(it.endTime)
                // Existing schedules with unparsable times are left out of the check.
                if (tStart != null && tEnd != null) {
                    if (hasInterSection(newScheduleTStart, newScheduleTEnd, tStart, tEnd)) {
                        return true
                    }
                }
            }
        }

        return false
    }
}
