/*
 * Reads the device's linkage-disable setting through the device SDK on the IO dispatcher and
 * reports it to the callback on the main dispatcher as (iRet, state): (0, 1) enabled, (0, 0)
 * disabled, (-1, -1) on failure. Since withContext waits for its launched children, the function
 * returns only after the callback has run.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.company.NetSDK.INetSDK
import com.company.NetSDK.NET_CFG_DISABLE_LINKAGE
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.login.LoginModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @Description 获取设备联动禁用配置的开关状态
 */
suspend fun getXVRProtectStateBody(device: Device?, callback: ((iRet: Int, state: Int) -> Unit)?) {
    withContext(Dispatchers.IO) {
        val loginHandle = LoginModule.instance().getLoginHandle(device)
        // A zero handle is treated as unusable, so the config read is skipped and failure is
        // reported at once.
        if (loginHandle.handle == 0L) {
            launch(Dispatchers.Main) {
                callback?.invoke(-1, -1) // 获取失败
            }
            return@withContext
        }

        val stuCfg = NET_CFG_DISABLE_LINKAGE()
        val success = INetSDK.GetConfig(loginHandle.handle, 9300, -1, stuCfg, 5000, null)
        if (success) {
            launch(Dispatchers.Main) {
                if (stuCfg.bEnable) {
                    callback?.invoke(0, 1) // 成功开启防护
                } else {
                    callback?.invoke(0, 0) // 成功关闭防护
                }
            }
        } else {
            launch(Dispatchers.Main) {
                callback?.invoke(-1, -1) // 获取失败
            }

        }
    }
}
