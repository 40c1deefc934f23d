/*
 * Holds the editing state for one preset mode: the mode info and name as first loaded, their
 * current values, and the day whose schedules are shown. schedulesOfSpecificDay follows both
 * selectedDay and modeInfo, and scheduleCountOfSpecificDay follows that list. The schedule edits
 * change the mode's schedule list in place when it is a MutableList. They then refresh
 * hasChangesLiveData by comparing the current values with the originals.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.presetmode.vm

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mm.android.mobilecommon.entity.velderix.VeldeRixModeInfo
import com.mm.android.mobilecommon.entity.velderix.VeldeRixSchedule
import com.mm.android.mobilecommon.exception.BusinessException
import app.schedule.ScheduleListUtils

class CustomVeldeRixModeVM : ViewModel() {

    /**
     * isModified compares this baseline with modeInfo.value by equals, so it has to be set before
     * any edits for changes to be detected.
     */
    var originalModeInfo: VeldeRixModeInfo? = null
    val modeInfo: MutableLiveData<VeldeRixModeInfo> = MutableLiveData()

    // 模式名称相关
    var originalModeName: String? = null    // 原始模式名称
    var modeName: String? = null      // 当前模式名称

    val enabledLiveData = MutableLiveData<Boolean>()
    val selectedDay: MutableLiveData<Int> = MutableLiveData()

    /**
     * Writes the count directly rather than through the mediator, and gives -1 when there is no
     * mode info or the day has no list, unlike the mediator's 0.
     */
    private fun updateScheduleCount() {
        val specificDaySchedule = modeInfo.value?.getSpecificDaySchedule(selectedDay.value)
        scheduleCountOfSpecificDay.value = specificDaySchedule?.size ?: -1
    }

    val schedulesOfSpecificDay: MediatorLiveData<List<VeldeRixSchedule>> = MediatorLiveData<List<VeldeRixSchedule>>().apply {
        addSource(selectedDay) { day ->
            value = modeInfo.value?.getSpecificDaySchedule(day)
        }
        // Only recomputes once a day has been chosen; before that a new modeInfo leaves the list
        // unset.
        addSource(modeInfo) { info ->
            selectedDay.value?.let { day ->
                value = info?.getSpecificDaySchedule(day)
            }
        }
    }

    /**
     * Declared after schedulesOfSpecificDay so that property is already initialized when added as
     * a source; a null list counts as 0.
     */
    val scheduleCountOfSpecificDay: MediatorLiveData<Int> = MediatorLiveData<Int>().apply {
        addSource(schedulesOfSpecificDay) { schedules ->
            value = schedules?.size ?: 0
        }
    }

    val errorLiveData = MutableLiveData<BusinessException>()
    val hasChangesLiveData = MutableLiveData<Boolean>()

    // 检查是否有改变
    fun isModified(): Boolean {
        // True if either the mode info differs by equals or the name differs; two nulls count as
        // equal.
        return modeInfo.value != originalModeInfo || modeName != originalModeName
    }

    fun addSchedules(scheduleList: List<VeldeRixSchedule>) {
        // The safe cast means a read-only list or missing mode info leaves the schedules
        // untouched, while the count and change state are still refreshed.
        val currentSchedules = modeInfo.value?.veldeRixSchedules as? MutableList
        currentSchedules?.apply {
            addAll(scheduleList)
        }
        updateScheduleCount()
        updateHasChanges()  // 检查是否有改变
    }

    fun addSchedule(selectedSchedule: VeldeRixSchedule?) {
        val currentSchedules = modeInfo.value?.veldeRixSchedules as? MutableList<VeldeRixSchedule>
        currentSchedules?.apply {
            ScheduleListUtils.addSchedule(this, selectedSchedule)
        }
        updateScheduleCount()
        updateHasChanges()  // 检查是否有改变
    }

    fun removeSchedule(selectedSchedule: VeldeRixSchedule?) {
        val currentSchedules = modeInfo.value?.veldeRixSchedules as? MutableList<VeldeRixSchedule>
        currentSchedules?.apply {
            ScheduleListUtils.removeItem(this, selectedSchedule)
        }
        updateScheduleCount()
        updateHasChanges()  // 检查是否有改变
    }

    /**
     * Unlike add and remove, this refreshes only the change state and not the schedule count.
     */
    fun replaceSchedule(selectedSchedule: VeldeRixSchedule?, current: VeldeRixSchedule) {
        val currentSchedules = modeInfo.value?.veldeRixSchedules as? MutableList<VeldeRixSchedule>
        currentSchedules?.apply {
            ScheduleListUtils.replaceSchedule(this, selectedSchedule, current)
        }
        updateHasChanges()  // 检查是否有改变
    }

    // 更新是否有改变的状态
    fun updateHasChanges() {
        hasChangesLiveData.value = isModified()
    }
}
