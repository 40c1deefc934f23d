/*
 * Holds one SolarWorkMode in live data and sends edits of its timed wakeup and time settings to
 * the device through the SaaS provider. Each request method reads a clone of the current value and
 * writes the non-null arguments into it. It sends the request on the IO dispatcher while the
 * global loading flag is on. When the result data is true, it writes the same arguments into the
 * live value through applyWakeupInfo or applyTimeSettings. setWorkMode must run first, because
 * each request returns without sending anything while the live data is empty.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorreno.opensdk.api.bean.setDeviceWakeupParam
import com.mm.android.devicemodule.devicemanager_base.mvvm.base.RequestResult
import com.mm.android.devicemodule.devicemanager_base.mvvm.base.RequestResultChecker
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.viewmodel.BaseViewModelV2
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources6.StringRes2

class EventWorkModeVM: BaseViewModelV2() {

    /**
     * Writes each non-null argument into the current work mode in place, and a null argument
     * leaves that field unchanged. Record and interval times are stored as strings, so 15 becomes
     * "15", while the suspend time stays an Int. With no work mode set, nothing is written.
     */
    private fun applyTimeSettings(
        recordTimeValue: Int? = null,
        intervalTimeValue: Int? = null,
        aovSuspendTimeValue: Int? = null
    ) {
        workModeLiveData.value?.let {
            recordTimeValue?.let { rT ->
                it.recordTime = rT.toString()
            }
            intervalTimeValue?.let { iT ->
                it.intervalTime = iT.toString()
            }
            aovSuspendTimeValue?.let { at ->
                it.aovSuspendTime = at
            }
        }
        // Fields were changed on the same object, so assigning it back is what makes LiveData
        // notify observers. This uses setValue, so it must run on the main thread.
        workModeLiveData.value = workModeLiveData.value
    }

    /**
     * This is the single UI state, and the apply methods change its object in place rather than
     * replacing it.
     */
    val workModeLiveData: MutableLiveData<SolarWorkMode> = MutableLiveData()

    fun setWorkMode(solarWorkMode: SolarWorkMode) {
        workModeLiveData.value = solarWorkMode
    }
    /**
     * Returns an empty string while no work mode is set, and that value is sent as the mode in
     * wakeup requests.
     */
    fun getMode(): String {
        return workModeLiveData.value?.mode ?: ""
    }

    fun requestUpdateWakeupInfo(
        deviceId: String,
        enableWakeup: Boolean? = null,
        dayIntervalValue: Int? = null,
        nightIntervalValue: Int? = null,
        wakeType: String? = null,
        periodicWakeupValue: List<SolarWorkMode.TimedWakeup.PeriodicWakeupElement>? = null
    ) {
        // The request is built from the timedWakeup of a clone. It returns early when either the
        // work mode or its timedWakeup is null, so no request or loading is shown.
        val timedWakeup = workModeLiveData.value?.clone()?.timedWakeup
        if (timedWakeup == null) {
            return
        }
        enableWakeup?.let { ew -> timedWakeup.enable = ew }
        dayIntervalValue?.let { day -> timedWakeup.dayInterval = day }
        nightIntervalValue?.let { night -> timedWakeup.nightInterval = night }
        wakeType?.let { type -> timedWakeup.mode = type }
        periodicWakeupValue?.let { periodicList -> timedWakeup.periodicWakeup = periodicList }
        
        // Both catch branches produce a result, so loading is switched off after every request,
        // whether it failed or succeeded.
        uiScope.launch {
            showGlobalLoading.postValue(true)
            val result = withContext(Dispatchers.IO) {
                val requestResult = RequestResult<Any?>()
                try {
                    // Periodic elements are copied field by field into the request's own element
                    // type, and a null list is passed as null. Day and night intervals are sent as
                    // strings.
                    val flag = ProviderManager.getSassProvider().setDeviceWakeupParam(
                        deviceId,
                        getMode(),
                        timedWakeup.enable,
                        timedWakeup.periodicWakeup?.map { element ->
                            setDeviceWakeupParam.RequestData.PeriodicWakeupElement().apply {
                                beginTime = element.beginTime
                                endTime = element.endTime
                                period = element.period
                            }
                        },
                        timedWakeup.dayInterval.toString(),
                        timedWakeup.nightInterval.toString(),
                        timedWakeup.mode,
                        30000
                    )
                    requestResult.data = flag
                    requestResult.success = true
                } catch (e: BusinessException) {
                    requestResult.success = false
                    requestResult.errorCode = e.errorCode
                    requestResult.expandCode = e.expandCode
                    requestResult.errorDescription = e.errorDescription
                    requestResult.exception = e
                } catch (throwable: Exception) {
                    requestResult.success = false
                    requestResult.errorCode = 1
                    requestResult.cause = throwable
                }
                requestResult
            }
            showGlobalLoading.postValue(false)
            // The scope may have been cancelled while the request was running
            if (!isActive) {
                return@launch
            } else if (!result.isSuccess && RequestResultChecker.isIgnoredError(result.errorCode)) {
                return@launch
            } else {
                if (result.isSuccess) {
                    // A success whose data is false or null is shown as the generic failure tip
                    // with code 0.
                    if (result.data == true) {
                        // The original arguments are passed again, so the live value gets the same
                        // non-null edits that were sent.
                        applyWakeupInfo(enableWakeup, dayIntervalValue, nightIntervalValue, wakeType, periodicWakeupValue)
                    } else {
                        toastMsgIdAndErrorCode.value = Pair(StringRes2.requestFailedTip, 0)
                    }
                } else {
                    // A failed result is turned back into a BusinessException so the UI can show
                    // its code and description.
                    toastBusinessException.value = result.toBusinessException()
                }
            }
        }
    }


    /**
     * Works in the same way as requestUpdateWakeupInfo, but it sends the whole edited work mode
     * for the given channel and updates local time fields on success.
     */
    fun requestUpdateWorkModeSetting(
        deviceId: String,
        channelId: String,
        recordTimeValue: Int? = null,
        intervalTimeValue: Int? = null,
        aovSuspendTime: Int? = null
    ) {
        val workModeClone = workModeLiveData.value?.clone()
        if (workModeClone == null) {
            return
        }
        recordTimeValue?.let { rT -> workModeClone.recordTime = rT.toString() }
        intervalTimeValue?.let { iT -> workModeClone.intervalTime = iT.toString() }
        aovSuspendTime?.let { at -> workModeClone.aovSuspendTime = at }
        
        uiScope.launch {
            showGlobalLoading.postValue(true)
            val result = withContext(Dispatchers.IO) {
                val requestResult = RequestResult<Any?>()
                try {
                    // The full clone is sent with the edits applied, so unchanged fields go with
                    // their current values.
                    val flag = ProviderManager.getSassProvider().setDeviceWorkModeDetail(
                        deviceId,
                        channelId,
                        workModeClone,
                        20000
                    )
                    requestResult.data = flag
                    requestResult.success = true
                } catch (e: BusinessException) {
                    requestResult.success = false
                    requestResult.errorCode = e.errorCode
                    requestResult.expandCode = e.expandCode
                    requestResult.errorDescription = e.errorDescription
                    requestResult.exception = e
                } catch (throwable: Exception) {
                    requestResult.success = false
                    requestResult.errorCode = 1
                    requestResult.cause = throwable
                }
                requestResult
            }
            showGlobalLoading.postValue(false)
            // The scope may have been cancelled while the request was running
            if (!isActive) {
                return@launch
            } else if (!result.isSuccess && RequestResultChecker.isIgnoredError(result.errorCode)) {
                return@launch
            } else {
                if (result.isSuccess) {
                    if (result.data == true) {
                        // Only this line changes the live record, interval and suspend times, and
                        // only after the device returns true.
                        applyTimeSettings(recordTimeValue, intervalTimeValue, aovSuspendTime)
                    } else {
                        toastMsgIdAndErrorCode.value = Pair(StringRes2.requestFailedTip, 0)
                    }
                } else {
                    toastBusinessException.value = result.toBusinessException()
                }
            }
        }
    }

    /**
     * Writes each non-null argument into the live timedWakeup in place. It does nothing when there
     * is no work mode or no timedWakeup, but it still reassigns the value, which notifies
     * observers.
     */
    fun applyWakeupInfo(
        enableWakeup: Boolean? = null,
        dayIntervalValue: Int? = null,
        nightIntervalValue: Int? = null,
        wakeType: String? = null,
        periodicWakeupValue: List<SolarWorkMode.TimedWakeup.PeriodicWakeupElement>? = null
    ) {
        workModeLiveData.value?.timedWakeup?.let {
            enableWakeup?.let { ew -> it.enable = ew }
            dayIntervalValue?.let { day -> it.dayInterval = day }
            nightIntervalValue?.let { night -> it.nightInterval = night }
            wakeType?.let { type -> it.mode = type }
            periodicWakeupValue?.let { periodicList -> it.periodicWakeup = periodicList }
        }
        workModeLiveData.value = workModeLiveData.value
    }
}
