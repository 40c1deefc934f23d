/*
 * Loads and changes a device's solar work mode, holding the current value in the workMode LiveData
 * that the UI observes. queryWorkMode and updateWorkMode run provider calls on the IO dispatcher
 * and pack the outcome into a RequestResult. Back in uiScope, each drops the result if the
 * coroutine is no longer active or the error is ignorable. updateWorkMode needs workMode to hold a
 * value first, from queryWorkMode or setWorkMode; otherwise it does nothing.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import androidx.lifecycle.MutableLiveData
import com.mm.android.devicemodule.R
import com.mm.android.devicemodule.devicemanager_base.mvvm.base.RequestResult
import com.mm.android.devicemodule.devicemanager_base.mvvm.base.RequestResultChecker
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.viewmodel.BaseViewModelV2
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceWorkModeV2VM : BaseViewModelV2() {
    private val workMode = MutableLiveData<SolarWorkMode>()
    /**
     * Returns the MutableLiveData itself, so callers can both observe it and assign to it
     * directly.
     */
    fun getWorkMode(): MutableLiveData<SolarWorkMode> {
        return workMode
    }

    /**
     * Stores mode.clone() rather than mode itself; a null mode clears the value.
     */
    fun setWorkMode(mode: SolarWorkMode?) {
        workMode.value = mode?.clone()
    }

    fun queryWorkMode(
            deviceId: String
    ) {
        uiScope.launch {
            // The provider calls take a 20 * 1000 timeout argument and run on the IO dispatcher,
            // off the main thread.
            val workModeResult = withContext(Dispatchers.IO) {
                val result = RequestResult<SolarWorkMode>()
                try {
                    // A failed query leaves the data empty instead of failing the request
                    result.data = runCatching {
                        ProviderManager.getSassProvider().getSolarIpcWorkMode(deviceId, 20 * 1000)
                    }.getOrNull()
                    result.success = true
                } catch (e: BusinessException) {
                    result.success = false
                    result.errorCode = e.errorCode
                    result.expandCode = e.expandCode
                    result.errorDescription = e.errorDescription
                    result.exception = e
                } catch (e: Exception) {
                    result.success = false
                    result.errorCode = 1
                    result.cause = e
                }
                return@withContext result
            }
            // Skips publishing if the uiScope coroutine was cancelled while the request ran.
            if (!isActive) {
                return@launch
            }
            // Ignorable errors end quietly; other failures and a null result leave workMode
            // unchanged and show no message.
            if (!workModeResult.success && RequestResultChecker.isIgnorableError(workModeResult.errorCode)) {
                return@launch
            }
            if (workModeResult.success && workModeResult.data != null) {
                workMode.value = workModeResult.data
            }
        }
    }

    fun updateWorkMode(
            deviceId: String,
            channelId: String,
            newMode: String
    ) {
        // Reads the value once, and the coroutine works from this snapshot even if workMode
        // changes meanwhile. When nothing is loaded yet, it returns without sending a request or
        // showing loading.
        val workMode = this.workMode.value ?: return
        uiScope.launch {
            showGlobalLoading.postValue(true)
            val updateResult = withContext(Dispatchers.IO) {
                val result = RequestResult<SolarWorkMode>()
                try {
                    val setDeviceWorkModeDetail =
                            ProviderManager.getSassProvider().setDeviceWorkModeDetail(
                                    deviceId, channelId, workMode.clone().apply {
                                this.mode = newMode
                            }, 20 * 1000
                            )
                    // After a successful set, the device is read again so the view shows its
                    // stored state. If that read throws or returns null, the snapshot with newMode
                    // is used instead. A false result from the set leaves data null.
                    if (setDeviceWorkModeDetail) {
                        result.data = runCatching {
                            ProviderManager.getSassProvider().getSolarIpcWorkMode(deviceId, 20 * 1000)
                        }.getOrNull() ?: workMode.clone().apply {
                            this.mode = newMode
                        }
                    }
                    result.success = true
                } catch (e: BusinessException) {
                    result.success = false
                    result.errorCode = e.errorCode
                    result.expandCode = e.expandCode
                    result.errorDescription = e.errorDescription
                    result.exception = e
                } catch (e: Exception) {
                    result.success = false
                    result.errorCode = 1
                    result.cause = e
                }

                return@withContext result
            }
            // Loading is hidden before the isActive check, so it is turned off whether or not the
            // result is then published.
            showGlobalLoading.postValue(false)
            if (!isActive) {
                return@launch
            }
            if (!updateResult.success && RequestResultChecker.isIgnorableError(updateResult.errorCode)) {
                return@launch
            }
            // Success with null data means setDeviceWorkModeDetail returned false, which shows the
            // generic failure toast with error code 0. Failures that are not ignorable are turned
            // back into a BusinessException for the view.
            if (updateResult.success) {
                if (updateResult.data != null) {
                    this@DeviceWorkModeV2VM.workMode.value = updateResult.data
                } else {
                    toastMsgIdAndErrorCode.value = R.string.common_all_share_device_fail to 0
                }

            } else {
                toastBusinessException.value = updateResult.toBusinessException()
            }
        }
    }
}
