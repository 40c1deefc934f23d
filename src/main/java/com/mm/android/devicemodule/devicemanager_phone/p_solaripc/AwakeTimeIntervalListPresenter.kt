/*
 * Sends wake-up and wake-interval requests for a solar device and reports the outcome to a
 * SolarWorkModeView. Each request is launched on a Main-bound scope, runs the blocking model call
 * on Dispatchers.IO, then shows or hides the progress dialog and delivers the result on the main
 * thread. The scope is shared by all requests and cancelled in onDestroy.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_solaripc

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.mvp.BasePresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources6.StringRes2

class AwakeTimeIntervalListPresenter<T : SolarWorkModeView, M : SolarWakeupService>(view: T) :
    SolarWorkModePresenter, BasePresenter<T>(view) {

    /**
     * M is erased at runtime, so whatever M is declared as, the model is always a
     * SolarWakeupServiceImpl.
     */
    @Suppress("UNCHECKED_CAST")
    val model: M = SolarWakeupServiceImpl() as M

    /**
     * SupervisorJob keeps one failed launch from cancelling the other requests in this scope.
     */
    private var scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun wakeUpDevice(device: Device) {
        scope.launch {
            (mView.get() as SolarWorkModeView).showProgressDialog(StringRes2.deviceWakingUp, false)
            val result = withContext(context = Dispatchers.IO) {
                var result: Boolean
                try {
                    // A BusinessException becomes false; any other exception is not caught here.
                    result = model.wakeUpDevice2(device = device)
                } catch (e: BusinessException) {
                    result = false
                }
                result
            }
            (mView.get() as SolarWorkModeView).showLoading6(result)
            (mView.get() as SolarWorkModeView).hideProgressDialog()
        }
    }

    override fun setWorkMode(device: Device, timeInterval: String, dayOrNight: Int) {
        scope.launch {
            (mView.get() as SolarWorkModeView).showProgressDialog()
            // Both stay null on success and are set only from a caught BusinessException, then
            // read after withContext returns.
            var errorCode: Int? = null
            var errorTip: String? = null
            val result = withContext(context = Dispatchers.IO) {
                var result: Boolean
                try {
                    // 1 changes the day interval and keeps the current night one, otherwise the reverse
                    if (dayOrNight == 1) {
                        // -1 marks an unknown night interval and is sent as an empty string. For
                        // example, a stored 30 is sent as "30"; a missing value is sent as "".
                        val nightInterval = device.cloudDevice?.workMode?.timedWakeup?.nightInterval ?: -1
                        result = model.setTimeIntervalParam(
                            device = device,
                            dayInterval = timeInterval,
                            nightInterval = if (nightInterval != -1) nightInterval.toString() else "",
                            mode = "TimeInterval"
                        )
                    } else {
                        // The same -1 rule applies when the night interval is being changed and
                        // the stored day interval is kept.
                        val dayInterval = device.cloudDevice?.workMode?.timedWakeup?.dayInterval ?: -1
                        result = model.setTimeIntervalParam(
                            device = device,
                            dayInterval = if (dayInterval != -1) dayInterval.toString() else "",
                            nightInterval = timeInterval,
                            mode = "TimeInterval"
                        )
                    }
                } catch (e: BusinessException) {
                    errorCode = e.errorCode
                    errorTip = e.errorDescription
                    result = false
                }
                result
            }
            (mView.get() as SolarWorkModeView).hideProgressDialog()
            (mView.get() as SolarWorkModeView).onSetWorkModeResult(result, errorCode, errorTip)
        }
    }

    override fun onDestroy() {
        // Cancelled at destroy, so pending requests do not call back into a released view.
        scope.cancel()
        super.onDestroy()
    }

    companion object
}
