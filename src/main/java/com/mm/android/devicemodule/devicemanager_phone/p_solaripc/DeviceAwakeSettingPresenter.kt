/*
 * Runs two device actions for the view held by BasePresenter: reading the solar work mode and
 * waking the device. Each action launches on a main-thread scope and shows a progress dialog. It
 * runs the model call on the IO dispatcher, then sends the outcome to one view callback and hides
 * the dialog. The SupervisorJob keeps one failed child launch from cancelling its siblings.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_solaripc

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.mvp.BasePresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources.StringRes

class DeviceAwakeSettingPresenter<T : SolarIpcView, M : SolarIpcModel>(view: T) :
    BasePresenter<T>(view), SolarIpcPresenter {

    /**
     * The model is always built as SolarIpcModelImpl and cast to M, whatever M the caller chose.
     */
    private val model: M = SolarIpcModelImpl() as M

    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun getWorkMode(device: Device) {
        scope.launch {
            mView.get()?.showProgressDialog(StringRes.progressMessage, false)
            // These locals are written inside the IO block and read back on Main once withContext
            // returns.
            var workMode: SolarWorkMode? = null
            var errorTip: String? = null
            // 1: work mode loaded, 2: error code 3067, -1: any other failure
            val status = withContext(Dispatchers.IO) {
                try {
                    workMode = model.getWorkMode(device)
                    1
                } catch (e: BusinessException) {
                    // Code 3067 goes to showLoadingView instead of showError, so no error text is
                    // kept for it.
                    if (e.errorCode == 3067) {
                        2
                    } else {
                        errorTip = e.errorDescription
                        -1
                    }
                }
            }
            when (status) {
                // Status 1 is returned only after the assignment, so workMode holds the model's
                // result here.
                1 -> mView.get()?.showWorkMode(workMode!!)
                2 -> mView.get()?.showLoadingView()
                else -> mView.get()?.showError(errorTip!!)
            }
            mView.get()?.hideProgressDialog()
        }
    }

    override fun wakeUp(device: Device) {
        scope.launch {
            mView.get()?.showProgressDialog(StringRes.progressMessage, false)
            var errorTip: String? = null
            val status = withContext(Dispatchers.IO) {
                try {
                    // The model's Boolean result becomes the status directly, and a
                    // BusinessException maps to false with its description kept.
                    model.wakeUp(device)
                } catch (e: BusinessException) {
                    errorTip = e.errorDescription
                    false
                }
            }
            if (status) {
                mView.get()?.onWakeUpSuccess()
            } else {
                // If wakeUp returns false without throwing, errorTip stays null and no message is
                // shown.
                errorTip?.let { mView.get()?.showMessage(it) }
            }
            mView.get()?.hideProgressDialog()
        }
    }

    /**
     * Returns the same model instance this presenter calls.
     */
    fun getModel(): M {
        return model
    }

    companion object
}
