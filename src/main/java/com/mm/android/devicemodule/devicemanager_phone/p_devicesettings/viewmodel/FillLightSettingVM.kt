/*
 * Reads and writes the fill-light configuration of one device channel through the provider on the
 * IO dispatcher, and publishes each result on a shared flow. loadArguments must run first, because
 * both requests read the lateinit deviceId and channelId. queryConfig emits the fetched model, or
 * null when the model is unusable. configFillLight posts a status string and emits the model it
 * was given, updated on success. A collector started in init copies every emitted value into
 * lightConfig, which getFillLightConfig returns.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.mm.android.devicemodule.devicemanager_base.mvvm.base.BaseViewModel
import com.mm.android.devicemodule.devicemanager_base.mvvm.base.RequestResult
import com.mm.android.devicemodule.devicemanager_base.mvvm.base.RequestResultChecker
import com.mm.android.mobilecommon.entity.FillLightLightConfigModel
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import resources6.StringRes2

/**
 * 补光配置ViewModel
 */
class FillLightSettingVM : BaseViewModel() {

    /**
     * Created with no replay, so a subscriber added later through getSharedConfigFlow misses
     * values emitted before it subscribed.
     */
    private val configFlow = MutableSharedFlow<FillLightLightConfigModel?>()
    private val sharedConfigFlow = configFlow.asSharedFlow()

    private var lightConfig: FillLightLightConfigModel? = null

    lateinit var deviceId: String
    lateinit var channelId: String

    /**
     * Runs for the ViewModel's lifetime, so every emission, including null, overwrites
     * lightConfig.
     */
    init {
        viewModelScope.launch {
            getSharedConfigFlow().collect {
                setFillLightConfig(it)
            }
        }
    }

    fun loadArguments(bundle: Bundle?) {
        val device = bundle?.getSerializable("device") as? Device
        // A missing bundle, device or cloud device leaves deviceId as an empty string.
        deviceId = device?.cloudDevice?.getSN() ?: ""
        // Without a bundle the elvis yields "", and the channel becomes an empty string. With a
        // bundle that lacks the key, getInt returns 0, giving "0". A channelNum of 3 gives "3".
        channelId = (bundle?.getInt("channelNum") ?: "").toString()
    }

    fun configFillLight(selectSchemaMode: Int, selectSchemaOperation: Int, fillLightLightConfigModel: FillLightLightConfigModel) {
        uiScope.launch {
            loading.postValue(true)
            val response = RequestResult<Boolean>()
            withContext(Dispatchers.IO) {
                try {
                    response.data = ProviderManager.getSassProvider().setPassFillLightConfigData(deviceId, channelId, selectSchemaMode, selectSchemaOperation, 15000)
                    response.isSuccess = true
                } catch (exception: BusinessException) {
                    response.isSuccess = false
                    response.errorCode = exception.errorCode
                    response.expandCode = exception.expandCode
                    response.errorDescription = exception.errorDescription
                    response.exception = exception
                } catch (e: Exception) {
                    response.isSuccess = false
                    // Every non-business exception shares error code 1 and keeps the original
                    // exception in cause.
                    response.errorCode = 1
                    response.cause = e
                }
            }
            loading.postValue(false)
            // Once the IO call returns, stops here if the scope was cancelled, before any status
            // code is posted or any value is emitted.
            if (!isActive) { return@launch }
            // Failures with an ignorable code end silently: no status string is posted, and
            // neither the model nor lightConfig changes.
            if (!response.isSuccess && RequestResultChecker.isIgnorable(response.errorCode)) {
                return@launch
            }
            // The elvis binds tighter than &&, so a successful call that returns null data counts
            // as failure.
            if (response.isSuccess && response.data ?: false) {
                code.value = StringRes2.Kh
                // The model's mode and operation are updated only on success. A failed call still
                // emits the model, unchanged.
                fillLightLightConfigModel.currentSelectMode = selectSchemaMode
                fillLightLightConfigModel.currentSelectOperation = selectSchemaOperation
            } else {
                code.value = StringRes2.Jh
            }
            configFlow.emit(fillLightLightConfigModel)
        }
    }

    fun queryConfig() {
        uiScope.launch {
            val response = RequestResult<FillLightLightConfigModel>()
            withContext(Dispatchers.IO) {
                try {
                    response.data = ProviderManager.getSassProvider().getPassFillLightConfigData(deviceId, channelId, 15000)
                    response.isSuccess = true
                } catch (exception: BusinessException) {
                    response.isSuccess = false
                    response.errorCode = exception.errorCode
                    response.expandCode = exception.expandCode
                    response.errorDescription = exception.errorDescription
                    response.exception = exception
                } catch (e: Exception) {
                    response.isSuccess = false
                    response.errorCode = 1
                    response.cause = e
                }
            }
            if (!isActive) { return@launch }
            if (!response.isSuccess && RequestResultChecker.isIgnorable(response.errorCode)) {
                return@launch
            }
            // A successful response is used only if it carries a non-empty list for its current
            // mode. Otherwise null is emitted, which clears lightConfig.
            if (response.isSuccess && isModelAvailable(response.data)) {
                configFlow.emit(response.data!!)
            } else {
                configFlow.emit(null)
            }
        }
    }

    // Mode 2: white light, 4: infrared light, 5: AI mixed light
    private fun isModelAvailable(response: FillLightLightConfigModel?): Boolean {
        // A null response or a null mode falls to 0, which matches no case and gives false.
        return when (response?.currentSelectMode ?: 0) {
            2 -> {
                !(response?.whiteLightModeList.isNullOrEmpty())
            }
            4 -> {
                !(response?.infraredLightModeList.isNullOrEmpty())
            }
            5 -> {
                !(response?.getAIMixLightModeList().isNullOrEmpty())
            }
            else -> false
        }
    }

    fun getFillLightConfig(): FillLightLightConfigModel? {
        return lightConfig
    }

    fun setFillLightConfig(fillLightConfig: FillLightLightConfigModel?) {
        lightConfig = fillLightConfig
    }

    fun getSharedConfigFlow(): SharedFlow<FillLightLightConfigModel?> {
        return sharedConfigFlow
    }
}
