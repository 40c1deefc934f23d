/*
 * Signals missing SIM info with the same null bean and false that the failure report passes.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.talberel.autonet.dhcorecommon.bean.GetSimInfoResp

internal fun DeviceFunctionCombineViewModel.reportSimInfoMissing(
    callback: ((GetSimInfoResp.DataBean?, Boolean) -> Unit)? = null
) = callback?.invoke(null, false)
