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
import android.app.Activity
import android.content.Intent
import app.sharing.DeviceLookup
import com.cloud.buss.task.UnBindDeviceTask
import com.mm.android.devicemodule.devicemanager_phone.utils.DeviceIconHelper
import com.mm.android.mobilecommon.cloud.bean.DeviceVersion
import com.mm.android.mobilecommon.cloud.db.DeviceManager
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent
import com.mm.android.mobilecommon.mm.db.ChannelManager
import com.mm.android.mobilecommon.utils.CommonHelper
import com.talberel.autonet.dhcorecommon.bean.CreateIotTunnelServerResp
import firmwareupgrade.UpgradeTaskManager
import java.util.concurrent.Executors
import android.os.Handler
import android.os.Looper
import com.mm.android.mobilecommon.entity.SubscribeFullBean
import com.mm.android.mobilecommon.mm.db.FaceDBCloudInfo
import com.mm.android.mobilecommon.thread.RxThread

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

    /**
     * What the owner let this account do with a shared device: (configure allowed, share type).
     * Own and local devices may do everything. A shared device needs "configure" or
     * "seniorConfigure" in the permissions of its share (of the channel, for a channel share).
     */
    fun getShareAuthority(device: Device, channelIndex: Int): Pair<Boolean, String> {
        val permissions = sharePermissions(device, channelIndex)
        return Pair(permissions == null || permissions.contains("configure") || permissions.contains("seniorConfigure"),
            device.cloudDevice?.shareType ?: "")
    }

    /** Whether the share lets this account use one function ("message", ...): (allowed, share type). */
    fun getShareFunctionAuthority(device: Device, channelIndex: Int, function: String): Pair<Boolean, String> =
        Pair(sharePermissions(device, channelIndex)?.contains(function) ?: true, device.cloudDevice?.shareType ?: "")

    /**
     * What the device edit page lets the user do: (lock all: the device is offline, so nothing on it
     * can be set; hide details: a device shared without the configure permission; reveal password:
     * the device shows its password).
     */
    fun queryFunctionPermission(device: Device?, callback: (Boolean, Boolean, Boolean) -> Unit) {
        val current = device ?: return
        val offline = current.id >= 1000000 && "true" != current.cloudDevice?.isOnline
        callback(offline, !getShareAuthority(current, -1).first, current.showPwd)
    }

    /** The settings rows' authority: the share's configure permission. */
    fun checkAuthority(device: Device, channelIndex: Int): Pair<Boolean, String> = getShareAuthority(device, channelIndex)

    /** The upgrade row's share state: only an account that may configure the device is told of an upgrade. */
    fun queryShareState(device: Device?, channelIndex: Int): Pair<Boolean, String>? =
        device?.let { getShareAuthority(it, channelIndex) }

    /**
     * The permission list of a device shared with this account (null for an own or local device),
     * as the device list gives it: the channel's for a channel share, else the device's received share.
     */
    private fun sharePermissions(device: Device, channelIndex: Int): List<String>? {
        if (device.id < 1000000 || device.cloudDevice == null || device.cloudDevice.isShared == 0) return null
        val entity = DeviceLookup.findDevice(device.cloudDevice.sn)
        val permission = if (entity?.shareType == "channelShare") {
            entity.deviceChannels.firstOrNull { it.id == channelIndex.toString() }?.deviceChannelShareFrom?.sharePermission
        } else {
            entity?.deviceStatus?.receiveShare?.sharePermission
        }
        return permission?.split(",")?.map { it.trim() } ?: emptyList()
    }

    /** Whether the storage page asks the cloud (PaaS) for the disks: the cloud types that the settings presenter counts as Wi-Fi devices. */
    fun canQueryStorageByPaas(device: Device): Boolean =
        device.cloudDevice?.deviceType in listOf(2, 5, 8, 9, 12, 13, 14, 15, 16, 18, 21, 22, 25, 26, 27, 28, 29, 31, 32, 33, 34, 35, 40)

    /** The device's name (the cloud's for a cloud device) and its type icon. */
    fun loadDeviceTypeIcon(device: Device?, callback: (String, Int) -> Unit) {
        val current = device ?: return
        val name = if (current.id >= 1000000) current.cloudDevice?.deviceName else current.deviceName
        callback(name ?: "", DeviceIconHelper.getDeviceIconRes(current))
    }

    /**
     * The 4G, firmware and channel firmware states of the device record: (cellular state given,
     * upgrade offered, a channel that upgrades on its own).
     */
    fun queryDeviceAbilityStates(device: Device?, callback: (Boolean, Boolean, Boolean) -> Unit) {
        val entity = device?.cloudDevice ?: return
        val channels = ChannelDao.getInstance(getApplication(), ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelListBySN(entity.sn)
        callback(!entity.cellularState.isNullOrEmpty(), entity.canBeUpgrade == 1, channels?.any { it.hasAbility("ChnUpgrade") } == true)
    }

    /**
     * The device's (or the recorder channel's) upgrade state from the cloud: (answered, status,
     * progress, version); the version is null when the query failed.
     */
    fun fetchUpgradeState(device: Device, channelIndex: Int, callback: (Boolean, String, String, DeviceVersion?) -> Unit) {
        val entity = device.cloudDevice ?: return
        val listener = firmwareupgrade.DeviceStatusQueryTask.StatusListener { result, status, progress, version ->
            callback(result == 20000, status ?: "", progress ?: "", if (result == 20000) version else null)
        }
        if (entity.isNVRDevice && channelIndex != -1) {
            UpgradeTaskManager.getInstance().queryStatusByChannel(entity, channelIndex, listener)
        } else {
            UpgradeTaskManager.getInstance().queryStatus(entity, listener)
        }
    }

    /** The upgrade state again, after an upgrade event. */
    fun getUpgradeInfo(device: Device, channelIndex: Int, callback: (Boolean, String, String, DeviceVersion?) -> Unit) =
        fetchUpgradeState(device, channelIndex, callback)

    /** The device's state as it stands: (online and awake, online, sleeping). */
    fun refreshDeviceStatus(device: Device?, callback: (Boolean, Boolean, Boolean) -> Unit) {
        val entity = device?.cloudDevice ?: return
        val online = "true" == entity.isOnline
        val sleeping = SolarWorkMode.SLEEPING_MODE_STR.equals(entity.deviceStatus, ignoreCase = true)
        callback(online && !sleeping, online, sleeping)
    }

    /** The serial row: (the device's link is up, the Wi-Fi it is on, its serial). */
    fun fetchSnNetwork(device: Device, showPwdSpKey: String, callback: (Boolean, String, String) -> Unit) {
        val serial = device.cloudDevice?.sn ?: device.ip ?: ""
        if (device.cloudDevice == null) return callback(false, "", serial)
        viewModelScope.launch(Dispatchers.IO) {
            requestCurWifiInfo(device) { linked, wifi -> callback(linked, wifi?.ssid ?: "", serial) }
        }
    }

    /**
     * The alarm subscription of the device (or its channel), kept to its cloud channels, then its
     * face library, for the subscribe page: (null, null) when the subscription query fails, a null
     * library when only that one fails.
     */
    fun loadSubscribeInfo(channelNum: Int, entity: DeviceEntity?, callback: (SubscribeFullBean?, FaceDBCloudInfo?) -> Unit) {
        val device = entity ?: return callback(null, null)
        val subscription = Handler(Looper.getMainLooper()) { message ->
            val bean = message.obj as? SubscribeFullBean
            if (message.what != 1 || bean == null) {
                callback(null, null)
            } else {
                val faces = Handler(Looper.getMainLooper()) { answer ->
                    callback(bean, if (answer.what == 1) answer.obj as? FaceDBCloudInfo else null)
                    true
                }
                RxThread().createThread(FaceLibraryTask(faces, device, channelNum))
            }
            true
        }
        RxThread().createThread(SubscribeQueryTask(subscription, device, channelNum))
    }

    /** Where the subscribe row leads: the subscription page itself (no request code). */
    fun checkSubscribe(device: Device, channelIndex: Int, callback: (Intent, Int?, Class<*>?) -> Unit) {
        callback(Intent(), null, null)
    }

    /** Sets the door bell's ring volume (percent 0/30/60/100), under the loading state. */
    fun setIntervalOption(deviceId: String?, percent: Int, callback: ((Boolean) -> Unit)?) {
        val id = deviceId ?: return
        showLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) { setDoorBellRingVolumeSizeBody(this, id, percent, callback) }
    }

    /** The device's web tunnel for its advanced settings page, under the loading state. */
    fun checkAdvanceSetting(device: Device?, callback: ((CreateIotTunnelServerResp.DataBean?, Boolean) -> Unit)?) {
        val deviceId = device?.cloudDevice?.sn ?: return
        showLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) { requestAdvanceSetting(deviceId, this@DeviceFunctionCombineViewModel, callback) }
    }

    /**
     * Unbinds a cloud device from the account, as the settings presenter does: on success its
     * stored rows go and the device lists hear that it was deleted.
     */
    fun unbindDevice(activity: Activity, device: Device?, callback: (Boolean) -> Unit) {
        val current = device ?: return
        val sn = current.cloudDevice?.sn ?: return
        showLoading.postValue(true)
        UnBindDeviceTask(sn, current) { result ->
            showLoading.postValue(false)
            if (result == 20000) {
                val userName = ProviderManager.getAccountCustomProvider().getUsername(3)
                DeviceDao.getInstance(activity, userName).deleteById(current.cloudDevice.id)
                ChannelDao.getInstance(activity, userName).deleteBySn(sn)
                CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_DELETED)
            }
            callback(result == 20000)
        }.executeOnExecutor(Executors.newCachedThreadPool())
    }

    /** Removes the device: a cloud device is unbound, a local one is deleted with its channels. */
    fun removeDevice(activity: Activity, device: Device?, callback: (Boolean) -> Unit) {
        val current = device ?: return
        if (current.id >= 1000000) return unbindDevice(activity, current, callback)
        DeviceManager.instance().delDeviceById(current.id)
        ChannelManager.instance().deleteChannelsByDid(current.id)
        CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_DELETED)
        callback(true)
    }

    /**
     * The pet keeper mini program's entry, code and settings: the tree holds no request for them,
     * so the device has no entry and no code, and no settings come back.
     */
    fun fetchMysInfo(eventRowID: String, tagsID: String, callback: (Boolean, String) -> Unit) = callback(false, "")

    fun fetchMysQrCode(env: String, miniProgramPath: String, mid: String?, callback: (String?) -> Unit) = callback(null)

    fun fetchMysEnv(activity: Activity, callback: (MysEnvResp) -> Unit) {}

    /** The mini program's settings as its callers read them. */
    class MysEnvResp(val data: Data?) {
        class Data(val mobileConfig: List<MobileConfig>?)
        class MobileConfig(val environment: String?, val miniProgramPath: String?)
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
