package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.company.NetSDK.NET_CFG_DISABLE_LINKAGE

/**
 * Second value follows bEnable: true gives 1, false gives 0.
 */
internal suspend fun notifyXvrProtectLinkage(
    stuCfg: NET_CFG_DISABLE_LINKAGE,
    callback: ((Int?, Int?) -> Unit)?
) {
    // First value 0 marks success, second one is the linkage state
    if (stuCfg.bEnable) {
        callback?.invoke(0, 1)
    } else {
        callback?.invoke(0, 0)
    }
}
