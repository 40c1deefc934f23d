/*
 * Reads the device's disable-linkage config and reports it on the main thread. The callback gets
 * -1, -1 when there is no login handle or the read fails. Otherwise it gets 0, then 1 or 0 for
 * bEnable.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.company.NetSDK.INetSDK
import com.company.NetSDK.NET_CFG_DISABLE_LINKAGE
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.login.LoginModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.loadXvrProtectState(
    device: Device,
    callback: ((Int?, Int?) -> Unit)?
) {
    val loginHandle = LoginModule.instance().getLoginHandle(device)
    // A zero handle skips the config read entirely.
    if (loginHandle.handle == 0L) {
        launch(Dispatchers.Main) {
            notifyXvrProtectUnknown(callback)
        }
        return
    }
    // Read the disable-linkage config of the device, 5000 ms timeout
    val netCfgDisableLinkage = NET_CFG_DISABLE_LINKAGE()
    // GetConfig does not suspend and may wait up to 5000 ms, so requestXvrProtectState runs this
    // on Dispatchers.IO.
    if (INetSDK.GetConfig(
            loginHandle.handle,
            9300,
            -1,
            netCfgDisableLinkage,
            5000,
            null
        )
    ) {
        launch(Dispatchers.Main) {
            notifyXvrProtectLinkage(netCfgDisableLinkage, callback)
        }
    } else {
        launch(Dispatchers.Main) {
            notifyXvrProtectFailure(callback)
        }
    }
}
