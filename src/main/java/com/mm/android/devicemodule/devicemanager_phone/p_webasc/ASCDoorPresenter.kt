/*
 * Fetches a device's door channels and opens doors for it, running each repository call on the IO
 * dispatcher inside a main-thread scope. Each result is handed to the view on the main thread. A
 * BusinessException is turned into a null list or false, and its description is kept for the view.
 * onDestroy cancels the scope, after which new launches do not run.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_webasc

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.exception.BusinessException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import rx.Subscription

class ASCDoorPresenter(private var view:BlueCardSelectView,private var context: Context):DoorControlPresenter {
    private val repository = DoorControlService()
    /**
     * Main dispatcher makes the view calls after withContext run on the main thread; SupervisorJob
     * keeps one failed launch from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    fun getView():BlueCardSelectView{
        return view
    }

    fun getRepository():DoorControlService {
        return repository
    }

    override fun onResume() {

    }

    override fun onDestroy() {
        scope.cancel()
    }

    override fun dispatchBundleData(data: Bundle?) {

    }

    override fun dispatchIntentData(intent: Intent?) {

    }

    override fun addRxSubscription(subscription: Subscription?) {

    }

    override fun getDoorParams(entity: DeviceEntity?) {
        var code:Int? = null
        // Set inside the IO block's catch and read on the main thread after withContext returns.
        var errorTip:String? = null
        scope.launch {
            val result = withContext(Dispatchers.IO) {
                return@withContext try {
                    repository.getDoorChannels(entity)
                } catch (e: BusinessException) {
                    code = e.errorCode
                    errorTip = e.errorDescription
                    null
                }
            }
            // Runs before every outcome, so the dialog is always hidden once the fetch ends
            // without cancellation.
            view.hideProgressDialog()
            // null means a BusinessException was caught; an empty list gives onRegisterSuccess;
            // e.g. two channels go to showDoorChannels.
            when {
                null == result->{
                    view.showRegisterError(errorTip)
                }
                result.isEmpty()->{
                    view.onRegisterSuccess()
                }
                else->{
                    view.showDoorChannels(result)
                }
            }
        }
    }

    override fun openDoor(entity: DeviceEntity?, doorIndex: Int) {
        var code:Int? = null
        var errorTip:String? = null
        scope.launch {
            // Here the presenter shows the dialog itself, unlike getDoorParams, where the fragment
            // does.
            view.showProgressDialog()
            val isRegistered = withContext(Dispatchers.IO) {
                return@withContext try {
                    repository.openDoorRemotely(entity, doorIndex)
                } catch (e: BusinessException) {
                    code = e.errorCode
                    errorTip = e.errorDescription
                    false
                }
            }
            view.hideProgressDialog()
            // false comes either from the repository or from the catch; only the latter sets
            // errorTip.
            when(isRegistered) {
                true->view.onRegisterStart()
                false->view.showRegisterCode(errorTip)
            }
        }
    }
}
