package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talberel.autonet.dhcorecommon.bean.ConfigDeviceAbilityParam
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.exception.BusinessException
import config2.DeviceCloudApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.talberel.autonet.dhcorecommon.bean.GetDeviceCellularNetInfoResp
import com.talberel.autonet.dhcorecommon.bean.GetSimInfoResp
import com.talberel.autonet.dhcorecommon.bean.QueryDeviceAbilityParam
import com.talberel.autonet.dhcorecommon.bean.QueryDeviceAbilityResp
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.queryDeviceAbility as queryDeviceAbilityIn
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode
import com.mm.android.unifiedapimodule.ProviderManager
import resources6.StringRes
import com.mm.android.mobilecommon.widget.CommonItemView
import com.mm.android.mobilecommon.entity.solarIpc.DeviceEventReportConfig
import com.talberel.autonet.dhcorecommon.bean.GetDormantTimeInfoResp
import com.talberel.autonet.dhcorecommon.bean.GetLowPowerDeviceElectricInfoResp
import com.talberel.autonet.dhcorecommon.bean.GetLowPowerDeviceThresholdInfoResp
import com.talberel.autonet.dhcorecommon.bean.GetPirSensitivityInfoResp
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity

class DeviceFunctionCombineViewModel(application: Application) : AndroidViewModel(application) {
    val toastTip = MutableLiveData<Int>()
    val toastTipStr = MutableLiveData<String>()
    val showLoading = MutableLiveData<Boolean>()

