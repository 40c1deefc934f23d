package com.ralrevel.device_set.ui.activity.storage.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.router.bridge.getAppBridge
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.LinkedChanelEntity
import com.ralrevel.cache.DeviceCacheBusinessType
import com.ralrevel.device_set.bean.DeviceStorageBean
import com.ralrevel.device_set.logic.DeviceSetApi
import com.ralrevel.device_set.ui.activity.schedule.LightTimeSectionInfo
import com.ralrevel.device_set.ui.activity.storage.RecordModeCaps
import com.ralrevel.device_set.ui.activity.storage.VideoResolutionItem
import com.ralrevel.utils.DeviceHelper
import com.galtedex.core.base.BaseViewModel
import device.info.DeviceInfoFiller
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SmbStorageManagerViewModel : BaseViewModel() {

    val toastTip = MutableLiveData<Int>()

    val toastTipStr = MutableLiveData<String>()

    val showLoading = MutableLiveData<Boolean>()

    // Looks up the display name of a resolution mode in the device's channels; the last match wins
    private fun findResolutionName(sn: String?, mode: String?): String {
        // Stays empty when the device is unknown or no channel lists this mode.
        var searchResult = ""
        // A null sn is looked up as an empty string instead of being rejected.
        val device = DeviceHelper.findDevice(sn ?: "", true)
                ?: return searchResult
        device.channels?.forEach { channel ->
            channel.resolutions?.forEach { item ->
                if (item.mode == mode) {
                    // A null name is stored as an empty string, replacing any earlier match.
                    searchResult = item.name ?: ""
                }
            }
        }
        return searchResult
    }

    fun setDeviceRecordSwitch(sn: String?, nTriggerMode: Int, isEnabled: Boolean, isEvent: Boolean, callback: ((Boolean, Boolean) -> Unit)?) {
        val params = mutableMapOf<String, Any>()
        params["sn"] = sn ?: ""
        // The key names the storage kind: "event_storage" when isEvent is true, else
        // "continuous_storage". The value is 1 for enabled and 0 for disabled.
        params[if (isEvent) "event_storage" else "continuous_storage"] = if (isEnabled) 1 else 0
        DeviceInfoFiller.fillDeviceInfo(params, sn)
        // The log report is sent with the new value before the switch request is made, so it is
        // sent even if the request later fails.
        getAppBridge().reportRecordSetLog(params)
        val recordType = if (isEvent) "ers" else "localRecord"
        // This key must be built the same way in getDeviceRecordingSwitch so a write and a later
        // read share one cache entry. For an event switch it is "DEVICE_RECORDING_SWITCH" + "ers"
        // = "DEVICE_RECORDING_SWITCHers".
        val businessId = DeviceCacheBusinessType.DEVICE_RECORDING_SWITCH.name + recordType
        // Both the cache and success paths report the requested isEnabled, not a value read back
        // from the device or the cache.
        viewModelScope.queryCacheThenRequest(
            needCache = true,
            onCache = { _: Boolean ->
                callback?.invoke(true, isEnabled)
            },
            request = {
                DeviceSetApi.setDeviceRecordSwitch(sn, nTriggerMode, recordType, isEnabled, businessId)
            },
            onSuccess = { _: Boolean ->
                callback?.invoke(true, isEnabled)
            }
        )
    }

    fun getDeviceRecordingSwitch(sn: String?,
                                 channel: Int,
                                 isEvent: Boolean,
                                 callback: ((Boolean, Boolean) -> Unit)?) {
        val recordType = if (isEvent) "ers" else "localRecord"
        val businessId = DeviceCacheBusinessType.DEVICE_RECORDING_SWITCH.name + recordType
        viewModelScope.queryDeviceCacheThenRequest(
            deviceId = sn,
            channelId = channel.toString(),
            businessType = businessId,
            onCache = { cached: Boolean ->
                callback?.invoke(true, cached)
            },
            onSuccess = { data: Boolean ->
                callback?.invoke(true, data)
            },
            request = {
                DeviceSetApi.getDeviceRecordingSwitch(sn, channel, recordType)
            }
        )
    }

    fun getNvrChannelList(device: DeviceEntity?, callback: ((Boolean, List<LinkedChanelEntity>) -> Unit)?) {
        // The list is sorted by UniqueChannel before it is returned, so callers get channels in
        // that order.
        viewModelScope.queryDeviceCacheThenRequest(
            deviceId = device?.deviceId,
            businessType = DeviceCacheBusinessType.DEVICE_NVR_CHANNEL_LIST_INFO.name,
            onCache = { cached: List<LinkedChanelEntity> ->
                callback?.invoke(true, cached)
            },
            onSuccess = { data: List<LinkedChanelEntity> ->
                callback?.invoke(true, data)
            },
            request = {
                DeviceSetApi.getNvrChannelList(device).sortedBy { it.UniqueChannel }
            }
        )
    }

    fun getSdCardInitProgress(sn: String?,diskName:String?=null,callback:((Boolean,String,String)->Unit)?=null) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result: String =  DeviceSetApi.getSdCardInitProgress(sn,diskName)
                // A child coroutine on Main runs the callback on the UI thread. It belongs to
                // viewModelScope, so it is dropped if the view model is cleared.
                launch(Dispatchers.Main) {
                    callback?.invoke(true,result,"")
                }
            } catch (e: Exception) {
                launch(Dispatchers.Main) {
                    // On failure both strings are empty; the third argument is also empty on
                    // success.
                    callback?.invoke(false,"","")
                }
            }
        }
    }

    fun getSDCardStatusInFormat(sn: String?,diskName:String?,callback:((Boolean,String)->Unit)?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result: String =  DeviceSetApi.getSDCardStatusInFormat(sn,diskName)
                launch(Dispatchers.Main) {
                    callback?.invoke(true,result)
                }
            } catch (e: Exception) {
                launch(Dispatchers.Main) {
                    callback?.invoke(false,"")
                }
            }
        }
    }

    fun checkStorageDisk(deviceId: String?,channelId:String?,callback:((Boolean)->Unit)?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A thrown exception is reported as false, the same as a disk that fails the
                // check.
                val result: Boolean =  DeviceSetApi.checkStorageDisk(deviceId,channelId)
                launch(Dispatchers.Main) {
                    callback?.invoke(result)
                }
            } catch (e: Exception) {
                launch(Dispatchers.Main) {
                    callback?.invoke(false)
                }
            }
        }
    }

    fun recoverSDCard(sn: String?,diskName: String?,callback:((Boolean,String)->Unit)?) {
        // The loading flag is set before the coroutine starts and cleared on both the success and
        // failure paths.
        showLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result: String =  DeviceSetApi.recoverSdCard(sn,diskName)
                launch(Dispatchers.Main) {
                    showLoading.postValue(false)
                    callback?.invoke(true,result)
                }
            } catch (e: Exception) {
                launch(Dispatchers.Main) {
                    showLoading.postValue(false)
                    callback?.invoke(false,"")
                }
            }
        }
    }

   fun setSmbResolutions(sn: String?,channelResolutionList: List<VideoResolutionItem>,callback: ((Boolean) -> Unit)?) {
        // A cache hit reports false; only a finished request reports true, so callers can tell a
        // confirmed write from a cached one.
        viewModelScope.queryCacheThenRequest(
            needCache = true,
            onCache = { _: Boolean ->
                callback?.invoke(false)
            },
            request = {
                DeviceSetApi.setSmbResolutions(sn, channelResolutionList)
            },
            onSuccess = { _: Boolean ->
                callback?.invoke(true)
            }
        )
    }

    fun getSmbResolutions(sn: String?,
                          channelIdList: List<Int>,
                          resType:String?,
                          callback: ((Boolean, Map<Int, List<VideoResolutionItem>>) -> Unit)?) {
        // The cache entry is keyed by device and business type only. The request makes one call
        // per channel id in turn, so an empty channelIdList gives an empty map.
        viewModelScope.queryDeviceCacheThenRequest(
            deviceId = sn,
            businessType = DeviceCacheBusinessType.DEVICE_RESOLUTIONS_INFO.name,
            onCache = { cached: Map<Int, List<VideoResolutionItem>> ->
                callback?.invoke(true, cached)
            },
            onSuccess = { data: Map<Int, List<VideoResolutionItem>> ->
                callback?.invoke(true, data)
            },
            request = {
                channelIdList.associateWith { channelId ->
                    DeviceSetApi.getSmbResolutions(sn, channelId, resType).onEach { item ->
                        item.name = findResolutionName(sn, item.mode)
                    }
                }
            }
        )
    }

    fun getStorageCapacity(sn: String?,
                           callback: ((DeviceStorageBean) -> Unit)?,
                           errorCallback: ((String, Int) -> Unit)?) {
        // Once data has been delivered, a later failure is not reported
        var hasResult = false
        // hasResult is captured by both data callbacks, so an error that comes after cached or
        // fresh data is not reported.
        viewModelScope.queryCacheThenRequest(
            needCache = false,
            onCache = { cached: DeviceStorageBean ->
                hasResult = true
                callback?.invoke(cached)
            },
            request = {
                DeviceSetApi.getStorageCapacity(sn)
            },
            onSuccess = { data: DeviceStorageBean ->
                hasResult = true
                callback?.invoke(data)
            },
            onError = { message: String, code: Int ->
                if (!hasResult) {
                    errorCallback?.invoke(message, code)
                }
            }
        )
    }

    fun queryStorageRecordPlanAndCaps(sn: String?,
                                      channelId: Int,
                                      isEvent: Boolean,
                                      callback: ((Boolean, LightTimeSectionInfo?, RecordModeCaps?) -> Unit)?) {
        // Single-channel form: wraps the id in a one-element list so both overloads share one
        // request path.
        queryStorageRecordPlanAndCaps(sn, listOf(channelId), isEvent, callback)
    }

    fun queryStorageRecordPlanAndCaps(sn: String?,
                                      channelIdList: List<Int>,
                                      isEvent: Boolean,
                                      callback: ((Boolean, LightTimeSectionInfo?, RecordModeCaps?) -> Unit)?) {
        viewModelScope.queryCacheThenRequest(
            needCache = true,
            onCache = { cached: Pair<LightTimeSectionInfo?, RecordModeCaps?> ->
                callback?.invoke(true, cached.first, cached.second)
            },
            request = {
                DeviceSetApi.queryStorageRecordPlanAndCaps(sn, channelIdList, isEvent)
            },
            onSuccess = { data: Pair<LightTimeSectionInfo?, RecordModeCaps?> ->
                callback?.invoke(true, data.first, data.second)
            }
        )
    }

    fun configStorageRecordPlan(
            sn: String?,
            isEvent: Boolean,
            info: LightTimeSectionInfo?,
            callback: ((Boolean) -> Unit)?
    ) {
        // The loading flag is set before the request and cleared after the callback on the cache
        // and success paths.
        showLoading.postValue(true)
        viewModelScope.queryCacheThenRequest(
            needCache = true,
            onCache = { _: Boolean ->
                callback?.invoke(true)
                showLoading.postValue(false)
            },
            request = {
                DeviceSetApi.configStorageRecordPlan(sn, isEvent, info)
            },
            onSuccess = { _: Boolean ->
                callback?.invoke(true)
                showLoading.postValue(false)
            }
        )
    }


}
