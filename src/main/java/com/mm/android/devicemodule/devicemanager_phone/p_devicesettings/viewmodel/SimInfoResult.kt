/*
 * Passes the response's data bean with true to the callback; with no callback, nothing is invoked.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.talberel.autonet.dhcorecommon.bean.GetSimInfoResp

internal fun DeviceFunctionCombineViewModel.reportSimInfo(
    resp: GetSimInfoResp,
    callback: ((GetSimInfoResp.DataBean?, Boolean) -> Unit)? = null
) = callback?.invoke(resp.data, true)
