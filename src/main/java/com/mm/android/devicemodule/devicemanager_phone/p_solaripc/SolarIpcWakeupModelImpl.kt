/*
 * Implements the wake-up model by passing each request to the SaaS provider from ProviderManager
 * with a timeout value of 30000. Interval settings and section settings both go through
 * setDeviceWakeupParam. A type string tells them apart, and the arguments that belong to the other
 * kind are passed as null. Periodic sections are first turned into wake-up elements, and
 * getWeekInfo renders their weekdays.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_solaripc

import com.lorreno.opensdk.api.bean.setDeviceWakeupParam
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager

class SolarIpcWakeupModelImpl : SolarIpcWakeupModel {

    companion object

    @Throws(BusinessException::class)
    override fun wakeUpDevice2(device: Device): Boolean {
        return ProviderManager.getSassProvider().wakeUpDevice(device, 30000)
    }

    @Throws(BusinessException::class)
    override fun setDayNightInterval(device: Device, dayInterval: String?, nightInterval: String?, mode: String):Boolean {
        // 通知设备日夜时间间隔
        return ProviderManager.getSassProvider().setDeviceWakeupParam(device, null, dayInterval, nightInterval, "TimeInterval", 30000)
    }

    @Throws(BusinessException::class)
    override fun setPeriodicSections(device: Device,data: MutableList<TimeSectionItem>, mode: String):Boolean {
        // 每个时间段转换为一个周期性唤醒元素
        val periods = mutableListOf<setDeviceWakeupParam.RequestData.PeriodicWakeupElement>()
        // Each item becomes one element. Start and end get seconds appended, so 08:30 is sent as
        // 08:30:00, and the day indexes become a comma-separated list.
        for (i in 0 until  data.size){
            val item = setDeviceWakeupParam.RequestData.PeriodicWakeupElement()
            item.beginTime = data.get(i).startTime + ":00"
            item.endTime = data.get(i).endTime + ":00"
            item.period = getWeekInfo(data.get(i).dateArray)
            periods.add(item)
        }
        return ProviderManager.getSassProvider().setDeviceWakeupParam(device, periods, null, null, "TimeSection", 30000)
    }

    /**
     * Maps day indexes 0 to 6, starting with Sunday, to English names joined by commas. The last
     * character is then cut to drop the trailing comma, so [0, 6] gives Sunday,Saturday.
     */
    private fun getWeekInfo(nums:IntArray):String{
        // 星期名称以逗号分隔
        var text = StringBuffer()
        for (num in nums){
            if (num == 0){
                text.append("Sunday")
            }else if (num == 1){
                text.append("Monday")
            }else if (num == 2){
                text.append("Tuesday")
            }else if (num == 3){
                text.append("Wednesday")
            }else if (num == 4){
                text.append("Thursday")
            }else if (num == 5){
                text.append("Friday")
            }else if (num == 6){
                text.append("Saturday")
            }
            text.append(",")
        }
        var result = text.toString()
        result = result.substring(0, result.length-1)
        return result
    }
}
