/*
 * Loads the recording-plan time sections for one device into LiveData for a schedule screen, and
 * sends edited weekly time slices back to the device. Each query first posts the plan cached for
 * the device, then posts the device's answer and caches it. The cache entry is keyed only by
 * device id and DEVICE_STORAGE_RECORD_PLAN, so both query methods and the record-plan saves read
 * and overwrite the same stored plan whatever channel is involved. Saving turns the edited slices
 * into one rule list and writes it into the channels that the schedule type selects. It then calls
 * one of three device APIs and posts a single result.
 */
package com.ralrevel.device_set.ui.activity.schedule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.router.bridge.getAppBridge
import com.talberel.autonet.smbcommonandroid.bean.SetArmPlanParam
import com.google.gson.reflect.TypeToken
import com.fendarel.FlowEventBus
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.cache.DeviceCacheBusinessType
import com.ralrevel.cache.DeviceCacheHelper
import com.ralrevel.device_set.logic.DeviceSetApi
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.GsonUtils
import com.galtedex.protocol.projson.SmbCommonApiFacade
import device.info.fillDeviceInfo
import event.TimeSectionEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources4.StringIds

/**
 * 添加或编辑播放时间页面ViewModel
 */
class ScheduleTimeViewModel : BaseViewModel() {

    /**
     * True is posted when a query or save starts and false when it ends. On a cache hit, false is
     * also posted early, so the loader hides before the network answer arrives.
     */
    val showLoading = MutableLiveData<Boolean>()
    /**
     * Holds a string resource id for the UI to show. In the shown methods it is only ever set to
     * request_failed.
     */
    val toastTip = MutableLiveData<Int>()
    val toastTipStr = MutableLiveData<String>()
    /**
     * Posted once by each saveScheduleTime call that gets past its null checks. A caught exception
     * or an unmatched schedule type posts false.
     */
    val saveResult = MutableLiveData<Boolean>()
    val completed = MutableLiveData<Unit>()

    //时间段信息
    val timeSectionInfo = MutableLiveData<LightTimeSectionInfo>()

    /**
     * 查询当前时间段数据
     * @param [deviceId]
     * @param [channelIds] 通道号列表 批量设置传数组，非批量设置传一个
     */
    fun getNormalRecordingScheduleTime(deviceId: String, channelIds: List<Int>?) {

        showLoading.postValue(true)

        viewModelScope.launch(Dispatchers.Default) {
            var cacheInfo: LightTimeSectionInfo? = null
            // The key ignores channelIds, so the cached plan may come from another channel or from
            // the other query method.
            val state = DeviceCacheHelper.getString(deviceId, "", false, DeviceCacheBusinessType.DEVICE_STORAGE_RECORD_PLAN.name)
            if (state.isNotEmpty()) {
                // Malformed cached JSON leaves cacheInfo null, and the screen then just waits for
                // the network result.
                runCatching {
                    cacheInfo = GsonUtils.fromJsonType<LightTimeSectionInfo>(state, object : TypeToken<LightTimeSectionInfo>() {}.type)
                }
            }

            if (cacheInfo != null) {
                // The cached plan is shown right away. The posted network result below replaces
                // it.
                timeSectionInfo.postValue(cacheInfo)
                showLoading.postValue(false)
            }
            try {
                // 单个通道
                val channelId = channelIds?.get(0) ?: 0
                val result = DeviceSetApi.queryLocalRecordPlan(deviceId, channelId.toString())

                timeSectionInfo.postValue(result)
                // If serialization fails, nothing is cached, but the fresh result has already been
                // posted.
                runCatching {
                    GsonUtils.toJson3(result)
                }.getOrNull()?.let {
                    DeviceCacheHelper.putString(
                        deviceId, "", false, DeviceCacheBusinessType.DEVICE_STORAGE_RECORD_PLAN.name, it
                    )
                }
            } catch (e: Exception) {
                // If a cached plan was shown, it stays on screen after the failure.
                toastTip.postValue(StringIds.request_failed)
            }
            showLoading.postValue(false)
        }

    }

