/*
 * Reports a successful SIM lookup to the optional callback with the response data and true.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.talberel.autonet.dhcorecommon.bean.GetSimInfoResp

internal suspend fun handleSimInfoSuccess(
    callback: ((GetSimInfoResp.DataBean?, Boolean) -> Unit)?,
    result: GetSimInfoResp
) {
    callback?.invoke(result.data, true)
}
