/*
 * Runs one read, one wake-up and two write requests against a device. Each goes through
 * ProviderManager.getSassProvider() on the IO dispatcher inside viewModelScope, passing 60000.
 * Every request posts showLoading true before the call and false after its try block. Results go
 * to workMode, wakeUpResult or operationResult. A BusinessException first goes to
 * handleAuthFailure and then becomes either an empty errorMessage (code 3067, outside
 * wakeUpDevice) or an errorTip value; postValue queues all updates from the IO thread to the main
 * thread.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_solaripc

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mm.android.devicemodule.devicemanager_base.mvvm.base.handleAuthFailure
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceWorkingModeViewModel : ViewModel() {
    val showLoading = MutableLiveData<Boolean>()
    /**
     * Holds the int that UniBusinessErrorTip.getErrorTipInt maps from a failed call's error code.
     */
    val errorTip = MutableLiveData<Int>()
    val workMode = MutableLiveData<SolarWorkMode?>()
    /**
     * Only ever receives an empty string here, so observers react to the emission itself rather
     * than its text.
     */
    val errorMessage = MutableLiveData<String?>()
    val wakeUpResult= MutableLiveData<Boolean?>()
    /**
     * Shared by both setters, so an observer cannot tell from the value alone which setter
     * produced it.
     */
    val operationResult= MutableLiveData<Boolean>()

    fun getSolarIpcWorkMode(device: Device?) {
        // A null device returns before any loading state is posted.
        device ?: return
        viewModelScope.launch {
            showLoading.postValue(true)
            withContext(Dispatchers.IO) {
                try {
                    val result = ProviderManager.getSassProvider().getSolarIpcWorkMode(device, 60000)
                    workMode.postValue(result)
                } catch (e: BusinessException) {
                    handleAuthFailure(e);
                    // Code 3067 is routed to errorMessage instead of errorTip; every other code is
                    // mapped to a tip.
                    if (e.errorCode == 3067) {
                        errorMessage.postValue("")
                    }else{
                        errorTip.postValue(UniBusinessErrorTip.getErrorTipInt(e.errorCode))
                    }
                }
                // Runs after a success or a caught BusinessException, so the loading flag is
                // cleared in both cases.
                showLoading.postValue(false)
            }
        }
    }

    fun wakeUpDevice(device: Device?) {
        device ?: return
        viewModelScope.launch {
            showLoading.postValue(true)
            withContext(Dispatchers.IO) {
                try {
                    val result = ProviderManager.getSassProvider().wakeUpDevice(device, 60000)
                    wakeUpResult.postValue(result)
                } catch (e: BusinessException) {
                    handleAuthFailure(e);
                    // Unlike the other three methods, no code is singled out here; every caught
                    // failure posts an errorTip.
                    errorTip.postValue(UniBusinessErrorTip.getErrorTipInt(e.errorCode))
                }
                showLoading.postValue(false)
            }
        }
    }

    fun setDeviceEnergySaveWorkMode(device: Device?, mode: String?) {
        device ?: return
        viewModelScope.launch {
            showLoading.postValue(true)
            withContext(Dispatchers.IO) {
                try {
                   // mode is handed on as given, including null.
                   val result = ProviderManager.getSassProvider().setDeviceWorkMode(device, mode, 60000)
                    operationResult.postValue(result)
                } catch (e: BusinessException) {
                    handleAuthFailure(e);
                    if (e.errorCode == 3067) {
                        errorMessage.postValue("")
                    }else{
                        errorTip.postValue(UniBusinessErrorTip.getErrorTipInt(e.errorCode))
                    }
                }
                showLoading.postValue(false)
            }
        }
    }

    fun setDeviceSleepWorkMode(device: Device?, enable: Boolean, electricity: String?) {
        device ?: return
        viewModelScope.launch {
            showLoading.postValue(true)
            withContext(Dispatchers.IO) {
                try {
                    val result = ProviderManager.getSassProvider().setDeviceSleepParam(device, enable, electricity, 60000)
                    // Posts to the same LiveData as setDeviceEnergySaveWorkMode.
                    operationResult.postValue(result)
                } catch (e: BusinessException) {
                    handleAuthFailure(e);
                    if (e.errorCode == 3067) {
                        errorMessage.postValue("")
                    }else{
                        errorTip.postValue(UniBusinessErrorTip.getErrorTipInt(e.errorCode))
                    }
                }
                showLoading.postValue(false)
            }
        }
    }
}
