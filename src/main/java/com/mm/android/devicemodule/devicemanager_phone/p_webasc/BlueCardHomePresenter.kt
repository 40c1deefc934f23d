/*
 * Presenter that loads, sets as default and deletes blue cards through a model, running each
 * request in a coroutine. Each operation shows a progress dialog on the main thread and calls the
 * model on the IO dispatcher. It then hides the dialog and reports the outcome to whatever view
 * mView.get() still returns.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_webasc

import com.mm.android.mobilecommon.cloud.db.DeviceManager
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao
import com.mm.android.mobilecommon.entity.device.BlueCardInfo
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.mvp.BasePresenter
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BlueCardHomePresenter<T : BlueCardHomeView, M : BlueCardModel>(view: T) :
    BasePresenter<T>(view), IBlueCardHomePresenter {

    private val model = BlueCardModelImpl()

    /**
     * The Main dispatcher keeps view calls on the UI thread, and SupervisorJob stops one failed
     * launch from cancelling the scope for later operations.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun loadBlueCards() {
        scope.launch {
            var errorCode: Int? = null
            var errorTip: String? = null
            mView.get()?.showProgressDialog()
            // Any exception yields a null list, so on failure only the progress dialog is hidden
            // and showBlueCards is not called.
            val cardList = withContext(Dispatchers.IO) {
                try {
                    return@withContext model.getBlueCardList()
                } catch (e: Exception) {
                    if (e is BusinessException) {
                        errorCode = e.errorCode
                        errorTip = e.errorDescription
                    }
                    null
                }
            }
            mView.get()?.hideProgressDialog()
            cardList?.let {
                mView.get()?.showBlueCards(it)
            }
        }
    }

    override fun setDefaultCard(blueCardInfo: BlueCardInfo) {
        scope.launch {
            var errorCode: Int? = null
            var errorTip: String? = null
            mView.get()?.showProgressDialog()
            // A BusinessException turns into false, and its description is passed to the view as
            // the error tip.
            val result = withContext(Dispatchers.IO) {
                try {
                    return@withContext model.setDefaultCard2(blueCardInfo)
                } catch (e: BusinessException) {
                    errorCode = e.errorCode
                    errorTip = e.errorDescription
                    false
                }
            }
            mView.get()?.hideProgressDialog()
            mView.get()?.onSetDefaultResult(result, errorTip)
        }
    }

    override fun deleteCard(blueCardInfo: BlueCardInfo) {
        scope.launch {
            var errorTip: String? = null
            mView.get()?.showProgressDialog()
            val result =  withContext(Dispatchers.IO) {
                try {
                    val ret = model.deleteCard(blueCardInfo)
                    // Local cleanup runs only after the model reports a successful delete. The
                    // device is read before its row is deleted so that its sn is still available
                    // for removing the top-device entry.
                    if (ret) {
                        val deviceDao = DeviceDao.getInstance(
                            ProviderManager.getAppProvider().getAppContext(),
                            ProviderManager.getAccountCustomProvider().getUsername(3)
                        )
                        val device = deviceDao.getDeviceBluetoothCardById(blueCardInfo.cardId)
                        deviceDao.deleteBluetoothCardById(blueCardInfo.cardId)
                        device?.let {
                            DeviceManager.instance().deleteTopDeviceByIp(it.sn)
                        }
                    }
                    return@withContext ret
                } catch (e: BusinessException) {
                    errorTip = e.errorDescription
                    false
                }
            }
            mView.get()?.hideProgressDialog()
            // On failure, errorTip holds the BusinessException description; otherwise it stays
            // null.
            mView.get()?.onDeleteResult(result, errorTip)
        }
    }

    /**
     * Returns the presenter's single BlueCardModelImpl instance, typed as M.
     */
    fun getModel(): M = model as M
}
