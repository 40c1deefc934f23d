/*
 * Changes a device password through the repository and reports the outcome through callbacks
 * instead of returning it or throwing.
 */
package com.ralrevel.add_device.data

/**
 * 修改设备密码，并通过回调返回结果或异常。
 */
suspend fun updateDevicePwdWithCallbacks(
    sn: String,
    pwd: String,
    onSuccess: (Boolean) -> Unit,
    onError: (Throwable) -> Unit,
) {
    // Any Throwable from the update goes to onError, and the Boolean result goes to onSuccess.
    runCatching {
        DeviceAddBizRepository.updateDevicePwd(sn = sn, pwd = pwd)
    }.onSuccess(onSuccess)
        .onFailure(onError)
}
