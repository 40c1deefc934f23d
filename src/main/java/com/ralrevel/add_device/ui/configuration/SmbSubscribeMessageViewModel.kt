/*
 * Runs two bridge calls for adding a device off the main thread and hands each outcome to an
 * optional callback on the main thread. Each method launches in viewModelScope, does the bridge
 * call under Dispatchers.IO, then hops to Main; any exception is printed and reported as false or
 * null.
 */
package com.ralrevel.add_device.ui.configuration

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.talberel.base.business.BusinessException
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.ui.base.BaseAddViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SmbSubscribeMessageViewModel: BaseAddViewModel() {
    /**
     * 订阅事件
     */
    fun subscribeEventAddDevice(context: Context?, deviceSn: String?, eventList: List<String>?, callback: ((result: Boolean) -> Unit)?) {
        // A null serial returns before launching, so the callback is never invoked.
        deviceSn ?: return
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // A null event list is sent as an empty mutable list.
                    var result = AddDeviceContext.getDeviceAddBridge().subscribeAddDeviceEvent(deviceSn, eventList?.toMutableList() ?: mutableListOf())
                    // Success means the response desc equals "success" ignoring case; a null
                    // result or desc gives false.
                    launch(Dispatchers.Main) {
                        //订阅成功
                        callback?.invoke("success".equals(result?.desc, true))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    launch(Dispatchers.Main) {
                        val isBusinessException = e is BusinessException
                        //订阅失败
                        callback?.invoke(false)
                    }
                }
            }
        }
    }

    /**
     * 获取支持订阅的国家列表
     */
    private fun getSubscribeEventCountry(callback: ((country: MutableList<String>?) -> Unit)?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    var result = AddDeviceContext.getDeviceAddBridge().subscribeCountry
                    // A null result or data also yields null, matching the failure path.
                    withContext(Dispatchers.Main) {
                        //获取支持订阅的国家列表
                        callback?.invoke(result?.data?.toMutableList())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    withContext(Dispatchers.Main) {
                        val isBusinessException = e is BusinessException
                        //获取失败
                        callback?.invoke(null)
                    }
                }
            }
        }
    }

}
