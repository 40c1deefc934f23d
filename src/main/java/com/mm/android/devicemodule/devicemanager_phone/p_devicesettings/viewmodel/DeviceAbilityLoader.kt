/*
 * Queries the cloud for a device's abilities in the calling coroutine, then launches a notifier as
 * a child coroutine on Dispatchers.c(). On success notifyDeviceAbility passes the data bean and
 * true. On a BusinessException notifyDeviceAbilityError passes null and false and shows a tip. The
 * callback only fires while the scope this runs on is still active.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import config2.DeviceCloudApi
import com.talberel.autonet.dhcorecommon.bean.QueryDeviceAbilityParam
import com.talberel.autonet.dhcorecommon.bean.QueryDeviceAbilityResp
import com.mm.android.mobilecommon.exception.BusinessException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.loadDeviceAbility(
    deviceId: String,
    deviceType: List<QueryDeviceAbilityParam.DeviceBean>,
    channelType: List<QueryDeviceAbilityParam.ChannelsBean>,
    callback: ((QueryDeviceAbilityResp.DataBean?, Boolean) -> Unit)?,
    viewModel: DeviceFunctionCombineViewModel
) {
    try {
        val dataBean = DeviceCloudApi.queryDeviceAbility(
            deviceId,
            deviceType,
            channelType
        )
        launch(Dispatchers.c()) {
            notifyDeviceAbility(dataBean, callback)
        }
    } catch (exception: BusinessException) {
        // Only BusinessException is caught here, and it takes the error path.
        launch(Dispatchers.c()) {
            notifyDeviceAbilityError(viewModel, exception, callback)
        }
    }
}
