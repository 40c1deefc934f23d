/*
 * Reports a successful ability query: the callback, if set, gets the data bean and true.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.talberel.autonet.dhcorecommon.bean.QueryDeviceAbilityResp

internal suspend fun notifyDeviceAbility(
    dataBean: QueryDeviceAbilityResp.DataBean?,
    callback: ((QueryDeviceAbilityResp.DataBean?, Boolean) -> Unit)?
) {
    callback?.invoke(dataBean, true)
}
