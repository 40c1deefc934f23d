/*
 * Sends both lens names for a device to the cloud in one request and reports the result through a
 * callback. showLoading and toastTip let the screen show a progress dialog and error text. The
 * request runs on the IO dispatcher inside viewModelScope.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.lens

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.exception.BusinessException
import config2.DeviceCloudApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LensNameViewModel : ViewModel() {

    val showLoading = MutableLiveData<Boolean>()
    val toastTip = MutableLiveData<Int>()

    fun updateDoubleChannelName(deviceEntity: DeviceEntity?, fixedLensChannelId: Int, fixedLensName: String, rotatingLensChannelId: Int,
                                rotatingLensName: String, callback: ((Boolean) -> Unit)?) {
        // A null device returns before any loading state or callback, so the caller gets no
        // answer.
        if (deviceEntity == null) return
        viewModelScope.launch {
            showLoading.postValue(true)
            withContext(Dispatchers.IO) {
                try {
                    // Channel ids and names go as parallel lists in the same order, fixed lens
                    // first.
                    DeviceCloudApi.updateDoubleChannelName(
                        deviceEntity.sn,
                        mutableListOf(fixedLensChannelId, rotatingLensChannelId),
                        mutableListOf(fixedLensName, rotatingLensName)
                    ).apply {
                        // Hands the API result to the callback on the main thread; a
                        // BusinessException skips the callback and only posts an error tip.
                        launch(Dispatchers.Main) {
                            callback?.invoke(this@apply)
                        }
                    }
                } catch (e: BusinessException) {
                    toastTip.postValue(UniBusinessErrorTip.getErrorTipInt(e.errorCode))
                }
                // Runs after both success and a BusinessException; postValue is used because this
                // runs on an IO thread.
                showLoading.postValue(false)
            }
        }
    }


}
