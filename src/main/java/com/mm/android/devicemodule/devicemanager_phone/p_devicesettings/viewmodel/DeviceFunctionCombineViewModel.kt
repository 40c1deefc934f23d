package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.talberel.autonet.dhcorecommon.bean.ConfigDeviceAbilityParam
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.exception.BusinessException
import config2.DeviceCloudApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceFunctionCombineViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * callback runs on Main with the call's result, or with false on a BusinessException. Other
     * exceptions are not caught here.
     */
    fun configDeviceAbility(deviceId: String, deviceType: List<ConfigDeviceAbilityParam.DeviceBean>, channelType: List<ConfigDeviceAbilityParam.ChannelsBean>, callback: ((Boolean) -> Unit)?) {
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

}
