/*
 * Runs a blocking request on the IO dispatcher from a coroutine scope and delivers a RequestResult
 * to a suspend handler. onStart runs first on the scope's own dispatcher. Thrown exceptions are
 * caught and stored in the result instead of propagating. Then onComplete runs. Delivery to the
 * handler is skipped if the request is cancellable and the scope was cancelled meanwhile, or if
 * RequestResultChecker.check accepts the failure's error code.
 */
package com.mm.android.devicemodule.devicemanager_base.mvvm.base

import com.mm.android.mobilecommon.exception.BusinessException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

inline fun CoroutineScope.requestWithListener(noinline onStart:(()-> Unit)? = null,
                                cancellable: Boolean,
                                noinline onComplete: (() -> Unit)? = null,
                                crossinline handler: suspend (result:RequestResult<Any?>) -> Unit,
                                crossinline request: () -> Any?) {
    launch {
        onStart?.invoke()
        // 1. use IO dispatcher
        // 2. add NonCancellable coroutineContext element to execute inner business even if job is cancelled
        val dispatcher = if (cancellable) Dispatchers.IO else Dispatchers.IO + NonCancellable

        // With cancellable false, NonCancellable lets the request finish and return even if the
        // launching job is cancelled.
        val result = withContext(dispatcher) {
            val response = RequestResult<Any?>()
            try {
                response.data = request()
                response.success = true
            }catch (e: BusinessException){
                response.success = false
                response.errorCode = e.errorCode
                response.expandCode = e.expandCode
                response.errorDescription = e.errorDescription
                response.exception = e
            } catch (e: Exception){
                response.success = false
                // Non-business exceptions get error code 1, the same code toBusinessException
                // uses.
                response.errorCode = 1
                response.cause = e
            }
            response
        }
        // onComplete runs even for a cancelled request, before the isActive check.
        onComplete?.invoke()
        // ignore canceled request result
        if (cancellable && !isActive) {
            return@launch
        }

        if(!result.success) {
            // A true result means the checker consumed this error code, and the handler never sees
            // the failure.
            if(RequestResultChecker.check(result.errorCode)){
                return@launch
            }
        }

        handler.invoke(result)
    }
}
