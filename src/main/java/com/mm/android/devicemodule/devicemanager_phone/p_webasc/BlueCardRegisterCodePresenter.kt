/*
 * Fetches a blue card's register code on a background thread and hands the result to a weakly held
 * view. Each request shows a progress dialog, calls RegisterCodeFetcher on the IO dispatcher, then
 * hides the dialog and passes on the code back on the main thread.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_webasc

import com.mm.android.mobilecommon.entity.device.BlueCardInfo
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.mvp.BasePresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BlueCardRegisterCodePresenter<T : BlueCardRegisterCodeView>(view: T) : BasePresenter<T>(view),
    BlueCardRegisterCodeContract {

    val registerCodeFetcher = RegisterCodeFetcher()

    /**
     * Main-dispatched scope, so the view calls before and after withContext run on the UI thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun getRegisterCode(blueCardInfo: BlueCardInfo) {
        scope.launch {
            var errorCode: Int? = null
            var errorTip: String? = null
            mView.get()?.showProgressDialog()
            // A BusinessException is caught here and turns into null, so the view still gets a
            // callback when the request fails.
            val registerCode = withContext(Dispatchers.IO) {
                try {
                    registerCodeFetcher.fetchRegisterCode(blueCardInfo)
                } catch (e: BusinessException) {
                    errorCode = e.errorCode
                    errorTip = e.errorDescription
                    null
                }
            }
            mView.get()?.hideProgressDialog()
            // The registerCode is null whenever the fetch threw a BusinessException.
            mView.get()?.showRegisterCode(registerCode)
        }
    }
}
