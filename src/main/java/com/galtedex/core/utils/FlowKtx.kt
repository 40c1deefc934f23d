package com.galtedex.core.utils

import android.util.Log
import androidx.activity.ComponentActivity
import androidx.annotation.WorkerThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import com.galtedex.core.base.IUiView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import logger2.NorveBexLogger

// CoroutineExceptionHandler 处理协程中未捕获的异常
private val exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
    throwable.printStackTrace()
    Log.e("commonExceptionHandler", "exceptionHandler exception" + throwable)
    NorveBexLogger.info("commonExceptionHandler", "exceptionHandler exception$throwable")
}

/**
 *
 * @param requestBlock 执行请求
 * @param startCallback 请求前回调 （流开始）
 * @param completeCallback 请求完成回调 （流结束）
 * @param catchCallback 请求异常回调
 * @return 包装请求结果的 Flow
 */
fun <T> launchCatchFlow(
    @WorkerThread
    requestBlock: suspend () -> T,
    startCallback: (suspend () -> Unit)? = null,
    completeCallback: (suspend () -> Unit)? = null,
    catchCallback: ((cause: Throwable) -> Unit)? = null,
): Flow<T> {
    // Cold flow: requestBlock runs only when the caller collects, once per collection. flowOn
    // moves only the builder to IO; the callbacks run in the collector's context.
    return flow {
        emit(requestBlock())
    }
        .flowOn(Dispatchers.IO)
        .onStart {
            startCallback?.invoke()
        }
        .catch { e ->
            NorveBexLogger.debug("launchCatchFlow", "case:" + e)
            // The exception is consumed here, so the flow ends normally and onCompletion sees no
            // error.
            catchCallback?.invoke(e)
        }
        .onCompletion {
            // Runs after success and after a handled failure. A throwing completeCallback is only
            // logged.
            try {
                completeCallback?.invoke()
            } catch (e: Throwable) {
                NorveBexLogger.debug("launchCatchFlow", "onFailure case:" + e)
            }
        }
}

/** catchFlow with no callbacks: a failure of block is logged and ends the flow empty. */
fun <T> catchFlow(block: suspend () -> T): Flow<T> = catchFlow(block, null, null)

/** catchFlow whose completion runs once the flow ends. */
fun <T> catchFlow(block: suspend () -> T, completion: suspend () -> Unit): Flow<T> = catchFlow(block, completion, null)

/**
 * Cold flow of block's one result, run on IO; error gets a failure of block, complete runs after
 * success and after a handled failure, both in the collector's context.
 */
fun <T> catchFlow(
    block: suspend () -> T,
    complete: (suspend () -> Unit)? = null,
    error: ((Throwable) -> Unit)? = null,
): Flow<T> = launchCatchFlow(block, completeCallback = complete, catchCallback = error)

/**
 *
 * @param requestBlock 执行请求
 * @param startCallback 请求前回调 （流开始）
 * @param completeCallback 请求完成回调 （流结束）
 * @param catchCallback 请求异常回调
 */
suspend fun <T> launchCollectCatchFlow(
    @WorkerThread
    requestBlock: suspend () -> T,
    startCallback: (suspend () -> Unit)?,
    completeCallback: (suspend () -> Unit)?,
    catchCallback: ((cause: Throwable) -> Unit)?,
) {
    // Suspends until the request and all callbacks have finished.
    flow {
        emit(requestBlock())
    }
        .flowOn(Dispatchers.IO)
        .onStart {
            startCallback?.invoke()
        }
        .catch { e ->
            NorveBexLogger.debug("launchCatchFlow", "case:" + e)
            catchCallback?.invoke(e)
        }
        .onCompletion {
            try {
                completeCallback?.invoke()
            } catch (e: Throwable) {
                NorveBexLogger.debug("launchCatchFlow", "onFailure case:" + e)
            }
        }
        .collect()
}

/**
 * 在androidx的Activity中，延申出来的lifecycleScope的生命周期绑定了Activity的生命周期，因此，在页面销毁的时候，不用提前取消协程任务
 * */
fun ComponentActivity.launchOnMainSafe(block: suspend () -> Unit): Job {
    // The handler receives uncaught exceptions from block, so they do not reach the default
    // handler.
    return lifecycleScope.launch(Dispatchers.Main + exceptionHandler) {
        block()
    }
}

/** As launchOnMainSafe, with a throw from block handed to onError instead of the common handler. */
fun ComponentActivity.launchOnMainSafe(block: suspend () -> Unit, onError: (Throwable) -> Unit): Job {
    return lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, e -> onError(e) }) {
        block()
    }
}

/** launchOnMainSafe in the given owner's lifecycle scope. */
fun launchOnMainSafe(owner: LifecycleOwner, block: suspend () -> Unit): Job {
    return owner.lifecycleScope.launch(Dispatchers.Main + exceptionHandler) {
        block()
    }
}

/** Runs block in this owner's lifecycle scope; it is cancelled when the owner is destroyed. */
fun LifecycleOwner.lifecycleLaunch(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch(block = block)

/** Same as lifecycleLaunch. */
fun LifecycleOwner.launchInScope(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch(block = block)

/** lifecycleLaunch whose failures (but not its cancellation) go to onError. */
fun LifecycleOwner.lifecycleLaunchCatching(
    block: suspend CoroutineScope.() -> Unit,
    onError: (Throwable) -> Unit,
): Job = lifecycleScope.launch {
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        onError(e)
    }
}

/** launchCatchFlow collected in this owner's lifecycle scope. */
fun <T> LifecycleOwner.launchCatchFlowIn(
    @WorkerThread
    requestBlock: suspend () -> T,
    catchCallback: ((cause: Throwable) -> Unit)? = null,
    startCallback: (suspend () -> Unit)? = null,
    completeCallback: (suspend () -> Unit)? = null,
): Job = launchCatchFlow(requestBlock, startCallback, completeCallback, catchCallback).launchIn(lifecycleScope)

/** launchCollectCatchFlow in this view model's scope. */
fun <T> ViewModel.launchRequest(
    @WorkerThread
    requestBlock: suspend () -> T,
    startCallback: (suspend () -> Unit)? = null,
    completeCallback: (suspend () -> Unit)? = null,
    catchCallback: ((cause: Throwable) -> Unit)? = null,
): Job = viewModelScope.launch {
    launchCollectCatchFlow(requestBlock, startCallback, completeCallback, catchCallback)
}

// 请求开始时显示加载框，结束后隐藏加载框并回调
fun IUiView.launchWithLoading(
    @WorkerThread
    requestBlock: suspend () -> Unit,
    catchCallback: ((cause: Throwable) -> Unit)? = null,
    completeCallback: (() -> Unit)? = null,
) {
    lifecycleScope.launch {
        flow {
            requestBlock()
            // Emits only after requestBlock returns, so a failed request emits nothing.
            emit(Unit)
        }
            .flowOn(Dispatchers.IO)
            .catch { e ->
                NorveBexLogger.debug("118625", "launchWithLoading case:" + e)
                catchCallback?.invoke(e)
            }
            .onStart {
                // This sits below catch, so a throw from showLoading never reaches catchCallback.
                showLoading()
            }
            .onCompletion {
                // Runs on success, failure or cancellation, so the loading box is always hidden.
                hideLoading()
                completeCallback?.invoke()
            }
            .collect()
    }
}
