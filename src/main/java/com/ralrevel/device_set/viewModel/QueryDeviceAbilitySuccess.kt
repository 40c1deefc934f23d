/*
 * Passes a completed ability query to the optional callback as true, and the data may still be
 * null.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbdevicesetandroid.bean.QueryDeviceAbilityEnableResp

internal fun DeviceSetViewModel.queryDeviceAbilitySuccess(
    callback: MyDataResultCallback<QueryDeviceAbilityEnableResp.DataBean?>?,
    data: QueryDeviceAbilityEnableResp.DataBean?
) {
    callback?.invoke(true, data)
}
