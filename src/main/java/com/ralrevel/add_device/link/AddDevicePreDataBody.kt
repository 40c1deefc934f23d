/*
 * Fetches or applies unbind data for the device model before binding, records the step on the
 * shared AddResultTrace, then passes the model to dealUnBindDeviceFor. Success returns true; any
 * Throwable is logged, toasted and returns false. A loading indicator is shown on the UI thread
 * only around the network query path.
 */
package com.ralrevel.add_device.link

import com.ralrevel.add_device.ext.showErrorToast
import com.ralrevel.add_device.data.model.DeviceModel
import com.talberel.autonet.smbadddeviceandroid.bean.SmbUnBindDeviceDto
import com.talberel.base.business.BusinessException
import com.ralrevel.add_device.data.DeviceAddBizRepository
import com.ralrevel.add_device.trace.AddResultTrace
import com.ralrevel.add_device.ui.view.LoadingDialogManager
import com.ralrevel.add_device.utils.DeviceLog
import com.ralrevel.add_device.utils.GsonUtil
import com.galtedex.core.base.BaseActivity

internal suspend fun DeviceAddStateMachine.addDevicePreDataBody(isFromOldWay: Boolean, unBindInfo: String?, deviceModel: DeviceModel): Boolean {
    if (!isFromOldWay) {
        AddResultTrace.getInstance().start()
    }
    // True only when no unbind data exists, e.g. unBindInfo "" and unbindDto null, which is
    // exactly the path that calls queryDevicePre.
    val hideLoading = unBindInfo.isNullOrEmpty().and(deviceModel.unbindDto == null)
    if (hideLoading) {
        getActivityRefFor(this).get()?.let { activity ->
            activity.runOnUiThread {
                if (activity is BaseActivity<*>)
                    activity.showLoading()
                else
                    LoadingDialogManager.show(activity, false)
            }
        }
    }
    return try {
        AddResultTrace.getInstance().sn = deviceModel.deviceSerial
        // Passed JSON takes priority over an existing unbindDto; a null parse result throws at !!
        // and makes the function return false.
        if (unBindInfo.isNullOrEmpty().not()) {
            // 如果不是按旧流程走(传了离线信息)直接走预绑定信息 直接走入网完成
            val unBindDeviceDto = GsonUtil.fromJson3(unBindInfo, SmbUnBindDeviceDto::class.java)
            DeviceAddBizRepository.applyUnBindDeviceDto(deviceModel, unBindDeviceDto!!)
        } else if (deviceModel.unbindDto == null) {
            // If unbindDto is already set, neither branch runs and that dto is used as it is.
            DeviceAddBizRepository.queryDevicePre(deviceModel)
        }
        /**
         * 获取unBind信息完成...
         */
        AddResultTrace.getInstance().finish(2, "2002", true)
        dealUnBindDeviceFor(this, deviceModel)
        true
    } catch (e: Throwable) {
        DeviceLog.logWarning("addDevicePreData", e.toString())
        showErrorToast(e)
        // Only BusinessException adds a failed trace entry carrying its codes.
        if (e is BusinessException) {
            val msg = "BusinessException errorCode:${e.errorCode} expandCode:${e.expandCode} errorMessage:${e.errorMessage} httpCode:${e.httpCode}"
            AddResultTrace.getInstance().finish(2, "2002", false, msg)
        }
        false
    } finally {
        // Done in finally so the indicator closes on both success and failure.
        if (hideLoading) {
            getActivityRefFor(this).get()?.let { activity ->
                activity.runOnUiThread {
                    if (activity is BaseActivity<*>)
                        activity.hideLoading()
                    else
                        LoadingDialogManager.dismiss()
                }
            }
        }
    }
}
