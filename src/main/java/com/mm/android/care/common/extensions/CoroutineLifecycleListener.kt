/*
 * Lets a LifecycleOwner start a lazy background load and use its result on the main thread. load
 * wraps the lazy Deferred together with its owner. The then variants await that Deferred on
 * Dispatchers.Main and pass the value, or an error text, to a callback. Most variants register the
 * callback's job so that the owner's pause cancels it. Errors are logged under the receiver's
 * class name or shown as long toasts through the app context.
 */
package com.mm.android.care.common.extensions

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.exception.BusinessException
import com.mm.android.mobilecommon.extensions.CoroutineLifecycleListener
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.newFixedThreadPoolContext

// Shared pool on which lazily started loaders run
val Background: ExecutorCoroutineDispatcher = newFixedThreadPoolContext(Runtime.getRuntime().availableProcessors() * 2, "Loader")

/**
 * Runs block at once on the calling thread, whatever state the receiver job is in.
 */
fun Job.finaly(block: () -> Unit) {
    block.invoke()
}

/**
 * With CoroutineStart.LAZY the loader runs only once something awaits or starts the deferred, as
 * the then variants do; a deferred nobody consumes never runs.
 */
fun <T : Any> LifecycleOwner.load(loader: suspend () -> T): DeferredWithLifecycleOwner<T> {
    val deferred = GlobalScope.async(Background, CoroutineStart.LAZY) {
        loader()
    }
    lifecycle.addObserver(CoroutineLifecycleListener(deferred))
    return DeferredWithLifecycleOwner(deferred, this)
}

/**
 * The log tag is the simple name of the receiver's static type, which reified T fixes at compile
 * time.
 */
inline fun <reified T> T.logd(message: () -> String) = Log.d(T::class.simpleName, message.invoke())
inline fun <reified T> T.loge(error: Throwable, message: () -> String) = Log.d(T::class.simpleName, message.invoke(), error)

fun <T> T.showError(error:String?)
{
    // A null error still shows a toast, but with empty text.
    error?.let {
        Toast.makeText(ProviderManager.getAppProvider().getAppContext(), it, Toast.LENGTH_LONG).show()
    }?:Toast.makeText(ProviderManager.getAppProvider().getAppContext(), "", Toast.LENGTH_LONG).show()
}

infix fun <T> DeferredWithLifecycleOwner<T>.then(block: suspend (T) -> Unit): Job {
    val job = GlobalScope.launch(Dispatchers.Main) {
        try {
            block.invoke(deferred.await())
        } catch (e: Exception) {
            loge(e) { "Exception in then()!" }
            // Cancellation is recognised here only by this exact message text; any other exception
            // ends in a long toast.
            if (e.message != "Job was cancelled") {
                (e as? BusinessException)
                        .let {
                            // A BusinessException supplies its errorDescription and any other
                            // exception its message; a null text becomes an empty toast.
                            val error = if (it != null) it.errorDescription else e.message
                            Toast.makeText(ProviderManager.getAppProvider().getAppContext(), error ?: "", Toast.LENGTH_LONG).show()
                        }
            }
        }
    }

    // The job is cancelled on ON_PAUSE, so a result that arrives after the owner pauses never
    // reaches block.
    lifecycleOwner.lifecycle.addObserver(CoroutineLifecycleListenerWithJob(job))
    return job
}


/**
 * No observer is added here, so the job keeps running after the owner pauses; failures are only
 * logged.
 */
infix fun <T> Deferred<T>.thenNoInfo(block: suspend (T) -> Unit): Job {
    val job = GlobalScope.launch(Dispatchers.Main) {
        try {
            block.invoke(await())

        } catch (e: Exception) {
            loge(e) { "Exception in then()!" }
        }

    }

    return job
}


/**
 * An exception thrown by block itself on the success path is caught too, so block may then run a
 * second time with null and an error text.
 */
infix fun <T> DeferredWithLifecycleOwner<T>.thenWithError(block: suspend (T?, String?) -> Unit): Job {
    val job = GlobalScope.launch(Dispatchers.Main) {
        try {
            block.invoke(deferred.await(),null)
        } catch (e:Exception) {
            loge(e) { "Exception in then()!" }
            if (e.message != "Job was cancelled" && e !is CancellationException) {
               (e as? BusinessException)
                        ?.let {
                            // Example: a BusinessException whose errorDescription is null reports
                            // its errorCodeString instead.
                            if (it.errorDescription!=null)
                            {
                                block.invoke(null,it.errorDescription)
                            }else
                            {
                                block.invoke(null,it.errorCodeString)
                            }
                        }?:block.invoke(null,e.message)
            }
        }

    }

    lifecycleOwner.lifecycle.addObserver(CoroutineLifecycleListenerWithJob(job))

    return job
}

fun <T> T.showError(error: Throwable)
{
       // toString includes the exception's class name as well as its message.
       Toast.makeText(ProviderManager.getAppProvider().getAppContext(), error.toString(), Toast.LENGTH_LONG).show()
}


/**
 * Same flow as the two-argument form, but it also passes a status: 1 with the value on success and
 * 2 with a text on any reported error.
 */
infix fun <T> DeferredWithLifecycleOwner<T>.thenWithError(block: suspend (T?,Int?, String?) -> Unit): Job {
    val job = GlobalScope.launch(Dispatchers.Main) {
        try {
            block.invoke(deferred.await(),1,null)
        } catch (e:Exception) {
            loge(e) { "Exception in then()!" }
            if (e.message != "Job was cancelled" && e !is CancellationException) {
                (e as? BusinessException)
                        ?.let {
                            if (it.errorDescription!=null)
                            {
                                block.invoke(null,2,it.errorDescription)
                            }else
                            {
                                block.invoke(null,2,it.errorCodeString)
                            }
                        }?:block.invoke(null,2,e.message)
            }
        }

    }

    lifecycleOwner.lifecycle.addObserver(CoroutineLifecycleListenerWithJob(job))

    return job
}
