/*
 * Toggles a recorder's disable-linkage setting through the device SDK by reading the current
 * config, changing its enable flag and writing it back. The SDK calls run on the caller's
 * dispatcher. Each outcome is reported through the notify helpers in a coroutine launched on Main.
 * The callback gets 0 on success and -1 for no login, a failed read or a failed write.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.company.NetSDK.INetSDK
import com.company.NetSDK.NET_CFG_DISABLE_LINKAGE
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.login.LoginModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.setXvrProtectState(
    device: Device,
    state: Boolean,
    callback: ((type: Int) -> Unit)?
) {
    val loginHandle = LoginModule.instance().getLoginHandle(device).handle
    // A zero handle means the device is not logged in, so the SDK is never called.
    if (loginHandle == 0L) {
        launch(Dispatchers.Main) {
            notifyXvrNoLogin(callback)
        }
        return
    }
    val config: NET_CFG_DISABLE_LINKAGE = NET_CFG_DISABLE_LINKAGE()
    // 9300: disable-linkage config command, 5000 ms timeout
    val result: Boolean = INetSDK.GetConfig(
        loginHandle, 9300, -1, config, 5000, null
    )
    // The write sends back the fields just read with only bEnable changed, so it happens only
    // after a successful read.
    if (result) {
        config.bEnable = state
        val osettingResult: Boolean = INetSDK.SetConfig(
            loginHandle, 9300, -1, config, 5000, null, null
        )
        // launch does not wait, so the callback may run after this function returns.
        launch(Dispatchers.Main) {
            if (osettingResult) {
                notifyXvrSetSucceeded(callback)
            } else {
                notifyXvrSetFailed(callback)
            }
        }
    } else {
        launch(Dispatchers.Main) {
            notifyXvrGetFailed(callback)
        }
    }
}
