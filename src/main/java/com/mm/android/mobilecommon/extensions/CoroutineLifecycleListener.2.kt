package com.mm.android.mobilecommon.extensions

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.newFixedThreadPoolContext

// Shared thread pool that runs the work started by load()
val Background: ExecutorCoroutineDispatcher =
    newFixedThreadPoolContext(Runtime.getRuntime().availableProcessors() * 2, "Loader")

inline fun <T> LifecycleOwner.load(noinline loader: suspend () -> T): DeferredWithLifecycleOwner<T> {
    // LAZY start: the loader does not run until something awaits or starts the deferred, such as
    // the await inside then().
    val async = GlobalScope.async(Background, CoroutineStart.LAZY) {
        loader()
    }
    lifecycle.addObserver(CoroutineLifecycleListener(async))
    val wrapper = DeferredWithLifecycleOwner(async, this)
    return wrapper
}

fun Job.finaly(block: () -> Unit) {
    block.invoke()
}

fun <T> T.showError(error: Throwable) {
    Toast.makeText(
        ProviderManager.getAppProvider().appContext,
        error.toString(),
        Toast.LENGTH_LONG
    ).show()
}

fun <T> T.showError(error: String?) {
    Toast.makeText(
        ProviderManager.getAppProvider().appContext,
        error ?: "",
        Toast.LENGTH_LONG
    ).show()
}

inline fun <reified T> T.loge(error: Throwable, message: () -> String): Int {
    return Log.d(T::class.simpleName, message(), error)
}

inline fun <reified T> T.logd(message: () -> String): Int {
    return Log.d(T::class.simpleName, message.invoke())
}

inline fun <T> DeferredWithLifecycleOwner<T>.then(crossinline block: suspend (T) -> Unit): Job {
    // Launched on Main so block can touch views; the await below is what starts the lazy deferred.
    val job = GlobalScope.launch(Dispatchers.Main) {
        try {
            val result = deferred.await()
            block.invoke(result)
        } catch (e: Exception) {
            Log.d(CoroutineScope::class.simpleName, "Exception in then()!", e)
            // Cancellation is recognised only by this message text. Other failures show a toast
            // with errorDescription for a BusinessException, or else the exception message, or
            // empty text when that is null.
            if (e.message != "Job was cancelled") {
                val exception = e as? BusinessException
                val message = if (exception != null) exception.errorDescription else e.message
                Toast.makeText(
                    ProviderManager.getAppProvider().appContext,
                    message ?: "",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
    // Cancels this job on pause. The deferred is a separate GlobalScope coroutine and is not
    // cancelled along with it.
    lifecycleOwner.lifecycle.addObserver(CoroutineLifecycleListenerWithJob(job))
    return job
}

fun <T> Deferred<T>.thenNoInfo(block: suspend (T) -> Unit): Job {
    // No lifecycle observer, so this keeps waiting after the owner pauses, and failures are only
    // logged.
    return GlobalScope.launch(Dispatchers.Main) {
        try {
            val result = await()
            block.invoke(result)
        } catch (e: Exception) {
            Log.d(CoroutineScope::class.simpleName, "Exception in then()!", e)
        }
    }
}

inline fun <T> DeferredWithLifecycleOwner<T>.thenWithError(crossinline block: suspend (T?, String?) -> Unit): Job {
    val job = GlobalScope.launch(Dispatchers.Main) {
        try {
            val result = deferred.await()
            block.invoke(result, null)
        } catch (e: Exception) {
            Log.d(CoroutineScope::class.simpleName, "Exception in then()!", e)
            // On cancellation, block is not called at all.
            if (e.message != "Job was cancelled" && e !is CancellationException) {
                val exception = e as? BusinessException
                if (exception != null) {
                    // Falls back to errorCodeString when errorDescription is null.
                    block.invoke(null, exception.errorDescription ?: exception.errorCodeString)
                } else {
                    block.invoke(null, e.message)
                }
            }
        }
    }
    lifecycleOwner.lifecycle.addObserver(CoroutineLifecycleListenerWithJob(job))
    return job
}

// The Int argument is 1 on success and 2 on failure
inline fun <T> DeferredWithLifecycleOwner<T>.thenWithError(crossinline block: suspend (T?, Int, String?) -> Unit): Job {
    val job = GlobalScope.launch(Dispatchers.Main) {
        try {
            val result = deferred.await()
            block.invoke(result, 1, null)
        } catch (e: Exception) {
            Log.d(CoroutineScope::class.simpleName, "Exception in then()!", e)
            val exception = e as? BusinessException
            // Unlike the overload above, block runs on every failure, cancellation included, with
            // 2 and the exception message unless it is a BusinessException.
            if (e.message != "Job was cancelled" && e !is CancellationException && exception != null) {
                block.invoke(
                    null, 2, exception.errorDescription ?: exception.errorCodeString
                )
            } else {
                block.invoke(null, 2, e.message)
            }
        }
    }
    lifecycleOwner.lifecycle.addObserver(CoroutineLifecycleListenerWithJob(job))
    return job
}
