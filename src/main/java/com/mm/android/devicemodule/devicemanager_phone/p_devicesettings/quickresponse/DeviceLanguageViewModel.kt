/*
 * Fetches a cloud device's available language sound packages and pushes a chosen package to the
 * device, each call working on the IO dispatcher. Results go back through the caller's callback,
 * invoked on the Main dispatcher, and showLoading is set to false once the request ends.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.quickresponse

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.device.DeviceLanguageInfo
import config2.DeviceApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeviceLanguageViewModel : ViewModel() {
        /**
     * loadding状态
     */
    val showLoading: MutableLiveData<Boolean?> = MutableLiveData()


    /**
     * toast
     */
    val toastTip: MutableLiveData<Int> = MutableLiveData()


    /**
     *获取最新音频库的更新信息
     */
    fun getLanguageLatestVersion(
        device: Device?,
        callback: ((Boolean, List<DeviceLanguageInfo>?) -> Unit)?
    ) {
        // With no device or cloudDevice it returns at once: the callback never runs and
        // showLoading is not reset.
        val cloudDevice = device?.cloudDevice ?: return
        val sn = cloudDevice.sn
        val catalog = cloudDevice.catalog
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val languageList = DeviceApi.getDeviceLanguageList(sn, catalog)
                // The success flag is true only when the list call does not throw.
                launch(Dispatchers.Main) {
                    callback?.invoke(true, languageList)
                }
            } catch (e: Exception) {
                launch(Dispatchers.Main) {
                    callback?.invoke(false, null)
                }
            }
            // postValue is needed because this runs on an IO thread, and it runs after both the
            // success and the failure path.
            showLoading.postValue(false)
        }
    }


    /**
     * 下发音库到设备
     */
    fun deviceAddSound(
        device: Device?,
        channelId: Int,
        info: DeviceLanguageInfo?, callback: ((Boolean) -> Unit)?
    ) {
        val cloudDevice = device?.cloudDevice ?: return
        val sn = cloudDevice.sn
        // The channel is sent as the catalog string, with -1 mapped to "0"; for example, channel 3
        // is sent as "3".
        val catalog = channelId
        viewModelScope.launch(Dispatchers.IO) {
            try {
                DeviceApi.upgradeDeviceLanguage(
                    sn,
                    if (catalog == -1) "0" else "$catalog",
                    info?.languageType,
                    info?.packageName,
                    info?.packageType,
                    info?.ossUrl,
                    info?.packageVersion,
                    Device.RelateType.device.name
                )
                launch(Dispatchers.Main) {
                    callback?.invoke(true)
                }
            } catch (e: Exception) {
                launch(Dispatchers.Main) {
                    callback?.invoke(false)
                }
            }
            showLoading.postValue(false)
        }
    }

}
