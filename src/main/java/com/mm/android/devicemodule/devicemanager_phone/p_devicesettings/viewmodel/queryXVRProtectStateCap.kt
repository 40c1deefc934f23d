/*
 * Asks the device over its SDK login whether it can disable alarm linkage, reports the answer as 0
 * or -1, and records support in the ability cache. All of this runs on the IO dispatcher. The
 * callback is posted to the main dispatcher and is skipped for cloud devices of type 16, but the
 * cache is still updated for them.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.company.NetSDK.CFG_CAP_EVENTMANAGER_INFO
import com.company.NetSDK.INetSDK
import com.mm.android.mobilecommon.cache.DeviceAbilityCache
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.login.LoginModule
import com.mm.android.mobilecommon.utils.LogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun DeviceFunctionCombineViewModel.queryXVRProtectStateCap(
    device: Device,
    callback: ((Int) -> Unit)?
) {
    withContext(Dispatchers.IO) {
        LogHelper.d("blue", "queryXVRProtectStateCap start", null)
        // 0: the device supports disabling linkage, -1: it does not
        var supportDisableLinkage = -1

        val loginHandle = LoginModule.instance().getLoginHandle(device)
        // A zero handle means there is no login session, so the SDK query is skipped and the
        // result stays -1.
        if (loginHandle.handle != 0L) {
            val caps = CFG_CAP_EVENTMANAGER_INFO()
            val capStr = CharArray(1024)
            if (INetSDK.QueryNewSystemInfo(
                    loginHandle.handle,
                    "eventManager.getCaps",
                    0,
                    capStr,
                    0,
                    5000
                ) &&
                INetSDK.ParseData("eventManager.getCaps", capStr, caps, null)
            ) {
                // Any nonzero nSupportDisableLinkage counts as support; a failed query or parse
                // leaves -1.
                if (caps.nSupportDisableLinkage != 0) {
                    supportDisableLinkage = 0
                }
            }
        }
        LogHelper.d("blue", "queryXVRProtectStateCap", null)
        if (device.cloudDevice == null || device.cloudDevice.deviceType != 16) {
            launch(Dispatchers.Main) {
                callback?.invoke(supportDisableLinkage) //获取布防回调
            }
        }
        if (supportDisableLinkage == 0) {
            DeviceAbilityCache.newInstance().setAbility(device.id, "ArmDisArm")
            LogHelper.d("blue", "queryXVRProtectStateCap set", null)
        }
    }
}
