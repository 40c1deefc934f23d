/*
 * A null response or null data both reach the callback as null, the same value the failure path
 * sends.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbdevicesetandroid.bean.GetSubscribeEventCountryResp

/**
 * 成功结果回调：隐藏 Loading 后将 `GetSubscribeEventCountryResp.data` 交给 [onResult]（可为 null）。
 */
internal fun DeviceSetViewModel.notifySubscribeEventCountryResult(
    onResult: ((List<String>?) -> Unit)?,
    response: GetSubscribeEventCountryResp?,
) {
    showLoading.postValue(false)
    onResult?.invoke(response?.data)
}
