/*
 * A view model that reads and writes device settings such as power-off delay, anti-fill-light
 * over-exposure and audio noise reduction. Each request runs in viewModelScope on the IO
 * dispatcher. Results reach the screen either through LiveData (loading flag, toast tip, delay
 * minutes) or through caller callbacks switched to the main thread. Business errors from the cloud
 * calls are turned into a toast tip id, not passed to the callback.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talberel.autonet.smbcommonandroid.bean.GetAudioNoiseReductionResp
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.entity.AntiFillLightOverExposureBean
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager
import config2.DeviceApi
import config2.DeviceCloudApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceSettingViewModel : ViewModel() {

    private val showLoading = MutableLiveData<Boolean>()
    private val toastTip = MutableLiveData<Int>()
    /**
     * Holds the delay read by queryPowerOffCheckDelayMinutes; it becomes null when that read
     * fails.
     */
    private val powerOffCheckDelayMinutes = MutableLiveData<Int>()
    private val message = MutableLiveData<String>()

    fun getShowLoading(): MutableLiveData<Boolean> {
        return showLoading
    }

    fun getToastTip(): MutableLiveData<Int> {
        return toastTip
    }


    fun getPowerOffCheckDelayMinutes(): MutableLiveData<Int> {
        return powerOffCheckDelayMinutes
    }

    fun getMessage(): MutableLiveData<String> {
        return message
    }





    /**
     * With a null sn nothing is requested or posted, so observers keep their previous value.
     */
    fun queryPowerOffCheckDelayMinutes(sn: String?) {
        if(sn == null) {
            return
        }
        viewModelScope.launch {
            val ret = withContext(Dispatchers.IO) {
                // runCatching turns any failure of the provider call into null rather than letting
                // it escape the coroutine.
                kotlin.runCatching {
                    ProviderManager.getSassProvider().getDelayTimeConfig(sn, 15 * 1000)
                }.getOrNull()
            }
            // Set with value, not postValue, because this launch uses viewModelScope's default
            // main dispatcher and withContext has already returned to it.
            powerOffCheckDelayMinutes.value = ret
        }
    }

    /**
     * 获取设备防曝光抗补光状态
     *
     * @param device     设备
     * @param channel    Remote通道
     * @param callBack   回调
     */
    fun getAntiFillLightOverExposure(
        device: Device?,
        channel: Int,
        callBack: ((Boolean, AntiFillLightOverExposureBean?) -> (Unit))?
    ) {
        // Returns without calling callBack, so the caller gets no reply when the device has no
        // cloud part.
        if (device?.cloudDevice == null) return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val antiFillLightOverExposure = DeviceCloudApi.getAntiFillLightOverExposure(
                    device.cloudDevice?.sn.orEmpty(),
                    channel.toString()
                )
                // A child coroutine on Main delivers the result, because the surrounding coroutine
                // runs on IO.
                launch(Dispatchers.Main) {
                    callBack?.invoke(true, antiFillLightOverExposure)
                }
            } catch (e: Exception) {
                launch(Dispatchers.Main) {
                    callBack?.invoke(false, null)
                }
            }
        }
    }

    /**
     * 设置设备防曝光抗补光状态
     *
     * @param device     设备
     * @param channel    Remote通道
     * @param callBack   回调
     */
    fun setAntiFillLightOverExposure(
        device: Device?,
        channel: Int,
        mode: String,
        callBack: ((Boolean) -> (Unit))?
    ) {
        if (device?.cloudDevice == null) return
        // The loading flag is raised before the request and lowered after the try block.
        showLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val setAntiFillLightOverExposure =
                    DeviceCloudApi.setAntiFillLightOverExposure(
                        device.cloudDevice?.sn.orEmpty(),
                        channel.toString(), mode
                    )
                launch(Dispatchers.Main) {
                    callBack?.invoke(setAntiFillLightOverExposure)
                }
            } catch (e: BusinessException) {
                // On a business error the callback is not invoked; the error code is mapped to a
                // tip id for the toast observer.
                toastTip.postValue(
                    UniBusinessErrorTip.getErrorTipInt(e.errorCode)
                )
            }
            // Runs after success or a caught business error, possibly before the Main callback
            // above has run.
            showLoading.postValue(false)
        }
    }


    /**
     * 获取音频降噪开关
     */
    fun getAudioNoiseReduction(
        device: Device?, channel: Int,
        callBack: ((GetAudioNoiseReductionResp) -> (Unit))?
    ) {
        if (device?.cloudDevice == null) return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val ret = DeviceApi.getAudioNoiseReduction(
                    device.cloudDevice?.sn.orEmpty(),
                    channel.toString()
                )
                launch(Dispatchers.Main) {
                    callBack?.invoke(ret!!)
                }
            } catch (e: BusinessException) {
                toastTip.postValue(UniBusinessErrorTip.getErrorTipInt(e.errorCode))
            }
            // This method never raises the loading flag, but it still posts false when done.
            showLoading.postValue(false)
        }
    }


    /**
     * 设置音频降噪开关
     */
    fun setAudioNoiseReduction(
        device: Device?,
        channel: Int,
        isOpen: Boolean,
        gear: String,
        callBack: ((Boolean) -> (Unit))?
    ) {
        if (device?.cloudDevice == null) return
        showLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val ret = DeviceApi.setAudioNoiseReduction(
                    device.cloudDevice?.sn.orEmpty(), channel.toString(),
                    if (isOpen) "on" else "off", gear
                )
                launch(Dispatchers.Main) {
                    callBack?.invoke(ret)
                }
            } catch (e: BusinessException) {
                toastTip.postValue(UniBusinessErrorTip.getErrorTipInt(e.errorCode))
            }
            showLoading.postValue(false)
        }
    }
}
