/*
 * Backs a privacy-mode screen with LiveData fields that are filled by cloud calls run on the IO
 * dispatcher inside viewModelScope. getPrivacyPlan always asks for the ccss switch, and also for
 * closeCameraV2 when the device or its channel reports CLOSECAMERAV2. isAbilityOn turns the
 * returned status object into booleans. setPrivacyPlan sends an on/off value for ccss and posts
 * the new state only when the cloud call returns true. getPrivacyPlanScheduleTime posts the
 * schedule or an error tip, and every call ends by posting showLoading false.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.privacymode

import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.mobilecommon.entity.TimeSectionWithoutChannelIdInfo
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity.AbilitysSwitch
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources.StringRes

class PrivacyModeViewModel : ViewModel() {

    val showLoading = MutableLiveData<Boolean>()
    val errorTip = MutableLiveData<Int>()
    val privacyState = MutableLiveData<Boolean>() //A功能
    /**
     * Set to true only when the ccss query throws BusinessException, so the screen can tell a
     * failed read apart from an "off" result.
     */
    val privacyErrorState = MutableLiveData<Boolean>()
    val scheduleTime = MutableLiveData<TimeSectionWithoutChannelIdInfo>()
    val closeCameraState = MutableLiveData<Boolean>()//B功能

    /**
     * A channelId of -1 reads deviceMap; any other id reads that channel's map from channelArray.
     * Null or missing data gives false.
     */
    private fun isAbilityOn(
        abilityKey: String,
        channelId: Int,
        obj: AbilityStatusInfo?,
    ): Boolean {
        if (obj == null) {
            return false
        }

        var statusMap: HashMap<String, String>?
        if (channelId == -1) {
            //主设备
            if (obj.deviceMap == null) {
                return false
            }
            statusMap = obj.deviceMap

        } else {
            //多路
            if (obj.channelArray != null) {
                // If channelArray exists but has no entry for this channel, the result is false;
                // deviceMap is used only when channelArray itself is null.
                statusMap = obj.channelArray[channelId]
                if (statusMap == null) {
                    return false
                }
            } else if (obj.deviceMap != null) {
                //无通道数据时使用主设备数据
                statusMap = obj.deviceMap
            } else {
                return false
            }
        }
        // The comparison ignores case, so "On" counts as on, and a missing key compares null and
        // gives false. Example: channelId 2 with channelArray {2: {ccss: "ON"}} returns true.
        return "on".equals(statusMap?.get(abilityKey), true)
    }


    /**
     * 查询功能开关状态
     */
    fun getPrivacyPlan(channelId: Int, device: Device?) {
        if (device == null) {
            return
        }
        if (device.cloudDevice == null) {
            return
        }
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val pmsAbilityKeyList = mutableListOf<String>()
                pmsAbilityKeyList.add(AbilitysSwitch.ccss.name)

                var pmsB: AbilitysSwitch? = null
                val username = ProviderManager.getAccountCustomProvider().getUsername(3)

                val cloudDevice = device.cloudDevice
                val channelEntity = ChannelDao.getInstance(ProviderManager.getAppProvider().appContext, username).getChannelBySNAndNum(cloudDevice.sn, channelId)
                // The closeCameraV2 key is queried only when either the device or the channel has
                // CLOSECAMERAV2. Otherwise pmsB stays null and closeCameraState is never posted.
                if (cloudDevice.hasAbility("CLOSECAMERAV2") || channelEntity.hasAbility("CLOSECAMERAV2")) {
                    pmsB = AbilitysSwitch.closeCameraV2
                    pmsAbilityKeyList.add(pmsB.name)
                }

                try {
                    val emptyAbilityList = mutableListOf<String>()
                    val singlePmsAbilityList = mutableListOf<String>()
                    val pmsAbilityKeyMap = mutableMapOf<String, List<String>>()
                    // For the main device, the keys go in the device-level list and the map stays
                    // empty. For a channel, the list stays empty and the map is keyed by the
                    // channel id as a string, e.g. channel 3 gives {"3": [ccss, closeCameraV2]}.
                    if (channelId == -1) {
                        emptyAbilityList.addAll(pmsAbilityKeyList)
                    } else {
                        singlePmsAbilityList.addAll(pmsAbilityKeyList)
                        pmsAbilityKeyMap[channelId.toString()] = singlePmsAbilityList
                    }
                    val abilityStatusObj = ProviderManager.getSassProvider()
                            .abilityEnableQuery(
                                    device.cloudDevice.sn,
                                    emptyAbilityList,
                                    pmsAbilityKeyMap,
                                    60000
                            )
                    // Each requested key is sent to its own LiveData. The pmsB null check means
                    // closeCameraState is skipped when that key was never added.
                    pmsAbilityKeyList.forEach {
                        if (it == AbilitysSwitch.ccss.name) {
                            privacyState.postValue(isAbilityOn(it, channelId, abilityStatusObj))
                        } else if (it == pmsB?.name) {
                            closeCameraState.postValue(isAbilityOn(it, channelId, abilityStatusObj))
                        }
                    }
                } catch (e: BusinessException) {
                    // On failure, ccss is reported through privacyErrorState and privacyState is
                    // left untouched, while closeCameraV2 is simply posted as off.
                    pmsAbilityKeyList.forEach {
                        if (it == AbilitysSwitch.ccss.name) {
                            privacyErrorState.postValue(true)
                        } else if (it == pmsB?.name) {
                            closeCameraState.postValue(false)
                        }
                    }
                }
                // Reached after success or BusinessException. Any other exception skips it and
                // leaves loading shown.
                showLoading.postValue(false)
            }
        }
    }

    fun getPrivacyPlanScheduleTime(sn: String, channelId: String) {
        viewModelScope.launch {
            showLoading.postValue(true)
            withContext(Dispatchers.IO) {
                try {
                    val scheduleTime = ProviderManager.getSassProvider().getPrivacyModeScheduleTime(sn, channelId, 60 * 1000)
                    // The qualified name is needed because the local scheduleTime hides the
                    // property.
                    this@PrivacyModeViewModel.scheduleTime.postValue(scheduleTime)
                } catch (ex: BusinessException) {
                    // The business error code is mapped to a string resource id for the screen to
                    // show.
                    errorTip.postValue(UniBusinessErrorTip.getErrorTipInt(ex.errorCode))
                }
                showLoading.postValue(false)

            }
        }
    }

    /**
     * 设置功能开关状态
     */
    fun setPrivacyPlan(channelId: Int, device: Device?, state: Boolean) {
        if (device == null) {
            return
        }
        if (device.cloudDevice == null) {
            return
        }
        val pmsA = AbilitysSwitch.ccss.name
        viewModelScope.launch {
            showLoading.postValue(true)
            withContext(Dispatchers.IO) {
                try {
                    val abilityStatusInfo = AbilityStatusInfo()
                    val deviceMap = hashMapOf<String, String>()
                    // The same on/off value is written both at device level and under channelId in
                    // channelArray. For the main device it is stored under key -1.
                    deviceMap[pmsA] = if (state) "on" else "off"
                    abilityStatusInfo.deviceMap = deviceMap
                    val channelArray: SparseArray<HashMap<String, String>> = SparseArray<HashMap<String, String>>()
                    val channelStatusMap = hashMapOf<String, String>()
                    channelStatusMap[pmsA] = if (state) "on" else "off"
                    channelArray.put(channelId, channelStatusMap)
                    abilityStatusInfo.channelArray = channelArray
                    // Only an NVR with a real channel sends the channel id. Every other case sends
                    // an empty string, which targets the device as a whole.
                    if (device.cloudDevice.isNVRDevice && channelId != -1) {
                        if (ProviderManager.getSassProvider().abilityEnableConfig(device.cloudDevice.sn, channelId.toString(), abilityStatusInfo, 15 * 1000)) {
                            // privacyState changes only after the cloud confirms, so on failure
                            // the screen keeps its old state and gets configFailedTip.
                            privacyState.postValue(state)
                        } else {
                            errorTip.postValue(StringRes.configFailedTip)
                        }
                    } else {
                        if (ProviderManager.getSassProvider().abilityEnableConfig(device.cloudDevice.sn, "", abilityStatusInfo, 15 * 1000)) {
                            privacyState.postValue(state)
                        } else {
                            errorTip.postValue(StringRes.configFailedTip)
                        }
                    }
                } catch (ex: BusinessException) {
                    errorTip.postValue(UniBusinessErrorTip.getErrorTipInt(ex.errorCode))
                }
                // Hides loading after success, a false result or a BusinessException. Other
                // exceptions skip this line.
                showLoading.postValue(false)
            }

        }

    }
}
