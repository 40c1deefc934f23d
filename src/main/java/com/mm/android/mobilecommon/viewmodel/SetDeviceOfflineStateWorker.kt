/*
 * Turns the device offline state on or off through the provider, with a 15000 timeout. It first
 * works out a serial and channel id from the optional DeviceEntity, then reports the result on the
 * Main dispatcher. A BusinessException posts an error tip to model.toastTip and gives the callback
 * false, false.
 */
package com.mm.android.mobilecommon.viewmodel

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SetDeviceOfflineStateWorker(
    private val deviceEntity: DeviceEntity?,
    private val channelId: String,
    private val isOpen: Boolean,
    private val callback: ((Boolean, Boolean) -> Unit)?,
    private val model: MessagePushViewModel
) {
    fun run(scope: CoroutineScope) {
        try {
            // A null deviceEntity still makes the request, with an empty serial and an empty
            // channel id.
            val sn = deviceEntity?.sn ?: ""
            // The channel id is only sent for NVR and VTH devices, and not when it is "-1"
            val channelIdTemp = if (null != deviceEntity && (deviceEntity.isNVRDevice() || deviceEntity.isVTHDevice())) {
                // For example, an NVR with channelId "3" sends "3", but any other device type
                // given "3" sends "".
                if (channelId == "-1") {
                    ""
                } else {
                    channelId
                }
            } else {
                ""
            }
            // The provider takes the state as an Int, with 1 for open and 0 for closed.
            val state = if (isOpen) 1 else 0
            val rsp = ProviderManager.getSassProvider().setDeviceOfflineState(sn, channelIdTemp, state, 15000)
            // On success the callback gets the provider's Boolean result together with the
            // requested isOpen.
            scope.launch(Dispatchers.Main) { callback?.invoke(rsp, isOpen) }
        } catch (e: BusinessException) {
            scope.launch(Dispatchers.Main) {
                model.toastTip.postValue(UniBusinessErrorTip.getErrorTipInt(e.errorCode))
                callback?.invoke(false, false)
            }
        }
    }
}
