/*
 * Stores sid and device code on the machine's device model, queries the product's preparation
 * data, then continues to unbind handling or shows a not-found toast; errors are logged and shown
 * as a toast.
 */
package com.ralrevel.add_device.link

import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.data.DeviceAddBizRepository
import com.ralrevel.add_device.ext.showErrorToast
import com.ralrevel.add_device.ui.base.AddBaseActivity
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.add_device.utils.ToastUtils
import com.ralrevel.extensions.getClassSimpleName
import kotlinx.coroutines.CoroutineScope

/**
 * 根据deviceCode查询这个设备
 */
suspend fun CoroutineScope.queryDevicePreByDeviceCode(
    sid: String?,
    machine: DeviceAddStateMachine,
    deviceCode: String?,
    activity: AddBaseActivity<*>
) {
    try {
        // A null sid keeps the model's existing sid, while deviceCode is written to both fields
        // even when null.
        sid?.let {
            machine.deviceModel?.setSid(sid)
        }
        machine.deviceModel?.setDeviceCode(deviceCode)
        machine.deviceModel?.setPreDeviceCode(deviceCode)

        //查询产品的基本信息
        val devicePrepare = DeviceAddBizRepository.queryDevicePreByModel(machine.deviceModel!!)

        // The device is accepted only if its addProcess equals the process value of some
        // DeviceAddProcess entry.
        val containsAddProcess = DeviceAddProcess.values().map {
            it.getAddProcess()
        }.contains(devicePrepare.addProcess)

        if (containsAddProcess) {
            machine.dealUnBindDevice(devicePrepare)
        } else {
            machine.getActivity().runOnUiThread {
                ToastUtils.showToastResource(StringRes2.device_not_found)
            }
            AppLogger.logDebug(
                getClassSimpleName(),
                "not find this device data :$deviceCode",
            )
        }
    } catch (e: Throwable) {
        AppLogger.logErrorWithStack(
            getClassSimpleName(),
            "waitDeviceType ",
            e
        )
        e.showErrorToast()
    } finally {
        // Runs after success, the not-found branch and errors alike, so loading is hidden on every
        // path.
        activity.hideLoading()
    }
}
