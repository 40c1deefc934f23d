/*
 * Thin suspend wrapper that forwards the type to the password-reset-time query.
 */
package com.zalletia.frame.ui

import com.talberel.frame.autonet.mobilecommon2.bean.QueryDevicePwdResetTimeResp
import com.mm.android.sassmodule.repo.network.NetworkAdapter

suspend fun requestResetPwdTime(type: Int): QueryDevicePwdResetTimeResp? {
    // Nothing is caught here, so any exception from the query reaches the caller.
    return NetworkAdapter.getInstance().queryDevicePwdResetTime(
        type
    )
}
