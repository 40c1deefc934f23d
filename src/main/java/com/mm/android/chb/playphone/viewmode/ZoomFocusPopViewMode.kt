/*
 * Runs device zoom/focus requests on the IO dispatcher inside viewModelScope and hands each result
 * to the caller's callback on the main thread. Each call sends the cloud device serial and the
 * channel number as a string, "0" when no channel is given. Exceptions become a fallback value (0,
 * false or null), so the callback still fires.
 */
package com.mm.android.chb.playphone.viewmode

import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talberel.autonet.dhcorecommon.bean.GetZoomFocusResp
import com.mm.android.mobilecommon.entity.db.Channel
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager
import config2.DeviceApi
import config2.DeviceCloudApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ZoomFocusPopViewMode : ViewModel(){

    /**
     * A null device returns at once without ever calling the callback, so callers must not wait on
     * it.
     */
    fun getZoomFocusPass(device: Device?, channel: Channel?,callback: (pass: Int) -> Unit){
        if (device == null) return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val sn = device.cloudDevice?.sn ?: ""
                val index = channel?.num ?: 0
                val result = DeviceApi.getZoomFocus(sn, index.toString())
                // This child coroutine moves the callback onto the main thread and is cancelled
                // with the ViewModel's scope.
                launch(Dispatchers.Main){
                    callback.invoke(result)
                }
            }catch (e: Exception){
                launch(Dispatchers.Main){
                    callback.invoke(0)
                }
            }
        }
    }

    fun setZoomFocus(device: Device?, channel: Channel?, type: String, zoomFocus: String, callback: (success: Boolean) -> Unit){
        if (device == null) return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val sn = device.cloudDevice?.sn ?: ""
                val index = channel?.num ?: 0
                val result = DeviceApi.setZoomFocus(sn,index.toString(),type, zoomFocus)
                launch(Dispatchers.Main){
                    callback.invoke(result)
                }
            }catch (e: Exception){
                launch(Dispatchers.Main){
                    // Only a BusinessException with a non-empty description shows a long toast;
                    // every failure reports false.
                    if (e is BusinessException && !e.errorDescription.isNullOrEmpty()){
                        Toast.makeText(ProviderManager.getAppProvider().appContext, e.errorDescription ?: "", Toast.LENGTH_LONG).show()
                    }
                    callback.invoke(false)
                }
            }
        }
    }

    /**
     * The device here is non-null, so a request is always made; any exception yields null.
     */
    fun getZoomFocus(device: Device, channel: Channel?, callback: (channels:List<GetZoomFocusResp.DataBean.ChannelsBean>?) -> Unit){
        viewModelScope.launch(Dispatchers.IO){
            try {
                val sn = device.cloudDevice?.sn ?: ""
                val index = channel?.num ?: 0
                val result = DeviceCloudApi.getZoomFocusChannels(sn,index.toString())
                launch(Dispatchers.Main){
                    callback.invoke(result)
                }
            }catch (e: Exception){
                launch(Dispatchers.Main) {
                    callback.invoke(null)
                }
            }
        }
    }
}
