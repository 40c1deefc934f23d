/*
 * Backs a screen that creates or edits one schedule of a mode. initialize must run first: it keeps
 * a clone of the given schedule as the baseline and builds a default schedule when none is given.
 * It also copies the schedule's times, light mode, brightness and color into separate LiveData,
 * and builds per-day states when multipleDays is set. Each setter updates both its LiveData and
 * the schedule, then recomputes hasChanges against the baseline. prepareSave checks each chosen
 * day for conflicts and publishes either null or the schedule with its days.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.presetmode.vm

import android.graphics.Color
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper
import com.mm.android.mobilecommon.entity.velderix.VeldeRixModeInfo
import com.mm.android.mobilecommon.entity.velderix.VeldeRixSchedule
import com.mm.android.care.common.entity.velderix.toEndTime
import com.mm.android.care.common.entity.velderix.toStartTime
import com.mm.android.unifiedapimodule.ProviderManager
import resources6.ColorRes
import resources6.StringRes

class CustomVeldeRixScheduleVM : ViewModel() {



    /**
     * Maps 0 to Sunday through 6 to Saturday as localized strings, building the map on every call;
     * any other index gives an empty string.
     */
    private fun getDayName(day: Int): String {
        val dayNames = hashMapOf(
            0 to ProviderManager.getAppProvider().appContext.resources.getString(StringRes.message_headdate_sunday),
            1 to ProviderManager.getAppProvider().appContext.resources.getString(StringRes.mon),
            2 to ProviderManager.getAppProvider().appContext.resources.getString(StringRes.tue),
            3 to ProviderManager.getAppProvider().appContext.resources.getString(StringRes.wed),
            4 to ProviderManager.getAppProvider().appContext.resources.getString(StringRes.thu),
            5 to ProviderManager.getAppProvider().appContext.resources.getString(StringRes.fri),
            6 to ProviderManager.getAppProvider().appContext.resources.getString(StringRes.sat)
        )
        return dayNames[day] ?: ""
    }

    private var modeInfo = MutableLiveData<VeldeRixModeInfo>()

    val schedule = MutableLiveData<VeldeRixSchedule>()
    
    /**
     * Keys are day indexes: each day from getFullScheduleDays starts at -1, and 1 marks a selected
     * day, the only value prepareSave takes.
     */
    val dayStates = MediatorLiveData<MutableMap<Int, Int>>()
    /**
     * Must be set before initialize, which builds dayStates only when this is true.
     */
    var multipleDays = false
    val colorRgb = MediatorLiveData<Triple<Int, Int, Int>>()

    val lightMode = MutableLiveData<String>()
    val brightness = MutableLiveData<Int>()
    val beginTime = MediatorLiveData<Pair<Int, Int>?>()
    val endTime = MediatorLiveData<Pair<Int, Int>?>()


    /**
     * Assigning the same value again notifies observers after the map was changed in place, since
     * put alone does not trigger LiveData.
     */
    private fun <T> refreshLiveData(liveData: MutableLiveData<T>) {
        liveData.value = liveData.value
    }

    val saveResult = MutableLiveData<Pair<VeldeRixSchedule?, ArrayList<Int>>?>()
    val hasChanges = MutableLiveData<Boolean>()
    var originalSchedule: VeldeRixSchedule? = null
        private set
    /**
     * Built up by prepareSave with each conflicting day's name followed by a full-width comma, so
     * two conflicting days give two such names.
     */
    var conflictMessage = ""

    fun setColorRgb(newColor: Triple<Int, Int, Int>){
        colorRgb.value = newColor
        schedule.value?.colorRGB = newColor
        updateHasChanges()
    }

    fun initialize(newScheduleDay: Int?, schedule: VeldeRixSchedule?, modeInfo: VeldeRixModeInfo?) {
        // Cloned because the setters change the live schedule in place; a null clone means a new
        // schedule, so any schedule then compares as changed.
        this.originalSchedule = schedule?.clone()
        this.modeInfo.value = modeInfo

        // 新建 schedule 或使用传入的
        val newSchedule = schedule ?: VeldeRixSchedule().apply {
            val c = ProviderManager.getAppProvider().appContext.resources.getColor(ColorRes.default_schedule_color)
            this.colorRGB = Triple(Color.red(c), Color.green(c), Color.blue(c))  // 使用默认颜色
            this.dayIndexInWeek = newScheduleDay ?: 0
            // The hour-minute pairs read back from these time strings feed beginTime and endTime
            // below.
            this.beginTime = "T060000"  // 默认开始时间 6:00AM
            this.endTime = "T180000" // 默认结束时间 6:00PM
            this.brightnessRange = modeInfo?.brightnessRange
            this.brightness = 5
            this.lightModes = modeInfo?.lightModes
            this.lightMode = DeviceConstantHelper.DEFAULT_LIGHT_MODE
        }

        this.schedule.value = newSchedule

        this.schedule.value?.apply {
            getBeginHourAndMinute()?.let {
                this@CustomVeldeRixScheduleVM.beginTime.value = it
            }
        }
        this.schedule.value?.apply {
            getEndHourAndMinute()?.let {
                this@CustomVeldeRixScheduleVM.endTime.value = it
            }
        }

        this.schedule.value?.apply {
            lightMode?.let {
                this@CustomVeldeRixScheduleVM.lightMode.value = it
            }
        }


        this.schedule.value?.apply {
            brightness?.let {
                this@CustomVeldeRixScheduleVM.brightness.value = it
            }
        }



        this.schedule.value?.apply {
            colorRGB?.let {
                colorRgb.value = it
            }
        }


        // For example, if getFullScheduleDays returns 1 and 3 and the schedule's day is 5, the
        // states become {1:-1, 3:-1, 5:1}.
        if (multipleDays) {
            // 初始化天数状态
            val states = hashMapOf<Int, Int>()
            modeInfo?.getFullScheduleDays()?.forEach { dayIndex ->
                states[dayIndex] = -1
            }
            dayStates.value = states
            // 如果有传入的天数，则选中对应天数
            this.schedule.value?.apply {
                dayIndexInWeek?.let {
                    dayStates.value?.put(it, 1)
                    refreshLiveData(dayStates)
                }
                colorRGB?.let {
                    colorRgb.value = it
                }
                lightMode?.let {
                    this@CustomVeldeRixScheduleVM.lightMode.value = it
                }
                brightness?.let {
                    this@CustomVeldeRixScheduleVM.brightness.value = it
                }
            }

        }

    }


    fun prepareSave(){
        // 获取所有要应用的天
        val selectedDays = arrayListOf<Int>().apply {
            if (multipleDays) {
                // 多选模式：从 dayStates 获取选中的天
                dayStates.value?.filter { it.value == 1 }?.let { selectedDays ->
                    addAll(selectedDays.keys)
                }
            } else {
                // 单选模式：只选择当前天
                schedule.value?.dayIndexInWeek?.let { day ->
                    add(day)
                }
            }
        }
        // With no selected day nothing is posted, neither null nor a schedule.
        if (selectedDays.isEmpty()) return
        // 检查每一天是否存在冲突
        val dayToCheck = schedule.value!!.clone()

        selectedDays.forEach { day ->
            dayToCheck.dayIndexInWeek = day
            // A null modeInfo counts as no conflict.
            if (modeInfo.value?.isConflictWithCurrentSchedules(dayToCheck, originalSchedule) == true) {
                conflictMessage += "${getDayName(day)}，"
            }
        }
        // Any conflict posts null, leaving conflictMessage for the observer to show instead of
        // saving.
        if(conflictMessage.isNotEmpty()){
            saveResult.value = null
            return
        }
        // Copies the LiveData values back so the posted schedule matches what the screen shows.
        schedule.value?.lightMode = lightMode.value
        schedule.value?.brightness = brightness.value
        schedule.value?.colorRGB = colorRgb.value
        saveResult.value = Pair(schedule.value!!, selectedDays)
    }

    fun updateHasChanges() {
        // Relies on VeldeRixSchedule equality against the cloned baseline.
        hasChanges.value = schedule.value != originalSchedule
    }

    fun setBrightness(newBrightness: Int?) {
        brightness.value = newBrightness
        schedule.value?.brightness = newBrightness
        updateHasChanges()
    }

    fun setBeginTime(hour: Int, minute: Int) {
        beginTime.value = Pair(hour, minute)
        schedule.value?.beginTime = Pair<Int, Int>(hour, minute).toStartTime()
        updateHasChanges()
    }

    fun setEndTime(hour: Int, minute: Int) {
        endTime.value = Pair(hour, minute)
        schedule.value?.endTime = Pair<Int, Int>(hour, minute).toEndTime()
        updateHasChanges()
    }

    fun setLightMode(modeType: String) {
        lightMode.value = modeType
        schedule.value?.lightMode = modeType
        updateHasChanges()
    }

    /**
     * Does nothing before dayStates is built; any state may be stored, but only 1 is treated as
     * selected when saving.
     */
    fun setDayState(index: Int, state: Int) {
        dayStates.value?.put(index, state)
        refreshLiveData(dayStates)
    }
}
