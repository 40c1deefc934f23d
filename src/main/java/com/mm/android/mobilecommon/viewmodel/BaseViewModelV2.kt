/*
 * Gives subclass ViewModels a main-thread coroutine scope plus LiveData fields that views can
 * observe for toasts, loading state and errors. Coroutines started through launchOnMain share one
 * scope until the ViewModel is cleared.
 */
package com.mm.android.mobilecommon.viewmodel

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

abstract class BaseViewModelV2 : ViewModel() {
    @JvmField
    var toastBusinessException = MutableLiveData<BusinessException>()
    @JvmField
    var toastMsgIdAndErrorCode = MutableLiveData<Pair<Int, Int>>()
    @JvmField
    var toastTextResId = MutableLiveData<Int>()
    @JvmField
    var showGlobalLoading = MutableLiveData<Boolean>()
    @JvmField
    var errorToast = MutableLiveData<BusinessException>()
    protected val uiScope =
        CoroutineScope(
            Dispatchers.Main + SupervisorJob() +
                    object : AbstractCoroutineContextElement(
                        CoroutineExceptionHandler
                    ),
                    CoroutineExceptionHandler {
                        // Uncaught coroutine exceptions are only logged here; nothing is posted to
                        // errorToast or toastBusinessException.
                        override fun handleException(context: CoroutineContext, e: Throwable) {
                            LogUtil.d("BaseViewModel  uiScope catch:$e")
                        }
                    })
    /**
     * The block runs on the main thread, so blocking work inside it stalls the UI unless it
     * switches dispatcher.
     */
    protected fun launchOnMain(block: suspend () -> Unit){
       uiScope.launch(Dispatchers.Main) { block.invoke() }
    }
    override fun onCleared() {
        super.onCleared()
        // Cancels every unfinished coroutine so none outlive the ViewModel; later launchOnMain
        // calls start nothing.
        uiScope.cancel()
    }
}
