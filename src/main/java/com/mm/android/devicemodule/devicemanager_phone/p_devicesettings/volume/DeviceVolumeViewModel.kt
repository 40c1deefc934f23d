/*
 * Reads and writes a device's alarm and talk speaker volume through the gear calls of
 * ProviderManager.getSassProvider(), running each request on Dispatchers.IO inside viewModelScope
 * and reporting back through LiveData. The getters convert the raw value returned by getGear into
 * a 0–5 level, and the setters cap the value they send at 5. Every call targets a single channel
 * only when the device is an NVR and channelId does not contain "-1". The setters set showLoading
 * to true before their request, and every request path sets it back to false at the end.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.volume

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceVolumeViewModel : ViewModel() {

    /**
     * These keys select which gear getGear reads and which gear setGear writes.
     */
    val speakerAlarmKey = "speakerAlarm"
    val speakerTalkKey = "speakerTalk"

    val showLoading = MutableLiveData<Boolean>()
    /**
     * Holds the tip code from UniBusinessErrorTip for a failed write; only the setters post it.
     */
    val errorTip = MutableLiveData<Int>()

    /**
     * A value of -1 means the read or write failed or returned nothing; other values are levels on
     * the 0–5 scale.
     */
    val speakerAlarmValue = MutableLiveData<Int>()
    val speakerTalkValue = MutableLiveData<Int>()

    /**
     * 获取指定设备报警音量
     */
    fun getSpeakerAlarmList(device: Device?, channelId: String) {
        // A null device returns at once, so no LiveData is posted and showLoading is left
        // unchanged.
        val device = device ?: return

        viewModelScope.launch {
            withContext(Dispatchers.IO){
                var value = -1
                try {
                    val list = listOf(speakerAlarmKey)
                    // An empty id asks for the gear at device level; a channel id is used only for
                    // an NVR device whose channelId does not contain "-1".
                    val id = if (device.cloudDevice.isNVRDevice() && !channelId.contains("-1"))  channelId else ""
                    val gearInfo = ProviderManager.getSassProvider().getGear(device.ip, id, list, 30000)
                    var level = -1
                    if (gearInfo != null && gearInfo.isNotEmpty()) {
                        level = gearInfo[0].realValue
                    }
                    // Raw values below 6 pass through unchanged, including -1 when no gear came
                    // back. Higher values fall into bands: 6–20 gives 1, 21–40 gives 2, 41–60
                    // gives 3, 61–80 gives 4 and 81 or more gives 5. For example, a raw 50 becomes
                    // 3.
                    level = if (level < 6) {
                        level
                    } else if (level < 21) {
                        1
                    } else if (level < 41) {
                        2
                    } else if (level < 61) {
                        3
                    } else if (level < 81) {
                        4
                    } else {
                        5
                    }
                    value = level
                } catch (e: BusinessException) {
                    value = -1
                }
                // postValue is used because this code runs on an IO thread rather than the main
                // thread.
                speakerAlarmValue.postValue(value)
                showLoading.postValue(false)
            }
        }
    }

    /**
     * 获取指定设备对讲音量
     */
    fun getSpeakerTalkList(device: Device?, channelId: String) {
        // This repeats getSpeakerAlarmList, using speakerTalkKey and posting to speakerTalkValue.
        val device = device ?: return

        viewModelScope.launch {
            withContext(Dispatchers.IO){
                var value = -1
                try {
                    val list = listOf(speakerTalkKey)
                    val id = if (device.cloudDevice.isNVRDevice() && !channelId.contains("-1"))  channelId else ""
                    val gearInfo = ProviderManager.getSassProvider().getGear(device.ip, id, list, 30000)
                    var level = -1
                    if (gearInfo != null && gearInfo.isNotEmpty()) {
                        level = gearInfo[0].realValue
                    }
                    level = if (level < 6) {
                        level
                    } else if (level < 21) {
                        1
                    } else if (level < 41) {
                        2
                    } else if (level < 61) {
                        3
                    } else if (level < 81) {
                        4
                    } else {
                        5
                    }
                    value = level
                } catch (e: BusinessException) {
                    value = -1
                }
                speakerTalkValue.postValue(value)
                showLoading.postValue(false)
            }
        }
    }

    /**
     * 设置指定设备报警音量
     */
    fun setSpeakerAlarm(device: Device?, channelId: String, value: Int) {
        val device = device ?: return

        // Values above 5 are capped, so 8 is sent as 5; values of 5 or below, including negative
        // ones, are sent unchanged.
        var sendValue: Int
        if (value <= 5) {
            sendValue = value
        } else {
            sendValue= 5
        }

        viewModelScope.launch {
            showLoading.postValue(true)
            withContext(Dispatchers.IO) {
                var isSuccess = false
                try {
                    // The channel overload of setGear is used for an NVR channel, and the overload
                    // without a channel is used otherwise.
                    isSuccess = if (device.cloudDevice.isNVRDevice() && !channelId.contains("-1")){
                        ProviderManager.getSassProvider().setGear(device.ip, channelId, speakerAlarmKey, sendValue, 30000)
                    }else {
                        ProviderManager.getSassProvider().setGear(device.ip, speakerAlarmKey, sendValue, 30000)
                    }
                    // On success the caller's value is posted, not sendValue; when setGear returns
                    // false, -1 is posted.
                    val result = if (isSuccess) value else -1
                    speakerAlarmValue.postValue(result)
                } catch (e: BusinessException) {
                    // After an exception speakerAlarmValue keeps its previous value, and only
                    // errorTip changes.
                    errorTip.postValue(UniBusinessErrorTip.getErrorTipInt(e.errorCode))
                }
                showLoading.postValue(false)
            }
        }
    }

    /**
     * 设置指定设备对讲音量
     */
    fun setSpeakerTalk(device: Device?, channelId: String, value: Int) {
        val device = device ?: return

        var sendValue: Int
        if (value <= 5) {
            sendValue = value
        } else {
            sendValue= 5
        }

        viewModelScope.launch {
            showLoading.postValue(true)
            withContext(Dispatchers.IO) {
                var isSuccess = false
                try {
                    // A single setGear overload is used here, with an empty channel id in the
                    // device-level case.
                    isSuccess = ProviderManager.getSassProvider().setGear(device.ip,
                        if (device.cloudDevice.isNVRDevice() && !channelId.contains("-1"))  channelId else "",
                        speakerTalkKey, sendValue, 30000)
                    val result = if (isSuccess) value else -1
                    speakerTalkValue.postValue(result)
                } catch (e: BusinessException) {
                    // As with the alarm setter, speakerTalkValue keeps its previous value when an
                    // exception occurs.
                    errorTip.postValue(UniBusinessErrorTip.getErrorTipInt(e.errorCode))
                }
                showLoading.postValue(false)
            }
        }
    }
}
