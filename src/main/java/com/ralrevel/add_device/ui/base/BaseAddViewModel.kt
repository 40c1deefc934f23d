/*
 * Provides a base view model that runs suspend work with a loading indicator and routes failures
 * to error messages, toasts or caller callbacks. The execute and requestWithLoading methods catch
 * failures with runCatching, toggle loading around the work, then call either onSuccess or an
 * error path. That path ends in handleError, which picks a message and emits it on errorTip. Other
 * helpers launch blocks on viewModelScope, Main, IO or GlobalScope, and catch errors into
 * callbacks or showErrorToast. Views collect errorTip, toast and loading to show the state.
 */
package com.ralrevel.add_device.ui.base

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.talberel.base.business.BusinessException
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.data.network.dto.SmbCommonResp
import com.ralrevel.add_device.ext.showErrorToast
import com.galtedex.core.base.BaseViewModel
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseAddViewModel : BaseViewModel() {
    /**
     * Subclasses override this to label the log line written by showErrorTip.
     */
    open val tag: String = "BaseAddModel"

    /**
     * These shared flows have no replay or buffer, so emit suspends until every current collector
     * takes the value, and a value emitted with no collector is lost; each emission therefore runs
     * in a launched coroutine rather than in the caller.
     */
    private val mutableErrorTip = MutableSharedFlow<String>()
    val errorTip: SharedFlow<String> = mutableErrorTip

    private val mutableToast = MutableSharedFlow<String>()
    val toast: SharedFlow<String> = mutableToast

    private val mutableLoading = MutableSharedFlow<Boolean>()
    val loading: SharedFlow<Boolean> = mutableLoading

    /**
     * Runs [function] and passes its result to [onSuccess]. A failure or a null result
     * goes to [onError], or to [handleError] when no [onError] is given.
     */
    open suspend fun <T> execute(
        function: suspend () -> T,
        onSuccess: suspend (T) -> Unit,
        onError: (suspend (Throwable) -> Unit)? = null,
        withLoading: Boolean = true,
        withIoContext: Boolean = true,
    ) {
        if (withLoading) {
            showLoading()
        }
        val result = if (withIoContext) {
            withContext(Dispatchers.IO) {
                runCatching { function() }
            }
        } else {
            runCatching { function() }
        }
        // Loading is hidden before any callback, even on failure, because runCatching holds the
        // exception; e.g. if function throws, loading goes false, then onError or handleError gets
        // that exception.
        if (withLoading) {
            hideLoading()
        }
        result.getOrNull()?.let { value ->
            onSuccess(value)
        } ?: run {
            // A success whose value is null has no exception, so UnknownError stands in as the
            // reported error.
            val error = result.exceptionOrNull() ?: UnknownError()
            if (onError == null) {
                handleError(error)
            } else {
                onError(error)
            }
        }
    }

    /**
     * Runs [request] on IO with loading shown; a response without data counts as an error.
     */
    open suspend fun <T> requestWithLoading(
        request: suspend () -> SmbCommonResp<T>,
        onSuccess: suspend (T) -> Unit,
        onError: (suspend (Throwable) -> Unit)?,
    ) {
        showLoading()
        val result = withContext(Dispatchers.IO) {
            runCatching { request() }
        }
        hideLoading()
        // A response that arrives but carries null data takes the error path with UnknownError,
        // since exceptionOrNull is null then.
        val data = result.getOrNull()?.data
        if (data != null) {
            onSuccess(data)
        } else {
            val error = result.exceptionOrNull() ?: UnknownError()
            if (onError == null) {
                handleError(error)
            } else {
                onError(error)
            }
        }
    }

    private fun showErrorTip(errorTip: String) {
        // Clears any loading indicator left by the failed work before the tip appears.
        hideLoading()
        Log.e(tag, "error=$errorTip")
        runInBackground {
            mutableErrorTip.emit(errorTip)
        }
    }

    fun handleError(e: Throwable) {
        // Prefers a non-empty errorMessage from a BusinessException, then the exception's message,
        // then the fallback; e.g. errorMessage "" with message "timeout" shows "timeout", and no
        // message at all shows fallbackErrorMessage.
        val msg = when (e) {
            is BusinessException -> {
                e.errorMessage?.takeIf { it.isNotEmpty() } ?: e.message
            }
            else -> e.message
        } ?: fallbackErrorMessage
        showErrorTip(msg)
    }

    /**
     * Any throwable from block goes to showErrorToast, so the launched job completes normally
     * instead of failing.
     */
    fun runMainSafeErrorToast(block: suspend () -> Unit) = viewModelScope.launch(Dispatchers.Main) {
        try {
            block()
        } catch (e: Throwable) {
            showErrorToast(e)
        }
    }

    fun runOnMainJob(block: suspend () -> Unit) = viewModelScope.launch(Dispatchers.Main) {
        block()
    }

    fun showLoading() {
        // Returns at once; the value is emitted later by a separate coroutine on viewModelScope.
        viewModelScope.launch {
            loadingFlow.emit(true)
        }
    }

    fun showToast(msg: String) {
        runInBackground {
            mutableToast.emit(msg)
        }
    }

    fun showToast(msg: Int) {
        runInBackground {
            mutableToast.emit(AddDeviceContext.instance.app.getString(msg))
        }
    }

    fun hideLoading() {
        viewModelScope.launch {
            loadingFlow.emit(false)
        }
    }

    fun runInBackground(block: suspend () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        block()
    }

    /** For work that must outlive this view model (release on clear): viewModelScope is cancelled then. */
    @OptIn(DelicateCoroutinesApi::class)
    fun runInGlobalScope(block: suspend () -> Unit) = GlobalScope.launch(Dispatchers.IO) {
        block()
    }

    fun runBackgroundCatching(
        block: suspend () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        runLoadingBackground(true, block, onError)
    }

    /**
     * onError runs on the IO coroutine; hideLoading comes after block or onError returns.
     */
    fun runLoadingBackground(
        isShowLoading: Boolean,
        block: suspend () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            if (isShowLoading) {
                showLoading()
            }
            try {
                block()
            } catch (e: Throwable) {
                onError(e)
            }
            if (isShowLoading) {
                hideLoading()
            }
        }
    }

    fun runLoadingBackgroundErrorToast(block: suspend () -> Unit) =
        viewModelScope.launch(Dispatchers.IO) {
            showLoading()
            try {
                block()
            } catch (e: Throwable) {
                showErrorToast(e)
            }
            hideLoading()
        }

    companion object {
        /**
         * Used by handleError when the exception carries no message.
         */
        private const val fallbackErrorMessage = "网络出小差"
    }
}
