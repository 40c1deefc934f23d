/*
 * Reports a failed ability query to the optional callback as false with null data.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbdevicesetandroid.bean.QueryDeviceAbilityEnableResp

internal fun DeviceSetViewModel.queryDeviceAbilityFailure(
    callback: MyDataResultCallback<QueryDeviceAbilityEnableResp.DataBean?>?
) {
    callback?.invoke(false, null)
}
