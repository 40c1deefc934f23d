/*
 * Reads and writes the device's disable-linkage setting. requestXvrProtectState runs
 * loadXvrProtectState on Dispatchers.IO. The notifiers it launches are children of the withContext
 * scope, so the call returns only after the callback has run. setXvrProtectStateRequest reads the
 * current config, changes only bEnable and writes the whole struct back. It reports 0 on success,
 * and -1 when there is no handle or the read or write fails.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.mobilecommon.entity.db.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.company.NetSDK.INetSDK
import com.company.NetSDK.NET_CFG_DISABLE_LINKAGE
import com.mm.android.mobilecommon.login.LoginHandle
import com.mm.android.mobilecommon.login.LoginModule
import kotlinx.coroutines.launch

internal suspend fun requestXvrProtectState(
    device: Device,
    callback: ((Int?, Int?) -> Unit)?
) {
    withContext(Dispatchers.IO) {
        loadXvrProtectState(device, callback)
    }
}

suspend fun setXvrProtectStateRequest(
    mDevice: Device,
    bEnable: Boolean,
    DeviceSettingRequestCallBack: ((Int) -> Unit)?
) {
    withContext(Dispatchers.IO) {
        val lo: LoginHandle = LoginModule.instance().getLoginHandle(mDevice)
        if (lo.handle == 0L) {
            launch(Dispatchers.Main) { DeviceSettingRequestCallBack?.invoke(-1) }
            // withContext still waits for the launched callback before it returns.
            return@withContext
        }
        val cfg = NET_CFG_DISABLE_LINKAGE()
        // 9300: disable-linkage config command, channel -1
        val getResult = INetSDK.GetConfig(
            lo.handle,
            9300, -1,
            cfg, 5 * 1000,
            null
        )
        // The read has to succeed first, so that SetConfig sends back the device's other fields
        // unchanged.
        if (getResult) {
            cfg.bEnable = bEnable
            val ret = INetSDK.SetConfig(
                lo.handle,
                9300,
                -1,
                cfg,
                5 * 1000,
                null,
                null
            )
            if (ret) {
                launch(Dispatchers.Main) { DeviceSettingRequestCallBack?.invoke(0) }
            } else {
                launch(Dispatchers.Main) { DeviceSettingRequestCallBack?.invoke(-1) }
            }
        } else {
            launch(Dispatchers.Main) { DeviceSettingRequestCallBack?.invoke(-1) }
        }
    }
}
