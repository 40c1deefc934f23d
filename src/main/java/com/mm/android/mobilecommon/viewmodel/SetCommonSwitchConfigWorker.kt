/*
 * Sends an on/off switch value for a cloud device, using its serial, user name and password with a
 * 15000 timeout, and reports the outcome on the Main dispatcher. On success the callback gets the
 * provider's Boolean response and the caller's isOpen. A BusinessException instead posts an error
 * tip to model.toastTip and gives the callback false, false.
 */
package com.mm.android.mobilecommon.viewmodel

import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SetCommonSwitchConfigWorker(
    private val device: Device,
    private val onOff: Int,
    private val callback: ((Boolean, Boolean) -> Unit)?,
    private val isOpen: Boolean,
    private val model: MessagePushViewModel
) {

    fun run(scope: CoroutineScope) {
        try {
            // A synchronous call, so run should be called from a background context such as
            // SetCommonSwitchConfigTask's IO dispatcher.
            val rsp =
                ProviderManager.getSassProvider().setCommonSwitchConfig(
                    device.cloudDevice.sn,
                    device.cloudDevice.userName,
                    device.cloudDevice.passWord,
                    onOff,
                    15000
                )

            // The callback runs on Main, not on the thread that made the request.
            scope.launch(Dispatchers.Main) {
                callback?.invoke(rsp, isOpen)
            }
        } catch (e: BusinessException) {
            scope.launch(Dispatchers.Main) {
                model.toastTip.postValue(
                    UniBusinessErrorTip.getErrorTipInt(e.errorCode)
                )
                // Failure reports false for both values whatever isOpen was, so the caller cannot
                // tell an open request from a close request here.
                callback?.invoke(false, false)
            }
        }
    }

}
