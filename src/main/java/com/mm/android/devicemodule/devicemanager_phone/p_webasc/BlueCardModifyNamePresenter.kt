/*
 * Runs a card rename off the main thread and reports the outcome to a view. renameCard launches on
 * a main-thread scope, shows progress and calls BlueCardRenamer on the IO dispatcher. It then
 * hides progress and passes the result and any error text to onRenameResult.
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

class BlueCardModifyNamePresenter<T : BlueCardModifyNameView>(view: T) : BasePresenter<T>(view), BlueCardModifyPresenter {
    val model: BlueCardRenamer = BlueCardRenamer()
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later renames.
     */
    private var scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun renameCard(blueCardInfo: BlueCardInfo, rename: String) {
        scope.launch {
            var errorCode: Int? = null
            var errorTip: String? = null
            mView.get()?.showProgressDialog()
            val result = withContext(Dispatchers.IO) {
                try {
                   model.renameCard(blueCardInfo, rename)
                } catch (e: BusinessException) {
                    errorCode = e.errorCode
                    errorTip = e.errorDescription
                    false
                }
            }
            // mView.get() may be null once the view is gone, and then these calls are skipped.
            mView.get()?.hideProgressDialog()
            mView.get()?.onRenameResult(result, errorTip)
        }
    }
}
