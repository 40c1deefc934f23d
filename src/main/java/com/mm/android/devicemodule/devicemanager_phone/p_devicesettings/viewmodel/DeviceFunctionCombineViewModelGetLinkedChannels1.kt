/*
 * Loads the linked channels of a device off the main thread and reports them through an optional
 * callback with a success flag. It runs the work under viewModelScope on the IO dispatcher.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import androidx.lifecycle.viewModelScope
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.LinkedChannelProvider
import com.mm.android.mobilecommon.entity.LinkedChanelBeans
import com.mm.android.mobilecommon.entity.db.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun DeviceFunctionCombineViewModel.getLinkedChannels(
    device: Device, showChannelStrategy: LinkedChannelProvider,
    callback: ((List<LinkedChanelBeans>?, success: Boolean) -> Unit)?
){
    viewModelScope.launch {
        withContext(Dispatchers.IO) {
            // Passing the withContext scope lets the inner work launch its main-thread callbacks
            // as children of this job, so they are cancelled along with viewModelScope.
            getLinkedChannelsInnerWork(this, device, showChannelStrategy, callback)
        }
    }
}
