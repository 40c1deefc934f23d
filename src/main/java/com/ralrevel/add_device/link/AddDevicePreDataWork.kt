/*
 * Prepares pre-bind data for the device model, then passes the model to the state machine's unbind
 * handling. If unbind JSON is supplied, it is parsed and applied; otherwise pre-bind data is
 * queried from the repository only when the model has none. A loading indicator is shown on the UI
 * thread only when neither source is present, and the finally block hides it on every exit path.
 * Returns true on success; any thrown error is logged, toasted and, for business errors, traced
 * before returning false.
 */
package com.ralrevel.add_device.link

import android.app.Activity
import com.talberel.autonet.smbadddeviceandroid.bean.SmbUnBindDeviceDto
import com.talberel.base.business.BusinessException
import com.ralrevel.add_device.data.DeviceAddBizRepository
import com.ralrevel.add_device.data.model.DeviceModel
import com.ralrevel.add_device.ext.showErrorToast
import com.ralrevel.add_device.trace.AddResultTrace
import com.ralrevel.add_device.ui.view.LoadingDialogManager
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.add_device.utils.GsonUtil
import com.galtedex.core.base.BaseActivity

internal class AddDevicePreDataWork(private val isFromOldWay: Boolean,
                                    private val unBindInfo: String?,
                                    private val deviceModel: DeviceModel,
                                    private val machine: DeviceAddStateMachine) {

    suspend operator fun invoke(): Boolean {
        // Old-way callers skip starting the trace, but the serial and step reports below still go
        // to the same trace instance.
        if (!isFromOldWay) {
            AddResultTrace.instance.start()
        }

        // 没有解绑信息且没有预绑定信息时才显示loading
        val showLoading = !(!unBindInfo.isNullOrEmpty() || deviceModel.getPreBindInfo() != null)
        if (showLoading) {
            machine.activityRef.get()?.let { activity ->
                activity.runOnUiThread {
                    showLoadingDialog(activity)
                }
            }
        }

        try {
            AddResultTrace.instance.sn = deviceModel.deviceSerial

            // Unbind info takes priority: when it is present, the repository query is skipped even
            // if pre-bind info is null. When both are present, neither call runs.
            if (!unBindInfo.isNullOrEmpty()) {
                // The !! turns a null parse result into a NullPointerException, which the catch
                // below reports as a failure.
                val smbUnBindDeviceDto: SmbUnBindDeviceDto = GsonUtil.fromJson2(unBindInfo, SmbUnBindDeviceDto::class.java)!!
                DeviceAddBizRepository.applyUnBindDeviceDto(deviceModel, smbUnBindDeviceDto)
            } else if (deviceModel.getPreBindInfo() == null) {
                DeviceAddBizRepository.queryDevicePreByModel(deviceModel)
            }

            AddResultTrace.instance.reportStep(2, "2002", true)

            machine.dealUnBindDevice(deviceModel)
            return true
        } catch (exception: Throwable) {
            AppLogger.logDebug("addDevicePreData", "$exception")
            exception.showErrorToast()
            // Only BusinessException reports a failed step with its codes; other errors are just
            // logged and toasted.
            if (exception is BusinessException) {
                AddResultTrace.instance.reportStep(2, "2002", false, "BusinessException errorCode:${exception.errorCode} expandCode:${exception.expandCode} errorMessage:${exception.errorMessage} httpCode:${exception.httpCode}")
            }
            return false
        } finally {
            // Reuses the flag computed before the try so a hide is only posted when a show was.
            // The activity is looked up again, so nothing is hidden if it is gone by then.
            if (showLoading) {
                machine.activityRef.get()?.let { activity ->
                    activity.runOnUiThread {
                        hideLoadingDialog(activity)
                    }
                }
            }
        }
    }

    private fun showLoadingDialog(activity: Activity?) {
        if (activity is BaseActivity<*>) {
            activity.showLoading()
        } else {
            LoadingDialogManager.showDialog(activity!!, false)
        }
    }

    private fun hideLoadingDialog(activity: Activity?) {
        if (activity is BaseActivity<*>) {
            activity.hideLoading()
        } else {
            LoadingDialogManager.dismissDialog()
        }
    }
}
