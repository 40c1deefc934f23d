/*
 * Backs the device storage settings screens by turning each UI request into a coroutine in
 * viewModelScope that hands the device serial, cache business key and callbacks to a helper. Null
 * serials and names become empty strings before any helper sees them. Most calls run on
 * Dispatchers.IO, while the recording switch and channel list calls use the scope's default
 * dispatcher. The three LiveData fields are observed by the UI, and showLoading is posted true
 * before the SD card recovery and record plan calls start.
 */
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
import device.info.fillDeviceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SmbStorageManagerViewModel : BaseViewModel() {

    val toastTip = MutableLiveData<Int>()

    val toastTipStr = MutableLiveData<String>()

    /**
     * Posted true by recoverSDCard and configStorageRecordPlan; no method in this class posts
     * false, so clearing it is left to the code that receives the view model or the callback.
     */
    val showLoading = MutableLiveData<Boolean>()

    // Looks up the display name of a resolution mode in the device's channels; the last match wins
    internal fun getResolutionName(sn: String?, mode: String?): String {
        // Stays empty when the device is unknown or no resolution has the given mode.
        var searchResult = ""
        val device = DeviceHelper.findDevice(sn ?: "", true)
                ?: return searchResult
        device.channels?.forEach { channel ->
            channel.resolutions?.forEach { item ->
                if (item.mode == mode) {
                    // A later match with a null name resets an earlier result to empty. For
                    // example, a channel with mode "1080P" named "HD" followed by one with mode
                    // "1080P" and no name gives "".
                    searchResult = item.name ?: ""
                }
            }
        }
        return searchResult
    }

    fun setDeviceRecordSwitch(sn: String?, nTriggerMode: Int, isEnabled: Boolean, isEvent: Boolean, callback: ((Boolean, Boolean) -> Unit)?) {
        // The log entry has one key per call. For example, isEvent = true with isEnabled = false
        // gives {sn, event_storage: 0} plus whatever fillDeviceInfo adds. It is reported before
        // the switch request is launched.
        val params = mutableMapOf<String, Any>()
        params["sn"] = sn ?: ""
        params[if (isEvent) "event_storage" else "continuous_storage"] = if (isEnabled) 1 else 0
        params.fillDeviceInfo(sn)
        getAppBridge().reportRecordSetLog(params)
        val recordType = if (isEvent) "ers" else "localRecord"
        // The record type suffix gives event and continuous switches separate cache entries, and
        // getDeviceRecordingSwitch builds the same key so it reads what this call writes.
        val businessId = DeviceCacheBusinessType.DEVICE_RECORDING_SWITCH.name + recordType
        // Both the cache and success paths report the requested isEnabled, not a value read back
        // from the device or the cache.
        // nTriggerMode is the channel the switch belongs to.
        viewModelScope.launch {
            setDeviceRecordSwitchQueryCacheThenRequest(
                true, callback, isEnabled, recordType, isEnabled, nTriggerMode, sn.orEmpty(),
                sn.orEmpty(), nTriggerMode, businessId, isEnabled, callback
            )
        }
    }

    fun getDeviceRecordingSwitch(sn: String?,
                                 channel: Int,
                                 isEvent: Boolean,
                                 callback: ((Boolean, Boolean) -> Unit)?) {
        val recordType = if (isEvent) "ers" else "localRecord"
        val businessId = DeviceCacheBusinessType.DEVICE_RECORDING_SWITCH.name + recordType
        viewModelScope.launch {
            // A null data value is reported as off, and the error path always reports (false,
            // false), so the callback never sees a null state.
            RecordingDeviceQuery(
                { ok, data -> callback?.invoke(ok, (data as Boolean?) ?: false) },
                { _, _ -> callback?.invoke(false, false) },
                recordType, channel, sn.orEmpty(), channel.toString(), false, businessId,
                skipOnErrorWhenHadCache = true, clearCacheOnError = false
            ).run()
        }
    }

    fun getNvrChannelList(device: DeviceEntity?, callback: ((Boolean, List<LinkedChanelEntity>) -> Unit)?) {
        viewModelScope.launch {
            // On success the list is sorted by UniqueChannel ascending, so channels 3, 1, 2 arrive
            // as 1, 2, 3. A null list becomes empty, and failure gives false with an empty list. A
            // null device is sent as an empty id.
            getNvrChannelListCacheThenRequest(
                true, device?.deviceId.orEmpty(), "", false,
                DeviceCacheBusinessType.DEVICE_NVR_CHANNEL_LIST_INFO.name, false,
                { list -> callback?.invoke(true, list.orEmpty().sortedBy { it.UniqueChannel }) },
                { callback?.invoke(false, emptyList()) },
                device
            )
        }
    }

    fun getSdCardInitProgress(sn: String?,diskName:String?=null,callback:((Boolean,String,String)->Unit)?=null) {
        // The callback runs on Main with the card's state and percent, or with false and empty
        // strings on any failure.
        viewModelScope.launch(Dispatchers.IO) {
            SdCardInitProgressBlock(sn.orEmpty(), diskName.orEmpty(), this@SmbStorageManagerViewModel) { ok, status, percent ->
                callback?.invoke(ok, status.orEmpty(), percent.orEmpty())
            }.run(this)
        }
    }

    fun getSDCardStatusInFormat(sn: String?,diskName:String?,callback:((Boolean,String)->Unit)?) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null status becomes an empty string. The thread the callback runs on depends on
            // the helper.
            sdCardStatusInFormatTask(sn.orEmpty(), diskName.orEmpty()) { ok, status -> callback?.invoke(ok, status.orEmpty()) }
        }
    }

    fun checkStorageDisk(deviceId: String?,channelId:String?,callback:((Boolean)->Unit)?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The blocking API call runs on IO. Any exception it throws is reported as false
                // instead of escaping the coroutine.
                val result: Boolean =  DeviceSetApi.checkStorageDisk(deviceId,channelId)
                // Child launches on Main, so the callback always runs on the main thread, on both
                // success and failure.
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
        // postValue is used because callers may be on any thread. The flag is set before the
        // coroutine starts.
        showLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            // The helper gets this view model and the raw, possibly null callback.
            recoverSdCardTask(sn.orEmpty(), diskName.orEmpty(), this@SmbStorageManagerViewModel, callback)
        }
    }

   fun setSmbResolutions(sn: String?,channelResolutionList: List<VideoResolutionItem>,callback: ((Boolean) -> Unit)?) {
        viewModelScope.launch(Dispatchers.IO) {
            // The caller's list is copied twice, so the helper gets two separate mutable lists and
            // cannot change the caller's list.
            setSmbResolutionsQueryCacheThenRequest(
                channelResolutionList.toMutableList(), sn.orEmpty(), sn.orEmpty(),
                channelResolutionList.toMutableList(), true,
                { callback?.invoke(false) },
                { result -> callback?.invoke(result.getOrDefault(false)) }
            )
        }
    }

    fun getSmbResolutions(sn: String?,
                          channelIdList: List<Int>,
                          resType:String?,
                          callback: ((Boolean, Map<Int, List<VideoResolutionItem>>) -> Unit)?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Both paths forward ok and the channel-to-resolutions map unchanged, so the callback
            // cannot tell which path delivered a result. A null resType becomes empty.
            getSmbResolutionsQueryDeviceCacheThenRequest(
                true, sn.orEmpty(), "", DeviceCacheBusinessType.DEVICE_RESOLUTIONS_INFO.name, false, true,
                channelIdList, resType.orEmpty(),
                { ok, map -> callback?.invoke(ok, map) },
                { ok, map -> callback?.invoke(ok, map) }
            )
        }
    }

    fun getStorageCapacity(sn: String?,
                           callback: ((DeviceStorageBean?) -> Unit)?,
                           errorCallback: ((String, Int?) -> Unit)?) {
        // Once cached data has been delivered, a later failure is not reported, except for the
        // codes that drop the cached capacity.
        viewModelScope.launch(Dispatchers.IO) {
            fetchStorageCapacity(sn.orEmpty(), callback, errorCallback, true)
        }
    }

    fun queryStorageRecordPlanAndCaps(sn: String?,
                                      channelId: Int,
                                      isEvent: Boolean,
                                      callback: ((Boolean, LightTimeSectionInfo?, RecordModeCaps?) -> Unit)?) {
        // Wraps the single channel in a one-element list and uses the list overload.
        queryStorageRecordPlanAndCaps(sn, listOf(channelId), isEvent, callback)
    }

    fun queryStorageRecordPlanAndCaps(sn: String?,
                                      channelIdList: List<Int>,
                                      isEvent: Boolean,
                                      callback: ((Boolean, LightTimeSectionInfo?, RecordModeCaps?) -> Unit)?) {
        // The cached plan and caps come first, then the fresh ones; both are written back.
        viewModelScope.launch(Dispatchers.IO) {
            queryCacheThenRequest(
                true, true, sn.orEmpty(), callback, true, sn.orEmpty(), channelIdList, sn.orEmpty(), true, callback
            )
        }
    }

    fun configStorageRecordPlan(
            sn: String?,
            isEvent: Boolean,
            info: LightTimeSectionInfo?,
            callback: ((Boolean) -> Unit)?
    ) {
        // The loading flag is posted before the IO work. A null info is passed through to the
        // helper as is.
        showLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            // The same callback is passed in two positions, so each outcome the helper reports
            // reaches the same caller function.
            configStorageRecordPlanQueryCacheThenRequest(sn.orEmpty(), isEvent, info, sn.orEmpty(), info, true, callback, callback)
        }
    }


}
