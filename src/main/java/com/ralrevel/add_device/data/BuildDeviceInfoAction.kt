/*
 * Fetches a single device's info through the app bridge and, when an entity comes back, copies it
 * into the given DeviceModel through DeviceAddBizRepository.applyDeviceInfo.
 */
package com.ralrevel.add_device.data

import com.talberel.base.business.BusinessException
import com.ralrevel.add_device.data.model.DeviceModel
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.extensions.getClassSimpleName
import app.router.bridge.getAppBridge
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import javax.net.ssl.SSLException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import org.apache.http.conn.ConnectTimeoutException

// 获取设备详情并填充到 deviceModel, 网络类异常时重试一次
internal suspend fun CoroutineScope.buildDeviceInfo(deviceModel: DeviceModel) {
    // Throws only on cancellation: every other failure is logged, and only network-type causes get a second attempt.
    try {
        // A null entity leaves deviceModel untouched and is not treated as an error.
        val deviceEntity =
            getAppBridge().getSingleDeviceInfo(deviceModel.deviceSerial)
        if (deviceEntity != null) {
            DeviceAddBizRepository.applyDeviceInfo(
                deviceEntity,
                deviceModel,
            )
        }
    } catch (e: Throwable) {
        // Cancellation is rethrown so the coroutine can stop, because catching Throwable would
        // otherwise swallow it.
        if (e is CancellationException) throw e
        if (e is BusinessException) {
            // The retry happens only for a BusinessException whose direct cause is one of these
            // five network exceptions. A timeout nested deeper in the cause chain does not
            // qualify.
            if (e.cause != null &&
                (
                    e.cause is ConnectTimeoutException ||
                        e.cause is SocketTimeoutException ||
                        e.cause is UnknownHostException ||
                        e.cause is UnknownServiceException ||
                        e.cause is SSLException
                )
            ) {
                AppLogger.logException(this.getClassSimpleName(), "buildDeviceInfo BusinessException error", e)
                // The retry repeats the same fetch-and-apply steps once, with no delay before it.
                try {
                    val deviceEntity =
                        getAppBridge().getSingleDeviceInfo(deviceModel.deviceSerial)
                    if (deviceEntity != null) {
                        DeviceAddBizRepository.applyDeviceInfo(
                            deviceEntity,
                            deviceModel,
                        )
                    }
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    // A failed retry is only logged, unless it was cancelled; there is no third attempt.
                    AppLogger.logException(this.getClassSimpleName(), "buildDeviceInfo error2", e)
                }
            } else {
                // Business errors with any other cause, or with no cause, are logged and not
                // retried.
                AppLogger.logException(this.getClassSimpleName(), "buildDeviceInfo error", e)
            }
        } else {
            // Any other Throwable is only logged, so the caller continues without device info.
            AppLogger.logException(this.getClassSimpleName(), "buildDeviceInfo error", e)
        }
    }
}
