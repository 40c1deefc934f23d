/*
 * Reads and changes a device's storage and recording settings through the cloud provider from
 * ProviderManager, and reports results to the UI. Most operations launch a coroutine on
 * viewModelScope, make the blocking provider call on Dispatchers.IO, and post the outcome, an
 * error code and a loading flag into the LiveData fields below. A few methods report through a
 * caller-supplied callback instead. SD card capacity can arrive as LiveData or through a Handler
 * fed by a background task, and disk state comes through a listener on a shared helper. The
 * recording switch query and write both pick the "ers" ability for alarm recording and
 * "localRecord" otherwise; channel -1 selects device-level abilities.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk

import android.os.Handler
import android.os.Message
import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.company.NetSDK.SDK_HARDDISK_STATE
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.entity.LightTimeSectionInfo
import com.mm.android.mobilecommon.entity.SingleChannelStorage
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe
import com.mm.android.mobilecommon.thread.RxThread
import com.mm.android.unifiedapimodule.ProviderManager
import config2.DeviceApi
import resources.StringRes2
import harddisk.HardDiskStateHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StorageManagerViewModel : ViewModel() {

    /**
     * The methods that post true here post false after their IO block, whether the call succeeded
     * or threw a BusinessException.
     */
    val showLoading = MutableLiveData<Boolean>()
    val errorTip = MutableLiveData<Int>()
    val alarmRecordSuccess = MutableLiveData<Boolean>()
    val recordSuccess = MutableLiveData<Boolean>()
    val alarmRecordError = MutableLiveData<Boolean>()
    val recordError = MutableLiveData<Boolean>()
    val scheduleTime = MutableLiveData<LightTimeSectionInfo>()
    val storage = MutableLiveData<SingleChannelStorage>()
    val storageErrorCode = MutableLiveData<Int>()
    val operationErrorCode = MutableLiveData<Int>()
    val recordSwitchResult = MutableLiveData<Boolean>()

    /**
     * Returns true only when the selected map holds "on" for name, ignoring case. For example,
     * channel 2 with channelArray entry {localRecord=ON} gives true. Channel -1 reads deviceMap.
     * Any other channel reads channelArray, or deviceMap when channelArray is null, or gives false
     * when both are null.
     */
    private fun isAbilityEnabled(name: String, channel: Int, ability: AbilityStatusInfo?): Boolean {
        if (ability == null) return false
        
        val channelMap: HashMap<String, String>? = if (channel == -1) {
            ability.deviceMap
        } else {
            // Per-channel switches take precedence when the device reports them
            if (ability.channelArray != null) {
                ability.channelArray.get(channel)
            } else if (ability.deviceMap != null) {
                ability.deviceMap
            } else {
                return false
            }
        }
        
        // If channelArray has no entry for the channel, or the map lacks the name, the receiver is
        // null and Kotlin's nullable String.equals returns false.
        return channelMap?.get(name).equals("on", true)
    }


    /**
     * The task runs on a thread from RxThread and delivers its result as a Message to handler.
     */
    private fun runStorageCapacityTask(sn: String, handler: Handler) {
        val task = StorageCapacityTask(handler, sn)
        RxThread().createThread(task)
    }
    /**
     * On success the storage object goes to storage, and on a BusinessException its code goes to
     * storageErrorCode. Other exceptions are not caught here.
     */
    fun fetchSdCardStatus(sn: String) {
        viewModelScope.launch {
            showLoading.postValue(true)
            withContext(Dispatchers.IO) {
                try {
                    val storage = ProviderManager.getSassProvider().storageCapacityGet(sn, 15*1000)
                    this@StorageManagerViewModel.storage.postValue(storage)
                } catch (e: BusinessException) {
                    storageErrorCode.postValue(e.errorCode)
                }
                showLoading.postValue(false)
            }
        }
    }

    /**
     * The callback runs on the IO dispatcher thread, not the main thread. On failure it receives
     * false and an empty status.
     */
    fun fetchSdCardStatusInFormat(sn: String, callback: ((success: Boolean, status: String) -> Unit)?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val storage = ProviderManager.getSassProvider().storageCapacityGet(sn, 15*1000)
                    callback?.invoke(true, storage.status)
                } catch (e: BusinessException) {
                    callback?.invoke(false, "")
                }
            }
        }
    }

    /**
     * The callback is switched to Dispatchers.Main and gets the status and percent strings, or
     * false with nulls on a BusinessException. The loading flag is cleared only after the callback
     * returns.
     */
    fun fetchSdCardInitProgress(deviceId: String, callback: ((Boolean, String?, String?) -> Unit)?) {
        viewModelScope.launch {
            showLoading.postValue(true)
            withContext(Dispatchers.IO) {
                try {

                    val initProgress = DeviceApi.getSdCardInitProgress(deviceId)!! // throws rather than give null
                    val status = initProgress.data.status
                    val percent = initProgress.data.percent
                    withContext(Dispatchers.Main) {
                        callback?.invoke(true, status, percent)
                    }
                } catch (e: BusinessException) {
                    withContext(Dispatchers.Main) {
                        callback?.invoke(false, null, null)
                    }
                }
                showLoading.postValue(false)
            }
        }
    }

    /**
     * A message whose what is 1 carries the storage object in obj and is passed on with code 0.
     * Any other what is passed on with null storage and arg1 as the code. The no-argument Handler
     * constructor binds to the creating thread's Looper, so construction needs a thread that has
     * one.
     */
    private class StorageCapacityHandler(
        private val callback: ((Int, SingleChannelStorage?, Int) -> Unit)?
    ) : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                callback?.invoke(msg.what, msg.obj as SingleChannelStorage?, 0)
            } else {
                callback?.invoke(msg.what, null, msg.arg1)
            }
        }
    }

    /**
     * Forwards each disk state result unchanged to the callback, if one was given.
     */
    private class DiskStateListener(
        private val callback: ((Int, SDK_HARDDISK_STATE) -> Unit)?
    ) : HardDiskStateHelper.HardDiskStateListener {
        override fun onHardDiskState(code: Int, diskInfo: SDK_HARDDISK_STATE) {
            callback?.invoke(code, diskInfo)
        }
    }

    /**
     * doTask makes the provider call on the background thread and, on return, sends what=1 with
     * the storage object to the handler.
     */
    private class StorageCapacityTask(
        private val handler: Handler?,
        private val sn: String
    ) : BaseRxOnSubscribe(handler) {
        override fun doTask() {
            val storage = ProviderManager.getSassProvider().storageCapacityGet(sn, 15*1000)
            handler?.obtainMessage(1, storage)?.sendToTarget()
        }
    }

    /**
     * A null sn throws from the !! before any handler work is started.
     */
    fun queryStorageCapacity(sn: String?, callback: ((Int, SingleChannelStorage?, Int) -> Unit)?) {
        val handler = StorageCapacityHandler(callback)
        runStorageCapacityTask(sn!!, handler)
    }

    /**
     * The listener is set on the shared helper before the query starts, so it is in place when the
     * result comes back.
     */
    fun queryDiskState(device: Device, callback: ((Int, SDK_HARDDISK_STATE) -> Unit)?) {
        val listener = DiskStateListener(callback)
        HardDiskStateHelper.getInstance().setListener(listener)
        HardDiskStateHelper.getInstance().queryHardDiskState(device)
    }

    /**
     * Returns silently when there is no device or cloud device. Unlike the other loaders, it never
     * posts showLoading true.
     */
    fun queryRecordingSwitch(channel: Int, device: Device?, isAlarm: Boolean) {
        if (device == null) return
        if (device.cloudDevice == null) return

        val abilityType = if (isAlarm) {
            DeviceEntity.AbilitysSwitch.ers.name
        } else {
            DeviceEntity.AbilitysSwitch.localRecord.name
        }

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val deviceAbilities = ArrayList<String>()
                    val channelAbilities = ArrayList<String>()
                    val channelAbilitySet = HashMap<String, List<String>>()
                    // Channel -1 asks for a device-level ability. Any other channel is keyed by
                    // its decimal string, for example channel 3 gives {"3": [localRecord]}, and
                    // deviceAbilities stays empty.
                    if (channel == -1) {
                        deviceAbilities.add(abilityType)
                    } else {
                        channelAbilities.add(abilityType)
                        channelAbilitySet[channel.toString()] = channelAbilities
                    }
                    val statusInfo = ProviderManager.getSassProvider().abilityEnableQuery(device.cloudDevice.sn, deviceAbilities, channelAbilitySet, 15*1000)
                    // The boolean goes to alarmRecordSuccess or recordSuccess depending on
                    // isAlarm. A BusinessException posts true to the matching error field instead.
                    val success = isAbilityEnabled(abilityType, channel, statusInfo)
                    if (isAlarm) {
                        alarmRecordSuccess.postValue(success)
                    } else {
                        recordSuccess.postValue(success)
                    }
                } catch (e: BusinessException) {
                    if (isAlarm) {
                        alarmRecordError.postValue(true)
                    } else {
                        recordError.postValue(true)
                    }
                }
                showLoading.postValue(false)
            }
        }
    }

    /**
     * Writes the same switch values into both the device map and the channel entry of one
     * AbilityStatusInfo and sends them in a single config call. The channel is also passed as a
     * string.
     */
    fun setRecordingSwitch(channel: Int, device: Device?, isOpen: Boolean, isAlarm: Boolean) {
        if (device == null) return
        if (device.cloudDevice == null) return

        val abilityType = if (isAlarm) {
            DeviceEntity.AbilitysSwitch.ers.name
        } else {
            DeviceEntity.AbilitysSwitch.localRecord.name
        }

        viewModelScope.launch {
            showLoading.postValue(true)
            withContext(Dispatchers.IO) {
                try {
                    val statusInfo = AbilityStatusInfo()
                    val deviceSwitch = HashMap<String, String>()
                    deviceSwitch[abilityType] = if (isOpen) "on" else "off"
                    // Turning local recording on also turns localStorageEnable on. Turning it off
                    // leaves localStorageEnable out of the request.
                    if (abilityType == DeviceEntity.AbilitysSwitch.localRecord.name && isOpen) {
                        deviceSwitch[DeviceEntity.AbilitysSwitch.localStorageEnable.name] = "on"
                    }
                    statusInfo.deviceMap = deviceSwitch
                    val channelSwitch = SparseArray<HashMap<String, String>>()
                    val channelMap = HashMap<String, String>()
                    channelMap[abilityType] = if (isOpen) "on" else "off"
                    if (abilityType == DeviceEntity.AbilitysSwitch.localRecord.name && isOpen) {
                        channelMap[DeviceEntity.AbilitysSwitch.localStorageEnable.name] = "on"
                    }
                    // With channel -1 the SparseArray entry is stored under key -1.
                    channelSwitch.put(channel, channelMap)
                    statusInfo.channelArray = channelSwitch
                    val success = ProviderManager.getSassProvider().abilityEnableConfig(device.cloudDevice.sn, channel.toString(), statusInfo, 15*1000)
                    // On success the requested state isOpen is posted, so observers of the same
                    // fields see the new switch value. A false return shows the generic
                    // settingFailed tip.
                    if (success) {
                        if (isAlarm) {
                            alarmRecordSuccess.postValue(isOpen)
                        } else {
                            recordSuccess.postValue(isOpen)
                        }
                    } else {
                        errorTip.postValue(StringRes2.settingFailed)
                    }
                } catch (e: BusinessException) {
                    // A BusinessException is mapped to a string resource by its error code.
                    errorTip.postValue(UniBusinessErrorTip.getErrorTipInt(e.errorCode))
                }
                showLoading.postValue(false)
            }
        }
    }

    /**
     * Uses a longer timeout argument (60*1000) than the other calls (15*1000). The result goes to
     * scheduleTime, and a BusinessException goes to errorTip.
     */
    fun getNormalRecordingScheduleTime(sn: String, channels: List<Int>) {
        viewModelScope.launch {
            showLoading.postValue(true)
            withContext(Dispatchers.IO) {
                try {
                    val timeInfo = ProviderManager.getSassProvider().getNormalRecordingScheduleTime(sn, channels, 60*1000)
                    scheduleTime.postValue(timeInfo)
                } catch (e: BusinessException) {
                    errorTip.postValue(UniBusinessErrorTip.getErrorTipInt(e.errorCode))
                }
                showLoading.postValue(false)
            }
        }
    }
}
