/*
 * postValue lets this Loading update be issued from any thread.
 */
package com.ralrevel.device_set.viewModel

/** 失败统一处理：隐藏 Loading，将 null 回调给上层。 */
internal fun DeviceSetViewModel.notifySubscribeEventCountryFailure(onResult: ((List<String>?) -> Unit)?) {
    showLoading.postValue(false)
    onResult?.invoke(null)
}