    /**
     * 按通道获取录像计划
     * @param [deviceId]
     * @param [channelId]
     */
    fun queryStorageRecordPlan(deviceId: String, channelId: Int) {

        showLoading.postValue(true)

        viewModelScope.launch(Dispatchers.Default) {
            var cacheInfo: LightTimeSectionInfo? = null
            // This reads the same cache entry that getNormalRecordingScheduleTime writes, so
            // either method can show what the other stored.
            val state = DeviceCacheHelper.getString(deviceId, "", false, DeviceCacheBusinessType.DEVICE_STORAGE_RECORD_PLAN.name)
            if (state.isNotEmpty()) {
                runCatching {
                    cacheInfo = GsonUtils.fromJsonType<LightTimeSectionInfo>(state, object : TypeToken<LightTimeSectionInfo>() {}.type)
                }
            }

            if (cacheInfo != null) {
                timeSectionInfo.postValue(cacheInfo)
                showLoading.postValue(false)
            }
            try {
                // The single channel goes in a one-element list. For example, channelId 2 sends
                // listOf(2).
                val result = DeviceSetApi.queryStorageRecordPlan(deviceId, listOf(channelId))

                timeSectionInfo.postValue(result)
                runCatching {
                    GsonUtils.toJson3(result)
                }.getOrNull()?.let {
                    DeviceCacheHelper.putString(
                        deviceId, "", false, DeviceCacheBusinessType.DEVICE_STORAGE_RECORD_PLAN.name, it
                    )
                }
            } catch (e: Exception) {
                toastTip.postValue(StringIds.request_failed)
            }
            showLoading.postValue(false)
        }
    }

