/*
 * Reports a failed SIM lookup to the optional callback as null and false.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.talberel.autonet.dhcorecommon.bean.GetSimInfoResp

internal suspend fun handleSimInfoError(
    callback: ((GetSimInfoResp.DataBean?, Boolean) -> Unit)?
) {
    callback?.invoke(null, false)
}
