/*
 * Presents a solar device's timed wakeup settings and runs save and wakeup requests for it.
 * loadWakeupConfig groups the work mode's periodic wakeup entries by begin/end time into
 * WakeTimeSlot items held in timeQuantums and hands them to the view. Save and wakeup calls start
 * on a main-thread coroutine scope, run the model call on the IO dispatcher, and report the
 * outcome back to the view. onDestroy cancels that scope.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_solaripc

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.mvp.BasePresenter
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AwakeTimeQuantumPresenter<T: SolarDeviceView, M: SolarWakeupService>(view: T):BasePresenter<T>(view),SolarTimedWakeupPresenter{

    val model: M = com.mm.android.devicemodule.devicemanager_phone.p_solaripc.SolarWakeupServiceImpl() as M
    /**
     * SupervisorJob keeps one failed launch from cancelling the others, and the Main dispatcher
     * makes the view callbacks after each withContext block run on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val timeQuantums = ArrayList<WakeTimeSlot>()
    /**
     * Parses device times such as 07:30:00, while shortTimeFormat renders them as 07:30.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.US)
    private val shortTimeFormat = SimpleDateFormat("HH:mm", Locale.US)

    /**
     * Drops the seconds by parsing with the long pattern and formatting with the short one, so
     * "08:05:30" becomes "08:05". Malformed input makes parse throw ParseException, which
     * propagates to the caller.
     */
    private fun convertTime(time: String): String {
        val value = timeFormat.parse(time).time
        return shortTimeFormat.format(value)
    }

    private fun buildTimeQuantums(mode: SolarWorkMode) {
        if (null != mode.timedWakeup.periodicWakeup) {
            // Group the wakeup elements by their "begin,end" time pair
            val sortedMaps = LinkedHashMap<String,
                    ArrayList<SolarWorkMode.TimedWakeup.PeriodicWakeupElement>>()

            for (wakeup in mode.timedWakeup.periodicWakeup) {
                // A key looks like "08:00:00,10:00:00". LinkedHashMap keeps the order in which
                // keys are first seen, so slots come out in device order.
                val key = "${wakeup.beginTime},${wakeup.endTime}"
                if (sortedMaps[key] == null) {
                    val list = ArrayList<SolarWorkMode.TimedWakeup.PeriodicWakeupElement>()
                    list.add(wakeup)
                    sortedMaps[key] = list
                } else {
                    sortedMaps[key]?.add(wakeup)
                }
            }

            for (entry in sortedMaps) {
                // The key is split back into its two halves here, so this relies on the times
                // containing no comma.
                val time = entry.key.split(",")
                timeQuantums.add(WakeTimeSlot().apply {
                    beginTime = convertTime(time[0])
                    endTime = convertTime(time[1])
                    // Each slot gets the sorted, duplicate-free day indexes of every entry sharing
                    // its time pair.
                    updateDescription(toDayIndexes(entry.value))
                })
            }

        }
    }

    /**
     * Maps period names case-insensitively to 0 for Sunday through 6 for Saturday and skips
     * unknown names. The indexes are then sorted and deduplicated, so Friday, monday, Friday
     * becomes [1,5,5] and then [1,5].
     */
    private fun toDayIndexes(valueList:ArrayList<SolarWorkMode.TimedWakeup.PeriodicWakeupElement>): IntArray {
        val indexes = ArrayList<Int>()

        for (day in valueList) {
            val index = when {
                "Sunday".equals(day.period, true) -> 0
                "Monday".equals(day.period, true) -> 1
                "Tuesday".equals(day.period, true) -> 2
                "Wednesday".equals(day.period, true) -> 3
                "Thursday".equals(day.period, true) -> 4
                "Friday".equals(day.period, true) -> 5
                "Saturday".equals(day.period, true) -> 6
                else -> continue
            }
            indexes.add(index)
        }

        indexes.sort()
        // Keep each day index only once after sorting
        val validateList = ArrayList<Int>()
        indexes.forEachIndexed { index, _ ->
            if ((index + 1) >= indexes.size || indexes[index] != indexes[index + 1]) {
                validateList.add(indexes[index])
            }
        }

        return validateList.toIntArray()
    }

    override fun loadWakeupConfig(device: Device) {
        // Without a work mode, the view receives no callback at all.
        if (null != device.cloudDevice.workMode) {
            val mode = device.cloudDevice.workMode
            buildTimeQuantums(mode)
            (mView.get() as SolarDeviceView).onDevicesLoaded(true,null,null,timeQuantums)
        }
    }

    override fun saveTimeSections(device: Device,data: MutableList<WakeTimeSlot>) {
        scope.launch {
            var tip: String? = null
            var code: Int? = null

            // Yields the model's Boolean result, or false from the catch block, which also records
            // the error code and description for the view.
            val result = withContext(Dispatchers.IO) {
                (mView.get() as SolarDeviceView).showProgressDialog()
                try {
                    model.setTimeSectionParam(device,data,"TimeSection")
                } catch (e: BusinessException) {
                    code = e.errorCode
                    tip = e.errorDescription
                    return@withContext false
                }
            }
            (mView.get() as SolarDeviceView).onWakeUpResult(result,code,tip)
            (mView.get() as SolarDeviceView).hideProgressDialog()
        }
    }

    override fun onDestroy() {
        // Cancelling the scope first stops pending launches before they can call back into a
        // destroyed view.
        scope.cancel()
        super.onDestroy()
    }

    override fun wakeUpDevice(device: Device,requestType: Int) {
        scope.launch {
            var tip: String? = null

            // Only a BusinessException is turned into a false result, and requestType is passed
            // through unchanged to onWorkModeSet.
            val result = withContext(Dispatchers.IO) {
                (mView.get() as SolarDeviceView).showProgressDialog()
                try {
                    model.wakeUpDevice2(device)
                } catch (e: BusinessException) {
                    tip = e.errorDescription
                    return@withContext false
                }
            }
            (mView.get() as SolarDeviceView).onWorkModeSet(result,requestType)
            (mView.get() as SolarDeviceView).hideProgressDialog()
        }
    }
}
