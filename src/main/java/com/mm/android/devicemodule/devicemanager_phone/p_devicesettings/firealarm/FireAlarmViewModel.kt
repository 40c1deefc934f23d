/*
 * Reads and writes two per-channel device settings through the Sass provider: a sensitivity string
 * under the "fwSens" key and a fire-alarm on/off flag under "aiFireControl". Each request starts a
 * coroutine in viewModelScope and runs the provider call on Dispatchers.IO with a 30000 timeout.
 * Results go out through LiveData as the value, an error flag or a toast tip. Every request that
 * passes the null-device check ends by posting false to showLoading, but only the two setters post
 * true first.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.firealarm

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

class FireAlarmViewModel() : ViewModel() {
    fun getShowLoading(): MutableLiveData<Boolean> {
        return showLoading
    }

    fun getToastTip(): MutableLiveData<Int> {
        return toastTip
    }

    /**
     * A null device returns before any LiveData is touched. A channelId of -1 is sent as channel
     * "0", and any other value is sent as its own string, so 3 becomes "3".
     */
    fun getDeviceSensitivity(device: Device?, channelId: Int) {
        if (device == null) {
            return
        }

        val channelNo = if (channelId == -1) 0 else channelId

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val result = ProviderManager.getSassProvider().getDeviceSensitivity(device.ip, channelNo.toString(), "fwSens", 30000)
                    // A null result is posted as an empty string, so observers still get an
                    // update.
                    sensitivity.postValue(result?.sensitivity ?: "")
                } catch (e: BusinessException) {
                    // Failure is signalled by posting false to the error flag. Only
                    // BusinessException is caught here.
                    sensitivityError.postValue(false)
                }

                // This runs after both success and a caught BusinessException, so the loading
                // state is cleared either way.
                showLoading.postValue(false)
            }
        }
    }

    fun getSensitivity(): MutableLiveData<String> {
        return sensitivity
    }

    fun getSensitivityError(): MutableLiveData<Boolean> {
        return sensitivityError
    }

    fun getFireAlarm(device: Device?, channelId: Int) {
        if (device == null) {
            return
        }

        val channelNo = if (channelId == -1) 0 else channelId

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val result = ProviderManager.getSassProvider().getDeviceCameraStatus(device.ip, channelNo.toString(), "aiFireControl", 30000)
                    // The provider's result is posted unchanged as the current fire-alarm state.
                    fireAlarmState.postValue(result)
                } catch (e: BusinessException) {
                    fireAlarmError.postValue(false)
                }

                showLoading.postValue(false)
            }
        }
    }

    fun getFireAlarmState(): MutableLiveData<Boolean> {
        return fireAlarmState
    }

    fun getFireAlarmError(): MutableLiveData<Boolean> {
        return fireAlarmError
    }

    fun setDeviceSensitivity(device: Device?, channelId: Int, sensitivity: String) {
        if (device == null) {
            return
        }

        val channelNo = if (channelId == -1) 0 else channelId

        viewModelScope.launch {
            // Loading is set before the switch to IO and cleared at the end of the IO block.
            showLoading.postValue(true)
            withContext(Dispatchers.IO) {
                try {
                    ProviderManager.getSassProvider().setDeviceSensitivity(device.ip, channelNo.toString(), "fwSens", "", sensitivity, 30000)

                    // On success the requested value is echoed into sensitivity, so observers
                    // update without a fresh read.
                    getSensitivity().postValue(sensitivity)
                } catch (e: BusinessException) {
                    // Write failures do not touch sensitivityError. Instead, the error code is
                    // mapped to an Int tip for display.
                    toastTip.postValue(UniBusinessErrorTip.getErrorTipInt(e.errorCode))
                }

                showLoading.postValue(false)
            }
        }
    }

    fun setFireAlarmState(device: Device?, channelId: Int, state: Boolean) {
        if (device == null) {
            return
        }

        val channelNo = if (channelId == -1) 0 else channelId

        viewModelScope.launch {
            showLoading.postValue(true)
            withContext(Dispatchers.IO) {
                try {
                    ProviderManager.getSassProvider().setDeviceCameraStatus(device.ip, channelNo.toString(), "aiFireControl", state, 30000)

                    // On success the requested state is echoed into fireAlarmState. On failure,
                    // the state keeps its previous value and only toastTip changes.
                    getFireAlarmState().postValue(state)
                } catch (e: BusinessException) {
                    toastTip.postValue(UniBusinessErrorTip.getErrorTipInt(e.errorCode))
                }

                showLoading.postValue(false)
            }
        }
    }


    /**
     * The getters return these holders as MutableLiveData, so callers can post to them too.
     */
    private val showLoading = MutableLiveData<Boolean>()

    private val toastTip = MutableLiveData<Int>()

    private val fireAlarmError = MutableLiveData<Boolean>()

    private val fireAlarmState = MutableLiveData<Boolean>()

    private val sensitivityError = MutableLiveData<Boolean>()

    private val sensitivity = MutableLiveData<String>()
}
