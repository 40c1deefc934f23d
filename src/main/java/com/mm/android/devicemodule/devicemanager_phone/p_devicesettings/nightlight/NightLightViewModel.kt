/*
 * Reads and writes a device's white-light night-vision ability switch and fetches its white-light
 * schedule through DeviceApi. Each call runs on the IO dispatcher in viewModelScope and hands its
 * result to a caller-supplied callback on the main thread. A channelId of -1 is mapped to channel
 * 0 before any request. The switch query reads the returned AbilityStatusInfo with
 * readSwitchState. Only the schedule query posts to showLoading and toastTip.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.nightlight

import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mm.android.mobilecommon.entity.LightTimeSectionInfo
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo
import com.mm.android.mobilecommon.utils.AppConstant
import config2.DeviceApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resources6.StringRes2

class NightLightViewModel : ViewModel() {

    /**
     * Set true before the schedule request and false once it ends, on success or failure.
     */
    val showLoading = MutableLiveData<Boolean>()
    /**
     * Holds a string resource id for the UI to show when the schedule query fails.
     */
    val toastTip = MutableLiveData<Int>()

    /**
     * 从缓存能力字段获取当前开关状态
     *
     * @param type          开关类型
     * @param channelId     通道号
     * @param statusInfo    能力字段，为空返回false
     *
     * @return 是否开启状态
     */
    private fun readSwitchState(type: String, channelId: Int, statusInfo: AbilityStatusInfo?): Boolean {
        if (statusInfo == null) return false
        // Channel -1 reads deviceMap. Any other channel reads its channelArray entry and falls
        // back to deviceMap only when channelArray is null. For example, with channelId 1 and no
        // key 1 in channelArray, the result is false even if deviceMap says on.
        var valueMap = if (channelId == -1) {
            //根据type从缓存读取开关状态
            if (statusInfo.deviceMap == null) return false
            statusInfo.deviceMap
        } else {
            //根据type从缓存读取开关状态
            if (statusInfo.channelArray == null) {
                if (statusInfo.deviceMap == null) return false
                statusInfo.deviceMap
            } else {
                statusInfo.channelArray[channelId] ?: return false
            }
        }
        val isOn = valueMap!![type]
        // The match ignores case, so "ON" counts as on, while a missing value gives false.
        return "on".equals(isOn, true)
    }

    /**
     * 获取夜视状态，能力级
     */
    fun queryNightLightState(device: Device? , channelId: Int , callback: ((isSuccess: Boolean , isOpen: Boolean) -> Unit)?) {
        if (device?.cloudDevice == null) return
        val switchType = DeviceEntity.AbilitysSwitch.whnl.name
        // The request still targets channel 0 when the caller passes -1.
        val channelIndex = if (channelId == -1) 0 else channelId
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val ablitys = ArrayList<String>()
                ablitys.add(switchType)
                val needRefreshCamera = HashMap<String, ArrayList<String>>()
                val temp = ArrayList<String>()
                temp.add(switchType)
                // Maps the channel index string to the abilities to refresh, for example "0" to
                // [whnl].
                needRefreshCamera[channelIndex.toString()] = temp
                val statusInfo = DeviceApi.queryDeviceAbilityEnable(device.cloudDevice.sn , ablitys , needRefreshCamera)
                // Uses channelIndex rather than the caller's channelId, so a caller passing -1 is
                // read from channelArray[0] whenever channelArray is present.
                val isSwitchOn = readSwitchState(switchType , channelIndex , statusInfo)
                launch (Dispatchers.Main) {
                    callback?.invoke(true , isSwitchOn)
                }
            } catch (e: Exception) {
                launch(Dispatchers.Main) {
                    callback?.invoke(false, false)
                }
            }
        }
    }

    /**
     * 设置夜视状态，能力级
     */
    fun setNightLightState(device: Device? , channelId: Int , state: Boolean, callback: ((isSuccess: Boolean , state: Boolean) -> Unit)?) {
        if (device?.cloudDevice == null) return
        val switchType = DeviceEntity.AbilitysSwitch.whnl.name
        val channelIndex = if (channelId == -1) 0 else channelId
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val statusInfo = AbilityStatusInfo()
                val needRefreshCamera = HashMap<String, String>()
                // The same on or off value is written at device level and again for the channel.
                // For example, true with channelId -1 gives deviceMap {whnl: on} and channelArray
                // {0: {whnl: on}}.
                needRefreshCamera[switchType] = if (state) "on" else "off"
                statusInfo.deviceMap = needRefreshCamera
                val channelArray = SparseArray<HashMap<String, String>>()
                val refreshMap = HashMap<String, String>()
                refreshMap[switchType] = if (state) "on" else "off"
                channelArray.put(channelIndex, refreshMap)
                statusInfo.channelArray = channelArray
                val smartTrack = DeviceEntity.Ability.smartTrack
                DeviceApi.configDeviceAbilityEnable(device.cloudDevice.sn, "", statusInfo)
                launch (Dispatchers.Main) {
                    // Reports back the requested state, not a value read from the device.
                    callback?.invoke(true , state)
                }
            } catch (e: Exception) {
                launch(Dispatchers.Main) {
                    // A failure reports false for the state, whatever state was requested.
                    callback?.invoke(false, false)
                }
            }
        }
    }

    /**
     * 获取白光灯计划
     */
    fun queryWhiteLightPlan(device: Device? , channelId: Int , callback: ((LightTimeSectionInfo?) -> Unit)?) {
        if (device?.cloudDevice == null) return
        val switchType = AppConstant.TimeRangeSettingType.whiteLightSchedule.name
        val channelIndex = if (channelId == -1) 0 else channelId
        showLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val planInfo = DeviceApi.queryWhiteLightPlan(device.cloudDevice.sn, channelIndex.toString(), switchType)
                launch (Dispatchers.Main) {
                    callback?.invoke(planInfo)
                }
            } catch (e: Exception) {
                launch(Dispatchers.Main) {
                    // On failure the callback receives null after the toast resource is posted.
                    toastTip.postValue(StringRes2.device_setting_set_failed)
                    callback?.invoke(null)
                }
            }
            // Runs after both the try and catch paths, so loading is cleared either way, possibly
            // before the main-thread callback runs.
            showLoading.postValue(false)
        }
    }

}
