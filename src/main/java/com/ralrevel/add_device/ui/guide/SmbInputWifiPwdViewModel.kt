/*
 * Reads the current Wi-Fi SSID and frequency through SmbWifiHelper and publishes them as
 * SmbWifiData on a shared flow for observers to collect. getCurrentWifi does nothing when Wi-Fi is
 * disabled, and helper errors produce no event.
 */
package com.ralrevel.add_device.ui.guide

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.ui.base.BaseAddViewModel
import com.ralrevel.add_device.utils.PermissionCallback2
import com.ralrevel.add_device.utils.SmbWifiData
import com.ralrevel.add_device.utils.SmbWifiHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class SmbInputWifiPwdViewModel : BaseAddViewModel() {

    private var modelName = "WifiModel"
    /**
     * With no replay buffer, a new collector gets no earlier value, and emit waits until current
     * collectors take the value.
     */
    private val mutableEvents =
        MutableSharedFlow<SmbWifiData>() // MutableSharedFlow是热流，它将现有值广播给所有当前收集器，以及任何新收集器
    val events: SharedFlow<SmbWifiData> = mutableEvents
    private val flowType = AddDeviceFlowProvider.getProcessState()

    /**
     * 获取当前wifi信息
     */
    fun getCurrentWifi() {
        if (SmbWifiHelper.isWifiEnabled3(AddDeviceContext.instance.app)) {
            SmbWifiHelper.getCurrentWifiInfo(object : PermissionCallback2 {
                override fun onResult(result: Any) {
                    // A result that is not a Map throws here, outside the coroutine's handler.
                    val map = result as Map<*, *>
                    // A missing key yields null.
                    val ssid: String? = map["SSID"] as String?
                    val frequency: Int? = map["frequency"] as Int?
                    viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
                        val data = SmbWifiData(ssid)
                        data.frequency = frequency
                        mutableEvents.emit(data)
                    }

                }

                override fun onError(code: String, message: String) {
                }

            })
        }
    }

    /**
     * 初始化
     */
    fun initWifiHelper(context: Context?) {
        // A null context skips registration.
        context?.run {
            SmbWifiHelper.registerLocationReceiver(context)
        }
    }

    /**
     * 流程是否开启
     */
    fun isFlowEnabled(): Boolean {
        // Reports whether the add flow is complete.
        return AddDeviceFlowProvider.isAddComplete()
    }

    override val tag: String
        get() = modelName
}
