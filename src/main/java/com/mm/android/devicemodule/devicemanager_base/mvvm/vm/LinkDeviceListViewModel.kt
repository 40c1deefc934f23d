/*
 * Sends an alarm-linkage video channel update through the provider returned by
 * ProviderManager.getSassProvider() and reports the outcome through the LiveData fields inherited
 * from BaseViewModel. A warning tip is posted before the call, then one tip message chosen by the
 * returned Boolean. A BusinessException goes to handleAuthFailure, then to error, then a tip
 * message.
 */
package com.mm.android.devicemodule.devicemanager_base.mvvm.vm

import androidx.lifecycle.viewModelScope
import com.mm.android.devicemodule.devicemanager_base.mvvm.base.handleAuthFailure
import com.mm.android.devicemodule.devicemanager_base.mvvm.base.BaseViewModel
import com.mm.android.devicemodule.devicemanager_base.mvvm.base.TipMessage
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LinkDeviceListViewModel : BaseViewModel() {
    fun updateAlarmLinkageVideoChannel(deviceId: String, devUser:String,devPassword:String,partSn:String,channel:List<Int>,devChannelId:Int,linkDevSn:String) {
        viewModelScope.launch {
            // The provider call runs on the IO dispatcher, so LiveData updates here use postValue,
            // because setValue must run on the main thread.
            withContext(Dispatchers.IO) {
                message.postValue(TipMessage.WarningMessage())
                try {
                    val isSuccess = ProviderManager.getSassProvider().updateAlarmLinkageVideoChannel(deviceId, devUser,devPassword,partSn,channel,devChannelId,linkDevSn,15000)
                    if (isSuccess) {
                        message.postValue(TipMessage.ErrorMessage())
                    } else {
                        message.postValue(TipMessage.InfoMessage())
                    }
                }catch (be: BusinessException){
                    handleAuthFailure(be)
                    error.postValue(be)
                    message.postValue(TipMessage.InfoMessage())
                }
            }
        }
    }
}
