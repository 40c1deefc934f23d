/*
 * Runs one brightness write to a device in the background and reports progress, failure and the
 * accepted value through three LiveData fields. postValue is used for all of them because the
 * updates are made on the IO dispatcher.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.brightness

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BrightnessViewModel : ViewModel() {

    val showLoading: MutableLiveData<Boolean> = MutableLiveData()
    val errorTip: MutableLiveData<Int> = MutableLiveData()
    val gearValue: MutableLiveData<Int> = MutableLiveData()

    fun setLightGear(device: Device?, value: Int) {

        // With no device, no loading state is posted and nothing is sent.
        if (device == null) return
        viewModelScope.launch {
            showLoading.postValue(true)
            withContext(Dispatchers.IO) {
                try {
                    val result = ProviderManager.getSassProvider()
                        .setGear(device.ip, "slbright", value, 30000)
                    // A false result posts no error tip; only the loading flag is cleared.
                    if (result) {
                        gearValue.postValue(value)
                    }
                } catch (e: BusinessException) {
                    // Only BusinessException is turned into a tip; its error code maps to a string
                    // id for the toast.
                    errorTip.postValue(UniBusinessErrorTip.getErrorTipInt(e.errorCode))
                }
                // Runs after success, after a false result and after a caught BusinessException,
                // so the dialog is hidden in each of those cases.
                showLoading.postValue(false)
            }
        }
    }
}