    fun saveScheduleTime(
        deviceEntity: DeviceEntity?,//设备
        channelId: Int,//当前通道号
        bBatchConfig: Boolean,//是否批量设置
        channelIdList: ArrayList<Int>?,//批量通道号数组
        timeInfo: LightTimeSectionInfo?,//当前时间段数据
        timeSectionWithoutChannelIdInfo: TimeSectionWithoutChannelIdInfo?,//当前时间段数据
        updataList: HashMap<String, ArrayList<DetectWeekTimeBean>>?,//更新过的时间段数据
        scheduleType: TimeRangeSettingType?,
        sn: String,
    ) {
        // Any of these four null inputs ends the call with no loading state and no saveResult
        // post.
        if (deviceEntity == null) return
        if (updataList == null) return
        if (timeInfo == null) return
        if (timeSectionWithoutChannelIdInfo == null) return

        val deviceId = deviceEntity.deviceId

        showLoading.postValue(true)

        // All work, including the network calls, runs on Default. The LiveData is updated with
        // postValue, so no switch back is needed.
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                var success = true

                val newTimeInfo = LightTimeSectionInfo()
                newTimeInfo.channels = arrayListOf()

                // One list instance is shared by every matched channel and by
                // timeSectionWithoutChannelIdInfo. For example, key "1" with time "08:00 - 12:30"
                // adds TimeSlice("1", "T080000", "T123059").
                val newList = arrayListOf<TimeSlice>()
                updataList.forEach { updateEntry ->
                    if (updateEntry.value.size > 0) {
                        updateEntry.value.forEach {
                            val start = formatStartTime(it, 0)
                            val end = formatEndTime(it, 1)

                            val day = updateEntry.key
                            newList.add(TimeSlice(day, start, end))
                        }
                    }
                }

                // The first branch runs unless the channel list is null or empty and the type is
                // veldeRixEventLinkage. A null scheduleType therefore takes the per-channel path.
                if (timeInfo.channels?.isNotEmpty() == true || scheduleType != TimeRangeSettingType.veldeRixEventLinkage) {
                    //看看是批量还是单个通道，查找有没有这个通道
                    if (scheduleType != TimeRangeSettingType.defenceSetting) {
                        // In batch mode, each channel of timeInfo whose id is in channelIdList
                        // gets the new rules and is copied into newTimeInfo. Channels not in the
                        // list keep their old rules and stay out of newTimeInfo.
                        if (bBatchConfig) {
                            timeInfo.channels?.forEach { chs ->
                                channelIdList?.forEach { newChillL ->
                                    if (chs.channelId == newChillL) {
                                        // This changes timeInfo's own channel objects, so timeInfo
                                        // carries the new rules too. That matters because timeInfo
                                        // is what gets sent, cached and posted later.
                                        chs.rules = newList
                                        newTimeInfo.channels?.add(chs)
                                    }
                                }
                            }
                        } else {
                            timeInfo.channels?.forEach { chs ->
                                if (chs.channelId == channelId) {
                                    chs.rules = newList
                                    newTimeInfo.channels?.add(chs)
                                }
                            }
                        }
                    } else {//布防计划，特处理
                        // Defence setting replaces every channel of timeInfo with one entry for
                        // the current channel, and leaves newTimeInfo empty.
                        timeInfo.channels = arrayListOf()
                        val newchillL = ChannelsElement()
                        newchillL.channelId = channelId
                        newchillL.rules = newList
                        timeInfo.channels?.add(newchillL)
                    }
                } else {
                    //呼吸灯联动
                    timeInfo.channels = arrayListOf()
                    // Breathing-light linkage always stores the rules under channel 0.
                    val newchillL = ChannelsElement()
                    newchillL.channelId = 0
                    newchillL.rules = newList
                    timeInfo.channels?.add(newchillL)
                }

                // The channel-less copy gets the same rule list instance as the channels.
                timeSectionWithoutChannelIdInfo.rules = newList

                try {
                    //需要考虑不同设置
                    when (scheduleType) {

                        // Sends the whole timeInfo, which includes unmatched channels with their
                        // old rules, and then caches it.
                        TimeRangeSettingType.normalRecording -> {
                            //普通通道
                            //录像频道上报
                            val map = mutableMapOf<String, Any>()
                            // The elvis fallback stores an empty serial when deviceId is null.
                            map["sn"] = deviceId ?: ""
                            map["storage_time_period_set"] = "storage_time_period_set"
                            map.fillDeviceInfo(deviceId)
                            // The report is sent before the save, so it is logged even when the
                            // save fails.
                            getAppBridge().reportRecordSetLog(map)

                            success = DeviceSetApi.configLocalRecordPlanRules(deviceId = deviceId, lightTimeSectionInfo = timeInfo)

                            runCatching {
                                GsonUtils.toJson3(timeInfo)
                            }.getOrNull()?.let {
                                DeviceCacheHelper.putString(
                                    deviceId, "", false, DeviceCacheBusinessType.DEVICE_STORAGE_RECORD_PLAN.name, it
                                )
                            }
                        }
                        TimeRangeSettingType.normalManagerRecording -> {
                            //录像频道上报
                            val map = mutableMapOf<String, Any>()
                            map["sn"] = deviceId ?: ""
                            map["storage_time_period_set"] = "storage_time_period_set"
                            map.fillDeviceInfo(deviceId)
                            getAppBridge().reportRecordSetLog(map)

                            // The device receives only the matched channels in newTimeInfo. The
                            // event and the cache below get the full timeInfo.
                            success = DeviceSetApi.configStorageRecordPlan(deviceId = deviceId, isModeSwitching = false, lightTimeSectionInfo = newTimeInfo)

                            // The event is posted whether or not the save succeeded.
                            FlowEventBus.post(TimeSectionEvent("", timeInfo))

                            runCatching {
                                GsonUtils.toJson3(timeInfo)
                            }.getOrNull()?.let {
                                DeviceCacheHelper.putString(
                                    deviceId, "", false, DeviceCacheBusinessType.DEVICE_STORAGE_RECORD_PLAN.name, it
                                )
                            }
                        }

                        // Rules are rebuilt from updataList. RulesBean takes (start, end, day),
                        // while TimeSlice takes (day, start, end).
                        TimeRangeSettingType.armPlan -> {
                            val rules = arrayListOf<SetArmPlanParam.RulesBean>()
                            updataList.forEach { updateEntry ->
                                if (updateEntry.value.size > 0) {
                                    updateEntry.value.forEach {
                                        val start = formatStartTime(it, 0)
                                        val end = formatEndTime(it, 1)

                                        val day = updateEntry.key
                                        rules.add(SetArmPlanParam.RulesBean(start, end, day))
                                    }
                                }
                            }

                            val param = SetArmPlanParam()
                            param.deviceId = deviceId
                            param.rules = rules
                            // A null response or a missing success flag counts as failure.
                            success = SmbCommonApiFacade.setArmPlan(param)?.success == true
                        }

                        else -> success = false
                    }
                } catch (e: Exception) {
                    // Exceptions from reporting, the APIs or caching all end as a false
                    // saveResult.
                    e.printStackTrace()
                    success = false
                }

                showLoading.postValue(false)
                saveResult.postValue(success)
            }
        }
    }

    //转化规则时间
    private fun formatStartTime(
        item: DetectWeekTimeBean,
        index: Int,
    ): String {
        // Expects "HH:mm - HH:mm", and index picks the side. For example, "08:00 - 12:30" with
        // index 0 gives "T080000". A side without ":" makes result[1] throw
        // IndexOutOfBoundsException.
        val time = item.time ?: ""
        val result = time.split(" - ")[index].split(":")
        return "T${result[0]}${result[1]}00"
    }

    //转化规则时间
    private fun formatEndTime(
        item: DetectWeekTimeBean,
        index: Int,
    ): String {
        val time = item.time ?: ""
        val result = time.split(" - ")[index].split(":")
        // Seconds are set to 59 so the end minute is included. For example, "08:00 - 12:30" with
        // index 1 gives "T123059".
        return "T${result[0]}${result[1]}59"
    }
}
