/*
 * Runs night-vision and anti-fill-light-overexposure cloud calls for one device channel off the
 * main thread, and reports each outcome through an optional callback on the main thread. Every
 * call is launched in viewModelScope, so pending work stops when the ViewModel is cleared. Only
 * the two setters drive showLoading, posting true before their request and false after it.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talberel.autonet.dhcorecommon.bean.SetNightVisionModeParam
import com.mm.android.mobilecommon.entity.AntiFillLightOverExposureBean
import com.mm.android.mobilecommon.exception.BusinessException
import config2.DeviceCloudApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NightVisionSettingViewModel : ViewModel() {

    /**
     * Set with postValue, so it can be updated from IO threads as well as the main thread.
     */
    val showLoading = MutableLiveData<Boolean>()


    fun getAntiFillLightOverExposure(
        sn: String,
        channelId: Int,
        callback: ((Boolean,AntiFillLightOverExposureBean?,Int) -> Unit)? = null
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try{
                val setData = DeviceCloudApi.getAntiFillLightOverExposure(sn, channelId.toString())
                launch(Dispatchers.Main) {
                    // channelId is passed back with the result so the caller can tell which
                    // channel the answer belongs to.
                    callback?.invoke(true,setData,channelId)
                }
            }catch (ex: Exception){
                launch(Dispatchers.Main) {
                    callback?.invoke(false,null,channelId)
                }
            }

        }

    }

    fun setAntiFillLightOverExposure(
        sn: String,
        channelId: Int,
        mode: String,
        callback: ((Boolean) -> Unit)? = null
    ) {
        showLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val set = DeviceCloudApi.setAntiFillLightOverExposure(sn, channelId.toString(), mode)
                launch(Dispatchers.Main) {
                    callback?.invoke(set)
                }
            }catch (ex: BusinessException){
                launch(Dispatchers.Main) {
                    callback?.invoke(false)
                }
            }
            // Posted from the IO coroutine once the request has finished.
            showLoading.postValue(false)
        }
    }

    fun setNightVisionMode(param: SetNightVisionModeParam, callback: ((Boolean, Int) -> Unit)? = null) {
        viewModelScope.launch {
            showLoading.postValue(true)
            var success = true
            // Stays -1 when the request throws, so the callback gets (false, -1).
            var whiteLightValue = -1
            withContext(Dispatchers.IO) {
                try {
                    whiteLightValue = DeviceCloudApi.setNightVisionMode(param)
                    success = true
                } catch (ex: Exception) {
                    success = false
                }
            }
            // Runs on the main thread, because viewModelScope's default dispatcher is main, and
            // only after the withContext block has returned.
            callback?.invoke(success, whiteLightValue)
            showLoading.postValue(false)
        }
    }


}
