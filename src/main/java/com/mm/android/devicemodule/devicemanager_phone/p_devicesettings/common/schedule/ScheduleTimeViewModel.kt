/*
 * Loads a device's normal-recording schedule and saves week schedules edited as "HH:mm - HH:mm"
 * sections per day, for several schedule types and wake-up periods. Saving turns every section
 * into a TimeSlice and writes that one list into the passed LightTimeSectionInfo and
 * TimeSectionWithoutChannelIdInfo, changing them in place. It then sends one of them through the
 * API that matches the schedule type. Every request runs on Dispatchers.IO and reports back
 * through the LiveData fields. showLoading is set to true before each request and false after it.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.schedule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper
import com.mm.android.devicemodule.devicemanager_base.mvvm.base.RequestResult
import com.mm.android.devicemodule.devicemanager_base.mvvm.base.RequestResultChecker
import com.mm.android.devicemodule.devicemanager_phone.bean.DetectWeekTimeBean
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.entity.ChannelsElement
import com.mm.android.mobilecommon.entity.LightTimeSectionInfo
import com.mm.android.mobilecommon.entity.TimeSectionWithoutChannelIdInfo
import com.mm.android.mobilecommon.entity.TimeSlice
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.AppConstant
import com.mm.android.mobilecommon.viewmodel.BaseViewModelV2
import com.mm.android.unifiedapimodule.ProviderManager
import com.lorreno.opensdk.api.bean.setDeviceWakeupParam
import config2.DeviceApi
import resources6.StringRes2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScheduleTimeViewModel : BaseViewModelV2() {

    /**
     * Toggled around every request: true before it starts, false once it has finished or failed.
     */
    val showLoading = MutableLiveData<Boolean>()
    /**
     * Set only by getNormalRecordingScheduleTime, with the tip resource for a BusinessException's
     * error code.
     */
    val errorTextResId = MutableLiveData<Int>()
    /**
     * Posted once per save that gets past the null checks: false when the call returned false or
     * threw.
     */
    val saveSuccess = MutableLiveData<Boolean>()
    /**
     * Fired only after a wake-up update that succeeded and returned true.
     */
    val refreshEvent = MutableLiveData<Unit>()
    val normalScheduleInfo = MutableLiveData<LightTimeSectionInfo>()

    /**
     * Takes part splitIndex of "HH:mm - HH:mm" and builds "T" + hour + minute + "00", so "08:30 -
     * 17:45" with index 0 gives "T083000". The chosen part must have a ':' or the indexing throws
     * IndexOutOfBoundsException.
     */
    private fun formatStartTime(detectWeekTimeBean: DetectWeekTimeBean, splitIndex: Int): String {
        var resultStr = detectWeekTimeBean?.time ?: ""
        var timeArray = resultStr.split(" - ")
        resultStr = timeArray[splitIndex].split(":").let {
            "T" + it[0] + it[1] + "00"
        }
        return resultStr
    }

    /**
     * Same as formatStartTime but ends in "59", so the end covers its whole last minute: "08:30 -
     * 17:45" with index 1 gives "T174559".
     */
    private fun formatEndTime(detectWeekTimeBean: DetectWeekTimeBean, splitIndex: Int): String {
        var resultStr = detectWeekTimeBean.time ?: ""
        var timeArray = resultStr.split(" - ")
        resultStr = timeArray[splitIndex].split(":").let {
            "T" + it[0] + it[1] + "59"
        }
        return resultStr
    }

    /**
     * Uses a 60-second timeout; the loaded schedule is posted to normalScheduleInfo for the UI to
     * observe.
     */
    fun getNormalRecordingScheduleTime(sn: String, channelIds: MutableList<Int>) {
        viewModelScope.launch {
            showLoading.postValue(true)
            withContext(Dispatchers.IO) {
                try {
                    // Business errors post an error tip; any other exception is only logged, and
                    // the loading flag is cleared in both cases.
                    val data = ProviderManager.getSassProvider().getNormalRecordingScheduleTime(sn, channelIds, 60 * 1000)
                    normalScheduleInfo.postValue(data)
                } catch (e: BusinessException) {
                    val tip = UniBusinessErrorTip.getErrorTipInt(e.errorCode)
                    errorTextResId.postValue(tip)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                showLoading.postValue(false)
            }
        }
    }

    fun saveScheduleTime(deviceEntity: DeviceEntity?, channelId: Int, timeInfo: LightTimeSectionInfo?,
                         timeSectionWithoutChannelIdInfo: TimeSectionWithoutChannelIdInfo?, hashMap: HashMap<String, ArrayList<DetectWeekTimeBean>>?,
                         scheduleType: AppConstant.TimeRangeSettingType?, mVeldeRixEventLinkageMode: String?) {
        // A null device, map, timeInfo or channel-free info returns at once without posting
        // showLoading or saveSuccess, so the UI gets no result.
        if (deviceEntity == null) {
            return
        }
        if (hashMap == null) {
            return
        }
        timeInfo ?: return
        timeSectionWithoutChannelIdInfo ?: return
        var sn = deviceEntity.sn
        showLoading.postValue(true)
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                var saveSuccess = false
                val timeSliceList = mutableListOf<TimeSlice>()
                // Every bean of every day is turned into a slice, whatever its open flag: time
                // "08:30 - 17:45" under a key gives TimeSlice(key, "T083000", "T174559"). An empty
                // list adds nothing.
                for ((key, value) in hashMap) {
                    if (value.size > 0) {
                        for (bean in value) {
                            var startTime = formatStartTime(bean, 0)
                            var endTime = formatEndTime(bean, 1)
                            val timeSlice = TimeSlice(key, startTime, endTime)
                            timeSliceList?.add(timeSlice)
                        }
                    }
                }
                // This branch runs when channels is non-empty or the type is not event linkage.
                // Event linkage with no channels goes to the else branch, which builds a single
                // channel 0.
                if (timeInfo?.channels != null && timeInfo.channels.orEmpty().isNotEmpty()
                        || scheduleType != AppConstant.TimeRangeSettingType.veldeRixEventLinkage) {
                    when (scheduleType) {
                        // Defence setting throws away the existing channels and keeps only the
                        // requested channelId, carrying the new slices.
                        AppConstant.TimeRangeSettingType.defenceSetting ->  {
                            timeInfo?.channels = mutableListOf<ChannelsElement>()
                            timeInfo?.channels?.add(
                                    ChannelsElement().apply {
                                        this.channelId = channelId
                                        this.rules = timeSliceList
                                    }
                            )
                        }
                        else -> {
                            // Other types give the slices only to the channel whose id is 0; other
                            // channels keep their old rules, and without a channel 0 nothing is
                            // written into timeInfo.
                            for (channel in timeInfo.channels.orEmpty()) {
                                if (channel.channelId == 0) {
                                    channel.rules = timeSliceList
                                }
                            }
                        }
                    }
                } else {
                    timeInfo?.channels = mutableListOf<ChannelsElement>()
                    timeInfo?.channels?.add(
                        ChannelsElement().apply {
                            this.channelId = 0
                            this.rules = timeSliceList
                        }
                    )
                }
                // The same list object is shared with timeInfo, so both request bodies carry
                // identical rules.
                timeSectionWithoutChannelIdInfo.rules = timeSliceList
                try {
                    // A channelId of -1 is sent as "0" in the defence, privacy and white-light
                    // branches.
                    when (scheduleType) {
                        AppConstant.TimeRangeSettingType.searchLight -> {
                            saveSuccess = ProviderManager.getSassProvider().setScheduleTime(sn, timeInfo, 60 * 1000)
                        }
                        AppConstant.TimeRangeSettingType.defenceSetting -> {
                            // An NVR with a specific channel goes through the remote alarm plan
                            // call; any other device, or channel -1, uses the device alarm plan.
                            if (deviceEntity.isNVRDevice && channelId != -1) {//NVR
                                saveSuccess = DeviceApi.modifyDeviceRemoteAlarmPlan(deviceEntity.sn, channelId.toString(), timeInfo)
                            }
                            else {
                                saveSuccess = DeviceApi.setDeviceAlarmPlan(deviceEntity.sn, if (channelId == -1) "0" else channelId.toString(), timeInfo)
                            }
                        }
                        AppConstant.TimeRangeSettingType.privacyMode -> {
                            saveSuccess = ProviderManager.getSassProvider().setPrivacyModeScheduleTime(sn, (if (channelId == -1) "0" else channelId).toString(), timeSectionWithoutChannelIdInfo, 60 * 1000)
                        }
                        AppConstant.TimeRangeSettingType.normalRecording -> {
                            saveSuccess = ProviderManager.getSassProvider().setNormalRecordingScheduleTime(sn, timeInfo, 60 * 1000)
                        }
                        AppConstant.TimeRangeSettingType.whiteLight -> {
                            if (deviceEntity.isNVRDevice && channelId != -1) {//NVR
                                saveSuccess = ProviderManager.getSassProvider().setNvrWhiteLightScheduleTime(sn, channelId.toString(), DeviceConstantHelper.WHITE_LIGHT_SCHEDULE_TYPE, timeSectionWithoutChannelIdInfo, 60 * 1000)
                            }
                            else {
                                var channelArgs = ""
                                // The channel argument stays empty unless the device reports the
                                // "MultiFlag" ability.
                                if (deviceEntity.hasAbility("MultiFlag")) {
                                    channelArgs = if (channelId == -1) "0" else channelId.toString()
                                }
                                saveSuccess = ProviderManager.getSassProvider().setWhiteLightScheduleTime(sn, channelArgs, DeviceConstantHelper.WHITE_LIGHT_SCHEDULE_TYPE, timeSectionWithoutChannelIdInfo, 60 * 1000)
                            }
                        }
                        AppConstant.TimeRangeSettingType.whiteLightSchedule -> {
                            // The enum constant's name is passed as the plan type string.
                            saveSuccess = DeviceApi.configWhiteLightPlan(sn, channelId.toString(), AppConstant.TimeRangeSettingType.whiteLightSchedule.name,  timeInfo)
                        }
                        AppConstant.TimeRangeSettingType.veldeRixEventLinkage -> {
                            saveSuccess = ProviderManager.getSassProvider().setLinkageScheduleTime(sn, mVeldeRixEventLinkageMode, DeviceConstantHelper.LINKAGE_SCHEDULE_TYPE, timeInfo, 60 * 1000)
                        }
                        else -> {
                            saveSuccess = ProviderManager.getSassProvider().setScheduleTime(sn, timeInfo, 60 * 1000)
                        }
                    }
                } catch(e: Exception) {
                    e.printStackTrace()
                }

                showLoading.postValue(false)
                // Qualified to reach the LiveData field, which the local saveSuccess variable
                // hides.
                this@ScheduleTimeViewModel.saveSuccess.postValue(saveSuccess)
            }
        }
    }

    /**
     * The wake-up periods of a week schedule: each switched-on section of a day ("HH:mm - HH:mm")
     * becomes one element for that day (the map's key), its times as "HH:mm:ss".
     */
    private fun builWakeupElements(weekTimeBeanMap: java.util.HashMap<String, java.util.ArrayList<DetectWeekTimeBean>>): List<setDeviceWakeupParam.RequestData.PeriodicWakeupElement> {
        val elements = mutableListOf<setDeviceWakeupParam.RequestData.PeriodicWakeupElement>()
        for ((day, sections) in weekTimeBeanMap) {
            for (section in sections) {
                // A section with a null time is skipped. Unlike the save path, the seconds are
                // always ":00": "08:30 - 17:45" becomes begin "08:30:00" and end "17:45:00".
                val times = section.time?.split(" - ") ?: continue
                // Only sections with open == 1 and both a start and an end are sent.
                if (section.open != 1 || times.size < 2) continue
                elements.add(setDeviceWakeupParam.RequestData.PeriodicWakeupElement().apply {
                    period = day
                    beginTime = times[0] + ":00"
                    endTime = times[1] + ":00"
                })
            }
        }
        return elements
    }

    /**
     * Sends the open week sections as periodic wake-up periods with a 30-second timeout. A null
     * deviceId or map returns silently.
     */
    fun updateWakeupParam(deviceId: String?, workMode: String?, weekTimeBeanMap: java.util.HashMap<String, java.util.ArrayList<DetectWeekTimeBean>>?) {
        if (deviceId == null) {
            return
        }
        if (weekTimeBeanMap == null) {
            return
        }
        uiScope.launch {
            showLoading.postValue(true)
            // The IO block never throws. Success, data and the failure details are all packed into
            // a RequestResult that is inspected back on uiScope.
            val result: RequestResult<Boolean> = run {
                withContext(Dispatchers.IO) {
                    val result = RequestResult<Boolean>()
                    try {
                        val wakeupElements = builWakeupElements(weekTimeBeanMap)
                        result.data = ProviderManager.getSassProvider().setDeviceWakeupParam(deviceId,
                                workMode, true, wakeupElements, null, null, "TimeSection", 30 * 1000)
                        result.isSuccess = true
                    } catch (e: BusinessException) {
                        result.isSuccess = false
                        result.errorCode = e.errorCode
                        result.expandCode = e.expandCode
                        result.errorDescription = e.errorDescription
                        result.exception = e
                    } catch (e: Exception) {
                        result.isSuccess = false
                        // A non-business exception is marked with error code 1 and keeps the
                        // exception as its cause.
                        result.errorCode = 1
                        result.cause = e
                    }
                    result
                }
            }

            showLoading.postValue(false)
            // Loading is cleared first, so a cancelled coroutine still hides the spinner but sets
            // no toast or refresh.
            if (!isActive) {
                return@launch
            }
            // 判断请求结果
            if (!result.isSuccess && RequestResultChecker.checkErrorCode(result.errorCode)) {
                return@launch
            }

            // Success needs both a completed call and a true result; a call that returns false or
            // null shows "save failed". These fields are set with value, not postValue, so uiScope
            // must run this block on the main thread.
            if (result.isSuccess && result.data == true) {
                toastTextResId.value = StringRes2.common_common_save_successfully
                refreshEvent.value = Unit
            } else {
                toastTextResId.value = StringRes2.common_common_save_failed
            }
        }
    }
}
