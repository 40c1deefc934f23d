/*
 * Reads and writes a device's wired network settings through a nearby SDK client and publishes the
 * results as LiveData for the screen. loadConfig logs in and stores the handle in loginHandle.
 * With that handle it posts whether DNS auto-get is supported, then posts the current wired
 * config. saveWiredConfig reuses the stored handle, so calling loadConfig first avoids a failed
 * first save with handle 0. Every operation runs inside runLoadingBackgroundErrorToast and updates
 * LiveData with postValue.
 */
package com.ralrevel.add_device.ui.arc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.sdk.nearby.ARCWiredConfigBean
import com.ralrevel.add_device.sdk.nearby.NearbySdkProvider
import com.ralrevel.add_device.ui.base.BaseAddViewModel
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.extensions.getClassSimpleName

class WiredNetworkConfigViewModel : BaseAddViewModel() {
    /**
     * Read once when the view model is created and may be null, in which case each operation
     * reports failure without contacting the device.
     */
    val netDeviceModel = AddDeviceFlowProvider.getDeviceModel().netDeviceInfo

    /**
     * 0 means no valid login; loadConfig sets it, and a failed save replaces it.
     */
    var loginHandle: Long = 0L

    private val _supportDnsAutoGet = MutableLiveData<Boolean>()
    val supportDnsAutoGet: LiveData<Boolean> = _supportDnsAutoGet

    private val _wiredConfig = MutableLiveData<ARCWiredConfigBean>()
    val wiredConfig: LiveData<ARCWiredConfigBean> = _wiredConfig

    fun loadConfig() {
        runLoadingBackgroundErrorToast {
            netDeviceModel?.also {
                loginHandle = login()
                AppLogger.logWarn(this.getClassSimpleName(), "loadConfig login:$loginHandle")
            } ?: let {
                AppLogger.logDebug(this.getClassSimpleName(), "loadConfig netDeviceModel is null")
                _supportDnsAutoGet.postValue(false)
                return@runLoadingBackgroundErrorToast
            }

            // A zero handle counts as a failed login, so only the false DNS flag is posted.
            if (loginHandle == 0L) {
                _supportDnsAutoGet.postValue(false)
                return@runLoadingBackgroundErrorToast
            }

            val supportDnsAutoGet =
                NearbySdkProvider.getClientProxy(netDeviceModel).isSupportDnsAutoGet(loginHandle)
            AppLogger.logWarn(
                this.getClassSimpleName(),
                "isSupportDnsAutoGet:$supportDnsAutoGet"
            )
            _supportDnsAutoGet.postValue(supportDnsAutoGet)

            // A null config posts nothing, so wiredConfig observers keep their previous value.
            NearbySdkProvider.getClientProxy(netDeviceModel).getWiredConfig(loginHandle)
                ?.also {
                    AppLogger.logWarn(this.getClassSimpleName(), "getWiredConfig:$it")
                    _wiredConfig.postValue(it)
                }
        }
    }

    fun saveWiredConfig(arcWiredConfigBean: ARCWiredConfigBean, callback: ((Boolean) -> Unit)?) {
        runLoadingBackgroundErrorToast {
            netDeviceModel?.also {
                AppLogger.logWarn(
                    this.getClassSimpleName(),
                    "saveWiredConfig:$arcWiredConfigBean"
                )
            } ?: let {
                AppLogger.logDebug(
                    this.getClassSimpleName(),
                    "saveWiredConfig netDeviceModel is null"
                )
                callback?.invoke(false)
                return@runLoadingBackgroundErrorToast
            }

            // The !! holds because the null case returned above and netDeviceModel is a val.
            var saveWiredConfig = NearbySdkProvider.getClientProxy(netDeviceModel!!)
                .saveWiredConfig(loginHandle, arcWiredConfigBean)
            if (!saveWiredConfig) {
                // Log in again and retry once with the new handle
                AppLogger.logWarn(this.getClassSimpleName(), "saveWiredConfig1:fail")
                // Only one retry is made; its result is passed to the callback as is, even if this
                // login also returned 0.
                loginHandle = login()
                saveWiredConfig =  NearbySdkProvider.getClientProxy(netDeviceModel!!)
                    .saveWiredConfig(loginHandle, arcWiredConfigBean)
                AppLogger.logWarn(this.getClassSimpleName(), "saveWiredConfig2 result:$saveWiredConfig loginHandle:$loginHandle")
            }
            callback?.invoke(saveWiredConfig)
        }
    }

    /**
     * Returns 0 when there is no device info. Debug builds log in directly through the SDK client,
     * and other builds go through the add-device bridge using the device's IP and port.
     */
    private suspend fun login(): Long {
        return if (netDeviceModel == null) {
            AppLogger.logDebug(this.getClassSimpleName(), "login netDeviceModel is null")
            0
        } else if (AddDeviceContext.isDebugFlag()) {
            NearbySdkProvider
                .getClientProxy(netDeviceModel)
                .login(
                    AddDeviceFlowProvider.getDeviceModel().getLoginRole(),
                    AddDeviceFlowProvider.getDeviceModel().adminPassword
                )
        } else {
            AddDeviceContext.getDeviceAddBridge().loginDevice(
                netDeviceModel.szIP ?: "",
                netDeviceModel.nPort,
                AddDeviceFlowProvider.getDeviceModel().getLoginRole(),
                AddDeviceFlowProvider.getDeviceModel().adminPassword
            )
        }
    }
}