    /**
     * callback runs on Main with the call's result, or with false on a BusinessException. Other
     * exceptions are not caught here.
     */
    fun configDeviceAbility(deviceId: String?, deviceType: List<ConfigDeviceAbilityParam.DeviceBean>?, channelType: List<ConfigDeviceAbilityParam.ChannelsBean>?, callback: ((Boolean) -> Unit)?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try{
                    var iResult = DeviceCloudApi.configDeviceAbility(deviceId,deviceType,channelType)
                    // This is a child of the withContext scope, so withContext does not return
                    // until the callback has run.
                    launch(Dispatchers.Main) {
                        callback?.invoke(iResult)
                    }
                }catch (exp: BusinessException){
                    launch(Dispatchers.Main) {
                        callback?.invoke(false)
                        // Posted after the callback has already received false.
                        toastTipStr.postValue(UniBusinessErrorTip.getErrorTip(exp, getApplication()))
                    }
                }
            }
        }
    }

    /**
     * Calls back only when the response has data. When data is null or a BusinessException is
     * thrown, a message is posted and the callback never runs. Other exceptions are not caught
     * here.
     */
    fun getDeviceCellularNetInfo(deviceId: String, callback: (GetDeviceCellularNetInfoResp.DataBean) -> Unit) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val infoResp = DeviceCloudApi.getDeviceCellularNetInfo(deviceId)
                    infoResp.data?.let {
                        // This launch is a child of the withContext scope. The callback runs on
                        // the main thread, and withContext waits for it before returning.
                        launch(Dispatchers.Main) {
                            callback(infoResp.data)
                        }
                    } ?: launch(Dispatchers.Main) {
                        toastTip.postValue(StringRes.failed)
                    }
                } catch (e: BusinessException) {
                    launch(Dispatchers.Main) {
                        toastTipStr.postValue(UniBusinessErrorTip.getErrorTip(e, getApplication<Application>()))
                    }
                }
            }
        }
    }

    /**
     * Unlike the cellular query, a failure always calls back with false. Only a null mode also
     * posts a message; a BusinessException stays silent.
     */
    fun getDeviceWorkMode(device: Device, callback: ((SolarWorkMode?, Boolean) -> Unit)?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // Query with a 60 second timeout
                    val mode = ProviderManager.getSassProvider().getSolarIpcWorkMode(device, 60000)
                    mode?.let {
                        launch(Dispatchers.Main) {
                            callback?.invoke(mode, true)
                        }
                    } ?: launch(Dispatchers.Main) {
                        toastTip.postValue(StringRes.failed)
                        callback?.invoke(null, false)
                    }
                } catch (e: BusinessException) {
                    launch(Dispatchers.Main) {
                        callback?.invoke(null, false)
                    }
                }
            }
        }
    }

    /**
     * Sets how long (in seconds) a device stays awake before it sleeps, under the loading state;
     * the callback tells whether the device took the value. A device without its cloud serial
     * sends nothing.
     */
    fun setDormantTime(device: Device?, time: Int, callback: ((Boolean) -> Unit)?) {
        val deviceId = device?.cloudDevice?.sn ?: return
        viewModelScope.launch {
            setDormantTimeInfoBody(this, { showLoading.postValue(true) }, true, { showLoading.postValue(false) },
                callback, deviceId, time)
        }
    }

    /**
     * The SIM card of a cellular device, from the cloud; the callback gets the card and whether
     * the device has a SIM module that answered. A device without its cloud serial asks nothing.
     */
    fun getSimInfo(device: Device?, callback: ((GetSimInfoResp.DataBean?, Boolean) -> Unit)?) {
        val deviceId = device?.cloudDevice?.sn ?: return
        viewModelScope.launch(Dispatchers.IO) {
            requestSimInfo(deviceId, this@DeviceFunctionCombineViewModel, callback)
        }
    }

    /**
     * The device's (and its channels') ability switches, from the cloud, for a screen: the
     * callback gets the answer on the main thread, or (null, false) on a business error.
     */
    fun queryDeviceAbility(deviceId: String?, deviceType: List<QueryDeviceAbilityParam.DeviceBean>,
                           channelType: List<QueryDeviceAbilityParam.ChannelsBean>?,
                           callback: ((QueryDeviceAbilityResp.DataBean?, Boolean) -> Unit)?) {
        viewModelScope.launch {
            queryDeviceAbilityIn(deviceId ?: "", deviceType, channelType ?: emptyList(), callback)
        }
    }

    /**
     * An ability switch of the device or of its channel (type: a DeviceEntity.AbilitysSwitch name),
     * from the cloud, while the row shows its loading; the callback gets whether it is on.
     */
    fun queryAbilitySwitch(device: Device?, channelNum: Int, type: String, view: CommonItemView?, callback: ((Boolean) -> Unit)?) {
        val deviceId = device?.cloudDevice?.sn ?: return
        viewModelScope.launch { getDeviceCameraStatus(this, view, device, channelNum, deviceId, type, callback) }
    }

    /** Turns an ability switch of the device or of its channel on or off, under the loading state. */
    fun setAbilitySwitch(device: Device?, channelNum: Int, type: String, isOpen: Boolean, callback: ((Boolean) -> Unit)?) {
        val deviceId = device?.cloudDevice?.sn ?: return
        showLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            setDeviceCameraStatusLaunch(device, channelNum, deviceId, type, isOpen, this@DeviceFunctionCombineViewModel, callback)
        }
    }

    /** The battery of a low-power device (charge, time left, charging state). */
    fun queryBatteryInfo(device: Device?, callback: ((GetLowPowerDeviceElectricInfoResp.DataBean?, Boolean) -> Unit)?) {
        getLowPowerDeviceElectricInfo(device?.cloudDevice?.sn ?: return, callback)
    }

    /** The battery level (type "lowPowerSleep": the percent) below which a low-power device sleeps. */
    fun queryLowPowerThreshold(device: Device?, type: String, callback: ((GetLowPowerDeviceThresholdInfoResp.DataBean?, Boolean) -> Unit)?) {
        getLowPowerDeviceThresholdInfo(device?.cloudDevice?.sn ?: return, type, callback)
    }

    /** Sets that battery level, under the loading state. */
    fun setLowPowerThreshold(device: Device?, threshold: Int, callback: ((Boolean) -> Unit)?) {
        val deviceId = device?.cloudDevice?.sn ?: return
        viewModelScope.launch {
            requestBatteryThresholdWithListener(this, deviceId, threshold, true, { showLoading.postValue(true) },
                { showLoading.postValue(false) }, callback)
        }
    }

    /** How long a low-power device stays awake before it sleeps. */
    fun queryDormantTime(device: Device?, callback: ((GetDormantTimeInfoResp.DataBean?, Boolean) -> Unit)?) {
        getDormantTimeInfo(device?.cloudDevice?.sn ?: return, callback)
    }

    /** The work mode of a solar device. */
    fun queryWorkMode(device: Device?, callback: ((SolarWorkMode?, Boolean) -> Unit)?) {
        getDeviceWorkMode(device ?: return, callback)
    }

    /** Which events of the device's channel are pushed to the phone (the alarm push settings). */
    fun getEventReportConfig(device: Device?, channelNum: Int, callback: ((DeviceEventReportConfig) -> Unit)?) {
        val deviceId = device?.cloudDevice?.sn ?: return
        viewModelScope.launch { loadAlarmPushInfo(deviceId, channelNum.toString(), device, callback) }
    }

    /** The PIR sensitivity of the device, from the cloud; the callback runs only with an answer. */
    fun getPirSensitivity(device: Device?, callback: ((GetPirSensitivityInfoResp.DataBean) -> Unit)?) {
        val deviceId = device?.cloudDevice?.sn ?: return
        viewModelScope.launch {
            requestPirSensitivityInfo(this@DeviceFunctionCombineViewModel, deviceId, true, { showLoading.postValue(true) },
                { showLoading.postValue(false) }) { data -> data?.let { callback?.invoke(it) } }
        }
    }

    /** Sets the PIR sensitivity level, under the loading state; the callback gets whether it was set. */
    fun setPirSensitivity(device: Device?, level: Int, callback: ((Boolean) -> Unit)?) {
        val deviceId = device?.cloudDevice?.sn ?: return
        viewModelScope.launch {
            requestPirSensitivity({ showLoading.postValue(true) }, true, { showLoading.postValue(false) }, callback,
                this@DeviceFunctionCombineViewModel, deviceId, level)
        }
    }

    /** The Wi-Fi the device is on, from the cloud; the callback gets whether its link is up. */
    fun getCurrentWifiInfo(device: Device?, callback: ((Boolean, CurWifiInfo?) -> Unit)?) {
        val current = device ?: return
        viewModelScope.launch(Dispatchers.IO) { requestCurWifiInfo(current, callback) }
    }

    /** The door bell's ring volume; the callback gets whether it was read, and the volume. */
    fun getDoorBellRingVolume(deviceId: String, callback: ((Boolean, Int) -> Unit)?) {
        viewModelScope.launch(Dispatchers.IO) { getDoorBellRingVolumeSize1(this, deviceId, callback) }
    }

    /** The recorder's protect (disable linkage) state, from the device: (code, state), -1 when unknown. */
    fun queryProtectStatus(device: Device?, callback: ((Int?, Int?) -> Unit)?) {
        val current = device ?: return
        viewModelScope.launch { requestXvrProtectState(current, callback) }
    }

    /** Whether the recorder can disable its linkage: the callback gets 0 when it can, else -1. */
    fun requestXvrProtect(device: Device, callback: ((Int) -> Unit)?) {
        viewModelScope.launch { queryXVRProtectStateCap(device, callback) }
    }

    /** Turns the recorder's protect (disable linkage) on or off: the callback gets 0 on success, else -1. */
    fun switchInstantDisAlarm(enable: Boolean, device: Device?, callback: ((Int?) -> Unit)?) {
        val current = device ?: return
        viewModelScope.launch { setXvrProtectStateRequest(current, enable, callback) }
    }

    /** Keeps a low-power device awake when it is about to sleep, under the loading state. */
    fun cancelPreSleep(device: Device, callback: ((Boolean) -> Unit)?) {
        val deviceId = device.cloudDevice?.sn ?: return
        viewModelScope.launch {
            requestCancelSleepModeWithListener(this, deviceId, false, { showLoading.postValue(true) },
                { showLoading.postValue(false) }, callback)
        }
    }

    /** Whether the device is shared, and the share row's text, from the cloud. */
    fun fetchShareState(device: Device?, callback: ((Boolean, String) -> Unit)?) {
        val current = device ?: return
        viewModelScope.launch { getShareStateTask(current, callback) }
    }

    companion object {
        /** The ability switch of the instant disarm row (the recorder's protect), as the cloud names it. */
        @JvmStatic
        fun getXvrProtectType(): String = DeviceEntity.AbilitysSwitch.instantDisAlarm.name

        /** The ability that the instant disarm row sets: the same switch. */
        @JvmStatic
        fun abilityType(): String = getXvrProtectType()
    }
}
