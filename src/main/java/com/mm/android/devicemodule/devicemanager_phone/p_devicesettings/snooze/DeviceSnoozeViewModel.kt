/*
 * Reads and writes a cloud device's sleepy-mode settings by serial number, calling DeviceCloudApi
 * on the IO dispatcher and running the callbacks on the main thread; work in viewModelScope is
 * cancelled when the ViewModel is cleared.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.snooze

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mm.android.mobilecommon.entity.db.Device
import config2.DeviceCloudApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeviceSnoozeViewModel: ViewModel() {

    val showLoading= MutableLiveData<Boolean>()

    val toastTip = MutableLiveData<Int>()

    fun querySleepyMode(device: Device? ,callback: Function4<Boolean,Boolean, Boolean, Long, Unit>?) {
        // With no device or cloudDevice the method returns at once and the callback never runs.
        device?.cloudDevice?:return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val data = DeviceCloudApi.querySleepyMode(device.cloudDevice.sn)
                launch(Dispatchers.Main) {
                    // The first argument flags success; the rest come from the response.
                    callback?.invoke(true,data.bellSwitch,data.sleepSwitch,data.sleepTime)
                }
            }catch (e:Exception){
                launch(Dispatchers.Main) {
                    // On any exception the values are placeholders, so callers must check the
                    // first flag first.
                    callback?.invoke(false,false, false, 0)
                }
            }
        }
    }

    fun setSleepyMode(device: Device?,type:Int,bellSwitch: Boolean,sleepSwitch:Boolean,endDate:Long, callback: ((Boolean) -> Unit)?) {
        device?.cloudDevice?:return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                DeviceCloudApi.setSleepyMode(device.cloudDevice.sn,type, bellSwitch, sleepSwitch, endDate)
                launch(Dispatchers.Main) {
                    callback?.invoke(true)
                }
            }catch (e:Exception){
                launch(Dispatchers.Main) {
                    callback?.invoke(false)
                }
            }
            // postValue is needed off the main thread; it runs after both success and failure.
            showLoading.postValue(false)
        }
    }

}
