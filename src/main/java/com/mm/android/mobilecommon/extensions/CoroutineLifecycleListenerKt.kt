/*
 * Runs background loads tied to an Android LifecycleOwner. load wraps a suspend loader in a lazy
 * Deferred on a shared thread pool and registers a CoroutineLifecycleListener for it. then and
 * both thenWithError variants await that Deferred in a Main-dispatcher coroutine and pass the
 * result to a callback. They attach a CoroutineLifecycleListenerWithJob for that coroutine and
 * detach it once the job completes. Failures are logged, then either shown in a toast or passed to
 * the callback as a message, while small helpers handle logging and toasts.
 */
@file:JvmName("CoroutineLifecycleListenerKt")

package com.mm.android.mobilecommon.extensions

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.newFixedThreadPoolContext

/**
 * The pool has twice the processor count in threads, for example 8 threads on a 4-core device.
 */
@ObsoleteCoroutinesApi
val Background: ExecutorCoroutineDispatcher = newFixedThreadPoolContext(Runtime.getRuntime().availableProcessors() * 2, "Loader")

/**
 * Runs block immediately on the caller's thread, whatever state the job is in.
 */
inline fun Job.finaly(block: () -> Unit) {
    block()
}

@ObsoleteCoroutinesApi
fun <R> LifecycleOwner.load(loader: suspend () -> R): DeferredWithLifecycleOwner<R> {
    // Because of LAZY start, the loader does not run until something starts or awaits the
    // Deferred, such as the await in then.
    val deferred = GlobalScope.async(Background, start = CoroutineStart.LAZY){loader()}
    val listener = CoroutineLifecycleListener(deferred)
    lifecycle.addObserver(listener)
    return DeferredWithLifecycleOwner<R>(deferred, this)
}

inline fun <reified T>T.logd(crossinline message: () -> String): Int {
    return Log.d(T::class.simpleName, message())
}

inline fun <reified T>T.loge(error: Throwable, crossinline message: () -> String): Int {
    // This logs at debug level with the throwable attached, and the tag is the simple name of T's
    // static type.
    return Log.d(T::class.simpleName, message(), error)
}

fun <T>T.showError(error: Throwable) {
    Toast.makeText(ProviderManager.getAppProvider().getAppContext(), error.toString(), Toast.LENGTH_LONG).show()
}

inline fun <R> DeferredWithLifecycleOwner<R>.then(crossinline block: suspend (R) -> Unit): Job {
    val newJob = GlobalScope.launch(Dispatchers.Main){
        try {
            // The failure path runs when the load throws, and also when block itself throws.
            block(deferred.await() as R)
        } catch (e: Exception) {
            this.loge(e) {"Exception in then()!"}
            // Cancellation is detected by message text only, so it gets no toast. A
            // BusinessException shows its errorDescription, other exceptions show their message,
            // and a null value becomes an empty string.
            if (e.message != "Job was cancelled") {
                val errorInfo = when (e) {
                    is BusinessException -> e.errorDescription ?: ""
                    else -> e.message ?: ""
                }
                Toast.makeText(ProviderManager.getAppProvider().getAppContext(), errorInfo, Toast.LENGTH_LONG).show()
            }
        }
    }
    val listener = CoroutineLifecycleListenerWithJob(newJob)
    lifecycleOwner.lifecycle.addObserver(listener)
    // The completion handler may run on any thread, so removeObserver is sent back to Main.
    newJob.invokeOnCompletion {
        GlobalScope.launch(Dispatchers.Main) { lifecycleOwner.lifecycle.removeObserver(listener) }
    }
    return newJob
}

inline fun <R> Deferred<R>.thenNoInfo(crossinline block: suspend (R) -> Unit): Job {
    return GlobalScope.launch(Dispatchers.Main) {
        try {
            block(await())
        } catch (e: Exception) {
            this.loge(e) { "Exception in then()!" }
        }
    }
}

inline infix fun <R>DeferredWithLifecycleOwner<R>.thenWithError(crossinline block: suspend (R?, error: String?)-> Unit): Job {
    val newJob = GlobalScope.launch(Dispatchers.Main) {
        try {
            block(deferred.await(), null)
        } catch (e: Exception) {
            this.loge(e) { "Exception in then()!" }
            // On cancellation, block is never called, so callers get no callback at all.
            if (e.message != "Job was cancelled" && e !is CancellationException) {
                when (e) {
                    is BusinessException -> {
                        // If errorDescription is null, the callback gets errorCodeString instead.
                        if (e.errorDescription != null)
                            block(null, e.errorDescription)
                        else block(null, e.errorCodeString)
                    }
                    else -> block(null, e.message)
                }
            }
        }
    }
    val listener = CoroutineLifecycleListenerWithJob(newJob)
    lifecycleOwner.lifecycle.addObserver(listener)
    newJob.invokeOnCompletion {
        GlobalScope.launch(Dispatchers.Main) { lifecycleOwner.lifecycle.removeObserver(listener) }
    }
    return newJob
}

fun <T> T.showError(error: String?) {
    // A null message shows an empty toast.
    Toast.makeText(ProviderManager.getAppProvider().getAppContext(), error ?: "", Toast.LENGTH_LONG).show()
}

// errorCode is 1 when the result was loaded, 2 when an error message is passed instead
inline infix fun <R>DeferredWithLifecycleOwner<R>.thenWithError(crossinline block: suspend (R?, errorCode: Int, errorMsg: String?)-> Unit): Job {

    val newJob = GlobalScope.launch(Dispatchers.Main) {
        try {
            // Code 1 marks success, and the message is null.
            block(deferred.await(), 1, null)
        } catch (e: Exception) {
            this.loge(e) { "Exception in then()!" }
            when {
                // Unlike the two-argument variant, cancellation still calls block, passing code 2
                // and the exception message.
                e.message == "Job was cancelled" || e is CancellationException -> block(null, 2, e.message)
                e is BusinessException -> if(e.errorDescription != null) {
                        block(null, 2, e.errorDescription)
                    } else block(null, 2, e.errorCodeString)
                else -> block(null, 2, e.message)
            }
        }
    }
    val listener = CoroutineLifecycleListenerWithJob(newJob)
    lifecycleOwner.lifecycle.addObserver(listener)
    newJob.invokeOnCompletion {
        GlobalScope.launch(Dispatchers.Main) { lifecycleOwner.lifecycle.removeObserver(listener) }
    }
    return newJob
}
