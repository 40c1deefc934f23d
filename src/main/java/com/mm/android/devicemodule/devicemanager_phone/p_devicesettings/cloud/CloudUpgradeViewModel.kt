/*
 * Wraps firmware-upgrade and device-status requests for a device settings screen, and reports each
 * result to the caller through a callback. Every public method except the two that take a non-null
 * device returns at once, without callback, when the device or another required argument is null.
 * The upgrade-task calls turn the manager's integer result into a Boolean by comparing it with
 * 20000. showLoading is posted true before most requests and false once they settle. The coroutine
 * methods run their requests on the IO dispatcher inside viewModelScope and invoke callbacks on
 * Main, so clearing the ViewModel cancels pending work.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mm.android.mobilecommon.cloud.bean.DeviceVersion
import com.mm.android.mobilecommon.entity.arc.ArcDeviceReq
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.solarIpc.SolarIpcElectricity
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.unifiedapimodule.ProviderManager
import config2.DeviceCloudApi
import firmwareupgrade.UpgradeTaskManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CloudUpgradeViewModel : ViewModel() {

    /**
     * Set only through postValue, so it can be changed from the upgrade manager's callback thread
     * or the IO dispatcher without switching to Main first.
     */
    val showLoading = MutableLiveData<Boolean>()
    val toastTip = MutableLiveData<Int>()

    fun queryDeviceStatusByChannel(deviceEntity: DeviceEntity?, channelNum: Int?,
                                   callback: ((result: Boolean, version: DeviceVersion?) -> Unit)?) {
        // Both guards return silently, so neither showLoading nor the callback is touched when the
        // device or the channel number is null.
        if (deviceEntity == null) return
        channelNum?:return
        showLoading.postValue(true)
        UpgradeTaskManager.getInstance().queryStatusByChannel(deviceEntity,channelNum) { result, status,
                                                                                        progress, deviceVersion ->
            LogUtil.i("blue", "CloudUpgradeViewModel queryDeviceStatus result = $result, status = $status, " +
                    "progress = $progress, deviceVersion = $deviceVersion")
            showLoading.postValue(false)
            // Only result 20000 counts as success; on any other code the version is replaced by
            // null, so a non-null version is only ever passed together with true.
            val upgradeResult = result == 20000
            callback?.invoke(upgradeResult, if (upgradeResult) deviceVersion else null)
        }
    }
    /**
     * 检查设备是否可升级
     */
    fun queryDeviceStatus(deviceEntity: DeviceEntity?, callback: ((result: Boolean, version: DeviceVersion?) -> Unit)?) {
        // A null device returns before showLoading is posted, so no spinner is left showing.
        deviceEntity ?: return
        showLoading.postValue(true)
        UpgradeTaskManager.getInstance().queryStatus(deviceEntity) { result, status, progress, deviceVersion ->
            LogUtil.i("blue", "CloudUpgradeViewModel queryDeviceStatus result = $result, status = $status, " +
                    "progress = $progress, deviceVersion = $deviceVersion")
            showLoading.postValue(false)
            val upgradeResult = result == 20000
            callback?.invoke(upgradeResult, if (upgradeResult) deviceVersion else null)
        }
    }

    /**
     * 查询升级进度
     */
    fun queryUpgradeProgress(deviceEntity: DeviceEntity?, channelName: String?,
                             callback: ((result: Boolean, version: String?,
                                                status: String?, percent: String?) -> Unit)?
    ) {
        // Unlike the status and upgrade calls, this method never posts showLoading.
        deviceEntity ?: return
        // The per-channel query is used only for an NVR with a non-empty channel name; a non-NVR
        // device, or an NVR with a null or empty channel name, falls back to the query by serial
        // number alone.
        if (deviceEntity.isNVRDevice && !TextUtils.isEmpty(channelName)) {
            UpgradeTaskManager.getInstance().queryProgress({ result, version, status, percent ->
                LogUtil.i("blue", "CloudUpgradeViewModel queryUpgradeProgress result = $result, version = $version, " +
                        "status = $status, percent = $percent")
                // Version, status and percent are passed on unchanged even when the result is not
                // 20000, so callers should check the Boolean before trusting them.
                val upgradeResult = result == 20000
                callback?.invoke(upgradeResult, version, status, percent)
            }, deviceEntity.sn, channelName)
        } else {
            UpgradeTaskManager.getInstance().queryProgressBySn({ result, version, status, percent ->
                LogUtil.i("blue", "CloudUpgradeViewModel queryUpgradeProgress result = $result, version = $version, " +
                        "status = $status, percent = $percent")
                val upgradeResult = result == 20000
                callback?.invoke(upgradeResult, version, status, percent)
            }, deviceEntity.sn)
        }
    }

    /**
     * 升级指定设备并且返回升级结果状态
     */
    fun startUpgrade(deviceEntity: DeviceEntity?, deviceVersion: DeviceVersion?, channelName: String?,
                     callback: ((result: Boolean) -> Unit)?) {
        deviceEntity ?: return
        deviceVersion ?: return
        // Of the version object only upgradeUrl is sent; channelName may be null and is forwarded
        // as is.
        showLoading.postValue(true)
        UpgradeTaskManager.getInstance().upgradeDevice({ result ->
            showLoading.postValue(false)
            val upgradeResult = result == 20000
            callback?.invoke(upgradeResult)
        }, deviceEntity.sn, deviceVersion.upgradeUrl, channelName)
    }

    /**
     * 升级指定设备并且返回升级结果状态
     */
    fun startUpgradeWithCallback(deviceEntity: DeviceEntity?, deviceVersion: DeviceVersion?,
                                 callback: ((result: Boolean,code:Int?) -> Unit)?) {
        deviceEntity ?: return
        deviceVersion ?: return
        showLoading.postValue(true)
        // Unlike startUpgrade, no channel is sent and the raw result code is returned next to the
        // Boolean, so a caller can tell failure codes apart.
        UpgradeTaskManager.getInstance().upgradeDeviceSimple({ result ->
            showLoading.postValue(false)
            val upgradeResult = result == 20000
            callback?.invoke(upgradeResult, result)
        }, deviceEntity.sn, deviceVersion.upgradeUrl)
    }

    fun getDeviceVoiceCanUpgrade(deviceId: String, callback: ((result: Boolean) -> Unit)?) {
        // withContext waits for the Main child launched inside it, so the coroutine finishes only
        // after the callback has run.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val dataResult = DeviceCloudApi.queryDeviceVoiceCanUpgrade(deviceId)
                    val data = dataResult.data
                    LogUtil.d("Retrofit", "deviceVoiceCanUpgrade data == $data")
                    launch(Dispatchers.Main) {
                        callback?.invoke(data)
                    }
                } catch (e: BusinessException) {
                    launch(Dispatchers.Main) {
                        callback?.invoke(false)
                    }
                }
            }
        }
    }

    /**
     * 查询IPC电池电量信息
     */
    fun queryDevicePowerInfo(deviceEntity: DeviceEntity,
                             callback: ((result: Boolean, isLow: Boolean) -> Unit)?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Posted from the IO coroutine; the reset to false after the try/catch runs on both
            // the success and failure paths.
            showLoading.postValue(true)
            try {
                val powerInfo = ProviderManager.getSassProvider().getSolarIPCPowerInfo(deviceEntity.toDevice(), 30000)
                val powerType = readPowerType(powerInfo)
                val batteryPercent = readBatteryPercent(powerInfo)
                LogUtil.i("blue", "CloudUpgradeViewModel queryDevicePowerInfo powerType = $powerType, batteryPercent = $batteryPercent")
                // The -1 checks stop an unreadable value from counting as low, since -1 <= 20
                // would otherwise pass. Examples: type battery (1) with electric 15 gives true,
                // batteryAdapter (2) with 20 gives true, adapter (0) with 5 gives false, and a
                // missing percent (-1) gives false.
                val isLowBattery = batteryPercent != -1 && powerType != -1 && powerType != 0 && batteryPercent <= 20
                LogUtil.i("blue", "CloudUpgradeViewModel queryDevicePowerInfo isLowBattery = $isLowBattery")
                launch(Dispatchers.Main) {
                    callback?.invoke(true, isLowBattery)
                }
            } catch (e: Exception) {
                // Any exception from the provider call or from reading the reply reports failure,
                // with isLow false.
                launch(Dispatchers.Main) {
                    callback?.invoke(false, false)
                }
            }
            showLoading.postValue(false)
        }
    }

    /**
     * 读取电池供电比例（100%-0%）
     */
    private fun readBatteryPercent(powerInfo: SolarIpcElectricity?) : Int {
        // Stays -1 when powerInfo, its list or the first entry is null, or when electric is not
        // all digits; only the first entry of electricities is read.
        var current = -1
        if ((null != powerInfo) && (null != powerInfo.electricities)) {
            val nElectricity = powerInfo.electricities[0]
            if ((null != nElectricity) && TextUtils.isDigitsOnly(nElectricity.electric)) {
                current = nElectricity.electric.toInt()
            }
        }
        return current
    }

    /**
     * 读取供电类型
     * @return -1，无效
     *          0，使用适配器
     *          1，使用电池
     *          2，使用电池+适配器
     */
    private fun readPowerType(powerInfo: SolarIpcElectricity?): Int {
        // Type names are matched case-insensitively; any other value keeps -1, which
        // queryDevicePowerInfo treats as not low.
        var current = -1
        // type:adapter,battery,batteryAdapter
        if ((null != powerInfo) && (null != powerInfo.electricities)) {
            val nElectricity = powerInfo.electricities[0]
            if (null != nElectricity) {
                when {
                    "adapter".equals(nElectricity.type, true) -> {
                        current = 0
                    }
                    "battery".equals(nElectricity.type, true) -> {
                        current = 1
                    }
                    "batteryAdapter".equals(nElectricity.type, true) -> {
                        current = 2
                    }
                }
            }
        }
        return current
    }

    /**
     * 查询是否支持布撤防功能
     */
    fun queryArcAreaRoomInfo(deviceEntity: DeviceEntity?,
                             callback: ((result: Boolean, isDefence: Boolean,
                                         isLowBattery: Boolean) -> Unit)?) {
        // Returns before posting showLoading, so a null device yields neither a spinner nor a
        // callback.
        deviceEntity ?: return
        viewModelScope.launch(Dispatchers.IO) {
            showLoading.postValue(true)
            try {
                // The same serial number, user name and password feed both requests below.
                val arcDevice = ArcDeviceReq(deviceEntity.sn, deviceEntity.userName, deviceEntity.passWord)
                // Both requests start before either is awaited, so they run concurrently and the
                // wait is roughly the slower of the two rather than their sum. A failed one fails
                // only this inner scope, which throws to the catch below.
                val (arcInfo, areaList) = coroutineScope {
                    val arcDeviceInfo = async { ProviderManager.getSassProvider().getArcDeviceInfo(arcDevice, 30000) }
                    val arcAreaRoomInfo = async { ProviderManager.getSassProvider().getArcAreaRoomInfo(deviceEntity.sn,
                        deviceEntity.userName, deviceEntity.passWord, 30000) }
                    Pair(arcDeviceInfo.await(), arcAreaRoomInfo.await())
                }
                // A null from either request is reported exactly like a thrown exception: all
                // three flags false.
                if ((arcInfo == null) || (areaList == null)) {
                    launch(Dispatchers.Main) {
                        callback?.invoke(false, false, false)
                    }
                } else {
                    val defenceList = ArrayList<AreaRoomBean>()
                    areaList.forEach {
                        // An area counts only when it is enabled and its mode is p1 or T, ignoring
                        // case; for example an enabled area in mode t counts, while a disabled p1
                        // area does not.
                        if (it.isEnable && ("p1".equals(it.mode, true) || "T".equals(it.mode, true))) {
                            defenceList.add(it)
                        }
                    }
                    val isDefence = defenceList.isNotEmpty()
                    // Reads powerType and batteryPercent from the ARC info directly rather than
                    // through readPowerType: type 1 with 18 gives true, while type 2 with 18 gives
                    // false.
                    val isLowBattery = ( arcInfo.powerType == 1 && arcInfo.batteryPercent <= 20 )
                    LogUtil.i("blue", "CloudUpgradeViewModel queryArcAreaRoomInfo isDefence = $isDefence, isLowBattery = $isLowBattery")
                    launch(Dispatchers.Main) {
                        callback?.invoke(true, isDefence, isLowBattery)
                    }
                }
            } catch (e: Exception) {
                launch(Dispatchers.Main) {
                    callback?.invoke(false, false, false)
                }
            }
            // Reached after success and after a caught failure alike, since the catch block does
            // not return.
            showLoading.postValue(false)
        }
    }
}
