/*
 * Starts or continues coroutines through the dispatcher of their context. Any failure thrown while
 * doing so is handed to an outer continuation and then rethrown.
 */
package app.coroutine.utils

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * coroutines 包装工具类
 */
object CoroutineStarter {
    /**
     * 以异常恢复协程，并重新抛出该异常
     */
    private fun Continuation<*>.resumeWithException(e: Throwable): Nothing {
        // The completion sees the failure first, and the throw then also reaches the caller, so
        // the error surfaces on both paths.
        resumeWith(Result.failure(e))
        throw e
    }

    /**
     * 继续协程调用体
     * @param completion 外部协程对象
     */
    fun Continuation<Unit>.resumeWithUnit(completion: Continuation<*>) {
        try {
            // The continuation is routed through its interceptor before it is resumed with Unit.
            intercepted().resumeCancellableWith(Result.success(Unit))
        } catch (e: Throwable) {
            completion.resumeWithException(e)
        }
    }

    /**
     * start coroutine function.
     * @param completion completion
     */
    fun <T> (suspend () -> T).startCoroutineCancellable(completion: Continuation<T>) {
        try {
            // The body is created without interception, then wrapped so that it runs on the
            // context's dispatcher once resumed with Unit.
            createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
        } catch (e: Throwable) {
            completion.resumeWithException(e)
        }
    }

    /**
     * onCancellation is forwarded unchanged to resumeCancellableWith.
     */
    fun <R, T> (suspend R.() -> T).startCoroutineCancellableWithReceiver(receiver: R, completion: Continuation<T>, onCancellation: ((cause: Throwable) -> Unit)? = null) {
        try {
            createCoroutineUnintercepted(receiver, completion)
                .intercepted()
                .resumeCancellableWith(Result.success(Unit), onCancellation)
        } catch (e: Throwable) {
            completion.resumeWithException(e)
        }
    }
}
