/*
 * Base for view models that run coroutines on the main thread and expose state through LiveData.
 * Work goes through launchOnMain into uiScope, whose SupervisorJob keeps one failing coroutine
 * from cancelling the others. Uncaught failures reach UiExceptionHandler, which only logs them.
 * uiScope is cancelled when the view model is cleared.
 */
package com.mm.android.devicemodule.devicemanager_base.mvvm.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.LogUtil
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

abstract class BaseViewModel:ViewModel(){

    /**
     * UI scope : Android App task scheduler
     * 1. scope will be cancelled in the onCleared method
     */
    protected val uiScope = CoroutineScope(Dispatchers.Main + SupervisorJob() + UiExceptionHandler())

    /**
     * These LiveData fields are only declared here; observers see whatever subclasses post to
     * them, and uncaught coroutine errors are not routed into exception or error.
     */
    val exception = MutableLiveData<BusinessException>()
    val progress = MutableLiveData<Pair<Int, Int>>()
    val code = MutableLiveData<Int>()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<BusinessException>()
    val message = MutableLiveData<TipMessage>()

    override fun onCleared() {
        super.onCleared()
        // After this call, launchOnMain still launches nothing new, and suspended blocks stop at
        // their next cancellation point.
        uiScope.cancel()
    }

    /**
     * Runs [block] in [uiScope]
     */
    protected fun launchOnMain(block: suspend () -> Unit) {
        // Because the scope has a SupervisorJob, an exception thrown by block ends only this
        // coroutine and is passed to UiExceptionHandler.
        uiScope.launch {
            block()
        }
    }

    /**
     * UI scope exception handler, unhandled exception will be catched by this
     */
    private class UiExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The exception is only logged, so the UI gets no error signal unless block catches
            // and posts it itself.
            LogUtil.d("BaseViewModel  uiScope catch:$exception")
        }
    }
}
