/*
 * Reports the password update through callbacks; an exception thrown inside onSuccess itself is
 * not passed to onError.
 */
package com.ralrevel.add_device.data

suspend fun updateDevicePwdAsync(sn: String, pwd: String, onSuccess: (Boolean) -> Unit, onError: (Throwable) -> Unit) {
    runCatching { DeviceAddBizRepository.updateDevicePwd(sn, pwd) }
        .onSuccess(onSuccess)
        .onFailure(onError)
}
