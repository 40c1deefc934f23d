/*
 * Runs the view model's dormant-time work for one device on the IO dispatcher and passes the
 * callback through; the caller suspends until that work returns.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.talberel.autonet.dhcorecommon.bean.GetDormantTimeInfoResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getDormantTimeInfo(
    deviceId: String,
    callback: (GetDormantTimeInfoResp.DataBean?, Boolean) -> Unit,
    viewModel: DeviceFunctionCombineViewModel
) {
    withContext(Dispatchers.IO) {
        viewModel.dormantTimeInfoWork(deviceId, callback, viewModel)
    }

}
